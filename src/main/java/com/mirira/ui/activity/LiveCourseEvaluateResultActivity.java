/*
 * Shows a fixed result layout with no data to load and no setup, and closes itself when go_study
 * is tapped.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirira.R;

public class LiveCourseEvaluateResultActivity extends BaseActivity {

    /**
     * Builds an intent with no extras, since the screen reads nothing from it.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LiveCourseEvaluateResultActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_live_course_evalutate_result;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViewAndEvents() {

    }

    @OnClick(R.id.go_study)
    public void onClickView(View view) {
        finish();
    }
}
