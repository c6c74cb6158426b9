/*
 * Shows the about screen: when views are set up it fills in the app's label from the installed
 * application info and its version name, and when data loads it marks the page with the statistics
 * key "my_about_us".
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.mirafen.lib_base.utils.DeviceUtil;
import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirira.R;
import com.mirira.application.QjyApp;

/**
 * 关于我们: the app's name and version, both read from the installed package.
 */
public class AboutUsActivity extends BaseActivity {

    /**
     * No extras are passed, since the screen reads everything it shows from the package.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AboutUsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_about_us;
    }

    @Override
    protected void initViewAndEvents() {
        TextView tvAppName = findViewById(R.id.tv_app_name);
        TextView tvVersion = findViewById(R.id.tv_version);
        tvAppName.setText(getApplicationInfo().loadLabel(getPackageManager()));
        tvVersion.setText("版本号：" + DeviceUtil.getVersionName(this));
    }

    @Override
    protected void initData() {
        // The key becomes the current one before it is handed to QjyApp.put.
        QjyApp.currentStatisticsKey = "my_about_us";
        QjyApp.put("my_about_us");
    }
}
