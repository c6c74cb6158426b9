package com.mirira.cc.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the CC live screens that do not use the app's MVP base.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
