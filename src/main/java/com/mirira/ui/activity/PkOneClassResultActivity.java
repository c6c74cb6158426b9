/*
 * Shows the outcome of one class PK test: the share of right answers, the time spent and the list
 * of wrong words. start puts the test id in as a string extra, and initData sends it to the
 * presenter. The presenter returns the result through showOneClassResult. That method keeps the
 * result for the ranking button and posts event_commit_pk_one_class_data_success on EventBus,
 * which makes the index screen reload its list. The error list arrives in one piece, so
 * loadPageListData and refreshComplete do nothing.
 */
package com.mirira.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirafen.lib_common_ui.base.BaseListActivity;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;
import com.mirira.adapter.PkOneClassResultAdapter;
import com.mirira.bean.ExerciseAllListBean;
import com.mirira.bean.ExerciseResultBean;
import com.mirira.module.selfstudy.pk.PkContract;
import com.mirira.module.selfstudy.pk.PkModel;
import com.mirira.module.selfstudy.pk.PkPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;

public class PkOneClassResultActivity extends BaseListActivity<PkPresenter, PkModel, PkOneClassResultAdapter, ExerciseAllListBean> implements PkContract.PKOneClassResultView {
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.tv_right_rate)
    TextView tvRightRate;
    @BindView(R.id.tv_spend_time)
    TextView tvSpendTime;
    @BindView(R.id.constraint_item_top)
    ConstraintLayout constraintItemTop;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.constraint_item_bottom)
    ConstraintLayout constraintItemBottom;
    @BindView(R.id.tv_wrong_word_title)
    TextView tvWrongWordTitle;
    @BindView(R.id.constraint_item_text)
    ConstraintLayout constraintItemText;
    @BindView(R.id.tv_right_rate_center)
    TextView tvRightRateCenter;
    @BindView(R.id.tv_spend_time_center)
    TextView tvSpendTimeCenter;
    @BindView(R.id.constraint_item_center)
    ConstraintLayout constraintItemCenter;
    /**
     * Stays null until showOneClassResult runs, and the ranking button checks for null before it
     * reads can_see_rank.
     */
    private ExerciseResultBean data;

    /**
     * The test id is a string extra here, unlike the int extra used by the detail screen, and it
     * is read back with getStringExtra.
     */
    public static void start(Context context, String testId) {
        Intent intent = new Intent(context, PkOneClassResultActivity.class);
        intent.putExtra("test_id", testId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_pk_one_class_result;
    }

    @Override
    public void initView() {
        mMultipleStateView.setFitsSystemWindows(false);
        titleBar.setOnRightClickListener(view -> {
            // The ranking opens only once the result has loaded and can_see_rank equals 1.
            // Otherwise a centred toast is shown. This screen passes 0 to PkRankSingleActivity,
            // where the index screen passes 1.
            if (data == null || data.result.can_see_rank != 1) {
                ToastUtils.showCenterToast("比赛结束后查看排行");
            } else {
                PkRankSingleActivity.start(PkOneClassResultActivity.this, getIntent().getStringExtra("test_id"), 0);
            }
        });
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return null;
    }

    @Override
    public void loadPageListData(int page) {

    }

    @Override
    public void refreshComplete() {

    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public PkOneClassResultAdapter getAdapter() {
        return new PkOneClassResultAdapter(null);
    }

    @Override
    protected void initData() {

        // The string extra set by start goes straight to the presenter.
        mPresenter.getPkOneClassResult(getIntent().getStringExtra("test_id"));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showOneClassResult(ExerciseResultBean data) {
        this.data = data;
        // The event is posted every time a result is shown, including when the screen is opened
        // from the index list for a finished test.
        EventBus.getDefault().post(new BaseBean("event_commit_pk_one_class_data_success"));
        // A right_rate of exactly 100 shows only the centred block with the rate and time. Any
        // other rate shows the top, bottom and text blocks with the error list. For example,
        // right_rate 80 with total_errors 3 shows "80%" and the title "错误单词3个".
        if (data.result.right_rate == 100) {
            constraintItemCenter.setVisibility(View.VISIBLE);
            constraintItemTop.setVisibility(View.GONE);
            constraintItemBottom.setVisibility(View.GONE);
            constraintItemText.setVisibility(View.GONE);
            tvRightRateCenter.setText(data.result.right_rate + "%");
            tvSpendTimeCenter.setText(data.result.spend_time);
        } else {
            constraintItemCenter.setVisibility(View.GONE);
            constraintItemTop.setVisibility(View.VISIBLE);
            constraintItemBottom.setVisibility(View.VISIBLE);
            constraintItemText.setVisibility(View.VISIBLE);
            tvRightRate.setText(data.result.right_rate + "%");
            tvSpendTime.setText(data.result.spend_time);
            tvWrongWordTitle.setText("错误单词" + data.result.total_errors + "个");
            // The error list is filled only in this branch, so a perfect score leaves the adapter
            // empty.
            showListData(data.result.errors);
        }
    }
}
