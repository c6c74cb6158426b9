/*
 * Timed answer screen for a memory paper. The RememberPaperBean from the intent supplies the list,
 * which passes through ListUtil.randomList before it reaches the adapter. A 900-second countdown,
 * redrawn in the title bar on the UI thread, runs from initView. Answers are submitted either from
 * the confirmed commit dialog or automatically by timeOut when the count reaches 0. Both paths
 * send the paper id, memory time, elapsed answer time and the adapter's data. On success the
 * screen posts a refresh event, opens the paper's detail screen and closes. Back and the title's
 * left button ask before leaving without saving.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.mirafen.lib_base.task.MyTimeTask;
import com.mirafen.lib_base.utils.ListUtil;
import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirafen.lib_common_ui.base.BaseListActivity;
import com.mirafen.lib_common_ui.bean.DialogBean;
import com.mirafen.lib_common_ui.dialog.DialogUtils;
import com.mirafen.lib_common_ui.utils.UIUtil;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;
import com.mirira.adapter.DateEventAnswerAdapter;
import com.mirira.bean.MemoryAnswerModel;
import com.mirira.bean.RememberPaperBean;
import com.mirira.module.memtool.MemoryContract;
import com.mirira.module.memtool.MemoryModel;
import com.mirira.module.memtool.MemoryPresenter;
import com.mirira.utils.TimeUtils;
import com.mirira.view.ScaleTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * 回忆录答题界面
 */
public class DateEventAnswerActivity extends BaseListActivity<MemoryPresenter, MemoryModel, DateEventAnswerAdapter, RememberPaperBean.ListBean> implements MemoryContract.AnswerView {

    @BindView(R.id.constraintLayout_bottom)
    ConstraintLayout constraintLayoutBottom;
    @BindView(R.id.tv_commit)
    ScaleTextView tvCommit;
    @BindView(R.id.tv_next)
    ScaleTextView tvNext;
    @BindView(R.id.ll_center)
    LinearLayout llCenter;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    /**
     * Supplies the list and the paper id used in every submission.
     */
    private RememberPaperBean paperBean;
    /**
     * Seconds left to answer; counts down from 900 and stops at 0.
     */
    private int countDownNum;
    /**
     * The running timer. Every path that leaves or submits stops it.
     */
    private MyTimeTask task;

    public static void start(Context mContext, RememberPaperBean rememberPaperBean) {
        Intent intent = new Intent(mContext, DateEventAnswerActivity.class);
        intent.putExtra("paperBean", rememberPaperBean);
        mContext.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_date_event_answer;
    }

    @Override
    public void initView() {
        paperBean = (RememberPaperBean) getIntent().getSerializableExtra("paperBean");
        // 900 seconds gives 15 minutes. The title shows this value before the first tick arrives.
        countDownNum = 900;
        titleBar.setRightString(TimeUtils.parseSecondToM3("900"));
        titleBar.setOnLeftClickListener(view -> handleBack());
        initTask();
        // Hides the keyboard once the item holding input focus scrolls out of view. Example:
        // visible items 3 to 7 with focus on 9 gives lastP < 9, so the keyboard is hidden.
        recycleView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstP = layoutManager.findFirstVisibleItemPosition();
                int lastP = layoutManager.findLastVisibleItemPosition();
                Logger.e(firstP + "firstP---" + lastP + "lastP----" + adapter.getCurrentFocusPosition() + "currentFocusPosition");
                if (firstP > adapter.getCurrentFocusPosition() || lastP < adapter.getCurrentFocusPosition()) {
                    UIUtil.hideInputMethod(DateEventAnswerActivity.this);
                }
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public void loadPageListData(int page) {

    }

    @Override
    public RecyclerView getRecyclerView() {
        return recycleView;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public DateEventAnswerAdapter getAdapter() {
        return new DateEventAnswerAdapter(ListUtil.randomList(paperBean.list));
    }

    @Override
    public void refreshComplete() {
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_commit, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                //提交
                commitData();
                break;
            case R.id.tv_next:
                adapter.setNextForce();
                break;
        }
    }

    /**
     * 退出
     */
    private void handleBack() {
        DialogBean dialogBean = new DialogBean();
        // Only the confirm callback stops the timer and finishes; cancelling leaves the countdown
        // running.
        dialogBean.showCommonDialog(this, 0, "退出后不保存结果，确认退出？", "", "取消", "确定", null, (s) -> {
            if (task != null) {
                task.stop();
            }
            finish();
        });
        new DialogUtils(dialogBean).show();
    }

    /**
     * Any earlier task is stopped first, so only one timer ever changes countDownNum.
     */
    private void initTask() {
        if (task != null) {
            task.stop();
        }
        task = new MyTimeTask(1000L, 1000L, new TimerTask() {
            @Override
            public void run() {
                // The timer body runs off the main thread, so view updates and the counter change
                // are posted to the UI thread.
                runOnUiThread(() -> {
                    // Once the bound views are gone, later ticks do nothing.
                    if (titleBar == null) {
                        return;
                    }
                    // Each tick shows the value and then decrements it. The tick that shows 0
                    // calls timeOut instead, so the count never goes below 0.
                    titleBar.setRightString(TimeUtils.parseSecondToM3(countDownNum + ""));
                    if (countDownNum == 0) {
                        timeOut();
                    } else {
                        countDownNum--;
                    }

                });
            }
        });
        task.start();
    }

    private void timeOut() {
        if (task != null) {
            task.stop();
        }
        MemoryAnswerModel result = new MemoryAnswerModel();
        result.memory_time_used = paperBean.memory_time_used;
        // Elapsed seconds. Example: countDownNum 600 gives 300; a timeout always records 900.
        result.answer_time_used = 900 - countDownNum;
        result.paper_id = paperBean.info.paper_id;
        result.result = adapter.getData();
        mPresenter.commitMemoryData(result);
        ToastUtils.showCenterToast("时间到，提交答案");
    }

    private void commitData() {
        DialogBean dialogBean = new DialogBean();
        dialogBean.showCommonDialog(this, 0, "确认完成作答并提交结果?", "", "取消", "确定", null, (s) -> {
            // Time is up: timeOut has already submitted these answers.
            if (countDownNum == 0) {
                return;
            }
            // Stopping before submitting keeps timeOut from sending a second submission while this
            // one is in flight.
            if (task != null) {
                task.stop();
            }
            MemoryAnswerModel result = new MemoryAnswerModel();
            result.memory_time_used = paperBean.memory_time_used;
            result.answer_time_used = 900 - countDownNum;
            result.paper_id = paperBean.info.paper_id;
            result.result = adapter.getData();
            mPresenter.commitMemoryData(result);
        });
        new DialogUtils(dialogBean).show();
    }

    @Override
    protected void onDestroy() {
        // Stops the ticks once the screen is destroyed.
        if (task != null) {
            task.stop();
        }
        super.onDestroy();
    }

    @Override
    public void commitDataSuccess() {
        // Other screens listening on the event bus for this key can reload their date lists. The
        // detail screen opens for the same paper id.
        EventBus.getDefault().post(new BaseBean("event_memory_refresh_date_list"));
        DateEventDetailActivity.start(this, paperBean.info.paper_id);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The system back key takes the same confirmation path as the title's left button.
        handleBack();
    }
}
