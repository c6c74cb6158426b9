/*
 * Bare Activity that only calls the framework onCreate and sets no layout.
 */
package com.mirafen.lib_version_update;

import android.app.Activity;
import android.os.Bundle;

public class Test extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
