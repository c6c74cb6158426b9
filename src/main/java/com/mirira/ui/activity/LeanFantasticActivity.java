/*
 * Shows a result screen with the day's count and study time for a plan. start packs a review id,
 * page type and plan id into the launch intent, initViewAndEvents reads them back, and initData
 * sends the plan and first review ids to the presenter's getShareDataDay. The presenter answers
 * through the ShareView callbacks, and only showShareDataDay updates views. Tapping share opens
 * ShareActivity with the page type and plan id, then closes this screen.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;
import com.mirira.bean.ShareBgBean;
import com.mirira.bean.ShareDataBookBean;
import com.mirira.bean.ShareDataDayBean;
import com.mirira.bean.ShareDataRewardBean;
import com.mirira.module.newstudyflow.NewStudyFlowContract;
import com.mirira.module.newstudyflow.NewStudyFlowModel;
import com.mirira.module.newstudyflow.NewStudyFlowPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LeanFantasticActivity extends BaseActivity<NewStudyFlowPresenter, NewStudyFlowModel> implements NewStudyFlowContract.ShareView {

    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.rl_rect_center)
    RelativeLayout rlRectCenter;
    @BindView(R.id.tv_trophy)
    ImageView tvTrophy;
    @BindView(R.id.tv_fantastic)
    TextView tvFantastic;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.time)
    TextView tvTime;
    @BindView(R.id.tv_share)
    TextView tvShare;

    /**
     * Defaults to 0 when the launching intent lacks the extra; reviewId does the same.
     */
    private int pageType;
    private int reviewId;
    /**
     * Null if the intent carries no plan id, in which case it is sent as a null request value.
     */
    private String planId;


    public static void start(Context mContext, int reviewId, int pageType, String planId) {
        Intent intent = new Intent(mContext, LeanFantasticActivity.class);
        intent.putExtra("reviewId", reviewId);
        intent.putExtra("pageType", pageType);
        intent.putExtra("planId", planId);
        mContext.startActivity(intent);
    }

    @Override
    protected void initViewAndEvents() {
        mMultipleStateView.setFitsSystemWindows(false);
        pageType = getIntent().getIntExtra("pageType", 0);
        reviewId = getIntent().getIntExtra("reviewId", 0);
        planId = getIntent().getStringExtra("planId");
    }

    @Override
    protected void initData() {
        Map<String,Object> params = new HashMap<>();
        // The request keys are plan_id and first_review_id, filled from the intent extras read in
        // initViewAndEvents.
        params.put("plan_id", planId);
        params.put("first_review_id", reviewId);
        mPresenter.getShareDataDay(params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields, which stay null until this runs after the base onCreate.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_share)
    public void onClick() {
        // reviewId is not passed on; only the page type and plan id reach the share screen.
        ShareActivity.start(this, pageType, planId);
        // Finishing here means going back from the share screen skips this one.
        finish();
    }

    @Override
    public void showShareDataBook(ShareDataBookBean shareDataBookBean) {

    }

    @Override
    public void showShareDataDay(ShareDataDayBean shareDataDayBean) {
        // A null result leaves both texts unchanged.
        if(shareDataDayBean != null) {
            // Concatenating with an empty string turns the value into text, so it is shown as
            // written rather than handed to setText as a number.
            tvCount.setText("" + shareDataDayBean.total_today);
            tvTime.setText("" + shareDataDayBean.study_plan_total_spend);
        }
    }

    /**
     * Reward data is not shown on this screen.
     */
    @Override
    public void getRewardDataSuccess(ShareDataRewardBean shareDataRewardBean) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_lean_fantastic;
    }

    @Override
    public void showBgList(List<ShareBgBean> data) {

    }
}
