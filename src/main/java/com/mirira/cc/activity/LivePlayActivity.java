/*
 * Declares an activity on this package's own BaseActivity, with a static start(Context) entry
 * point.
 */
package com.mirira.cc.activity;

import android.content.Context;

import com.mirira.cc.base.BaseActivity;

/**
 * 播放直播
 */

public class LivePlayActivity extends BaseActivity {
    public static void start(Context context) {
    }
}
