/*
 * Screen for warm-up exercise results, built on BaseListActivity. The base class gets its refresh
 * layout, recycler view, layout manager and adapter from the overrides here. The list neither
 * refreshes nor loads more pages. The header texts, count views, title bars and the two result
 * buttons are bound from the act_exercise_warm_result layout. Both buttons share a single click
 * handler.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirafen.lib_common_ui.base.BaseListActivity;
import com.mirafen.lib_common_ui.view.CommonTextView;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirafen.lib_common_ui.view.HollowTextView;
import com.mirira.R;
import com.mirira.adapter.ExerciseWarmResultAdapter;
import com.mirira.bean.ExerciseAllListBean;
import com.mirira.module.classroom.study.ExerciseResultModel;
import com.mirira.module.classroom.study.ExerciseResultPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class ExerciseWarmResultActivity extends BaseListActivity<ExerciseResultPresenter, ExerciseResultModel, ExerciseWarmResultAdapter, ExerciseAllListBean> {
    @BindView(R.id.exercise_result_rate)
    TextView exerciseResultRate;
    @BindView(R.id.exercise_result_right)
    TextView exerciseResultRight;
    @BindView(R.id.exercise_result_message)
    TextView exerciseResultMessage;
    @BindView(R.id.exercise_result_head_title_bar)
    CommonTitleBar exerciseResultHeadTitleBar;
    @BindView(R.id.item_exercise_result_count_iv)
    ImageView itemExerciseResultCountIv;
    @BindView(R.id.item_exercise_result_count_tv)
    TextView itemExerciseResultCountTv;
    @BindView(R.id.exercise_result_right_btn)
    CommonTextView exerciseResultRightBtn;
    @BindView(R.id.exercise_result_left_btn)
    HollowTextView exerciseResultLeftBtn;
    @BindView(R.id.title_bar_white)
    CommonTitleBar titleBarWhite;
    @BindView(R.id.recycle_view)
    SwipeRecyclerView recycleView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Starts the screen with no extras, so it gets no input from its Intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ExerciseWarmResultActivity.class);
        context.startActivity(intent);
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        // Pull-to-refresh and load-more are turned off every time the base class asks for the
        // layout, before the layout is handed over.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        return refreshLayout;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recycleView;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // A new LinearLayoutManager is built on each call, so the list lays out one item per row,
        // top to bottom.
        return new LinearLayoutManager(this);
    }

    @Override
    public ExerciseWarmResultAdapter getAdapter() {
        // The adapter is built with null in place of an initial item list.
        return new ExerciseWarmResultAdapter(null);
    }

    @Override
    public void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    public void loadPageListData(int mPage) {

    }

    @Override
    public void refreshComplete() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_exercise_warm_result;
    }

    @OnClick({R.id.exercise_result_right_btn, R.id.exercise_result_left_btn})
    public void onViewClicked(View view) {
        // Both buttons route here, and the case is chosen by the clicked view's id.
        switch (view.getId()) {
            case R.id.exercise_result_right_btn:
                break;
            case R.id.exercise_result_left_btn:
                break;
        }
    }
}
