/*
 * Shows a pre-test screen with the test's title, question count and time limit, then opens the
 * test when the button is tapped. start writes four launch extras: initViewAndEvents reads title,
 * duration and questions_count, and onViewClicked reads id. Any missing int extra reads as 0.
 */
package com.mirira.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirafen.lib_base.utils.DateUtils;
import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;

public class TestPrepareActivity extends BaseActivity {


    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.tv_question_count)
    TextView tvQuestionCount;
    @BindView(R.id.tv_question_time)
    TextView tvQuestionTime;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.tv_btn)
    TextView tvBtn;

    /**
     * The extra keys written here must match the keys read back in initViewAndEvents and
     * onViewClicked.
     */
    public static void start(Activity activity, int id, String title, int duration, int questionsCount) {
        Intent intent = new Intent(activity, TestPrepareActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        intent.putExtra("duration", duration);
        intent.putExtra("questions_count", questionsCount);
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Connects the @BindView fields and the tv_btn click handler to this activity's views.
        ButterKnife.bind(this);
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_test_prepare;
    }

    @Override
    protected void initViewAndEvents() {
        mMultipleStateView.setFitsSystemWindows(false);
        titleBar.setCenterString(getIntent().getStringExtra("title"));
        int time = getIntent().getIntExtra("duration", 0);
        // The duration extra goes straight to DateUtils.formatSecond. A missing extra is formatted
        // as 0.
        tvQuestionTime.setText(DateUtils.formatSecond(time));
        // Builds the count label, for example 20 gives "共20题".
        tvQuestionCount.setText("共" + getIntent().getIntExtra("questions_count", 0) + "题");
    }

    @Override
    protected void initData() {
    }


    @OnClick(R.id.tv_btn)
    public void onViewClicked() {
        TestActivity.start(this, getIntent().getIntExtra("id", 0));
        // Closing this screen removes it from the back stack, so leaving the test does not return
        // here.
        finish();
    }
}
