/*
 * Runs a timed memorising step: it reads a count and a time limit in seconds from the intent, asks
 * the presenter for a paper and, when the paper arrives, lists its items and starts a
 * once-per-second countdown. The countdown stops at zero, or the user ends early with the finish
 * button; either way the seconds used are written into the paper, which is passed to the answer
 * screen before this one closes. The back button, any other click and onDestroy stop the timer.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirafen.lib_base.task.MyTimeTask;
import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_common_ui.base.BaseListActivity;
import com.mirira.R;
import com.mirira.adapter.DateEventMemberAdapter;
import com.mirira.bean.RememberPaperBean;
import com.mirira.module.memtool.MemoryContract;
import com.mirira.module.memtool.MemoryModel;
import com.mirira.module.memtool.MemoryPresenter;
import com.mirira.utils.TimeUtils;
import com.mirira.view.ScaleTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.TimerTask;

public class DateEventRememberActivity extends BaseListActivity<MemoryPresenter, MemoryModel, DateEventMemberAdapter, RememberPaperBean.ListBean> implements MemoryContract.PaperView {

    /**
     * The count and time limit come from the launching intent; currentTime is the full limit in
     * seconds.
     */
    private int currentNum;
    private int currentTime;
    private MyTimeTask task;
    /**
     * Seconds still left; it starts at currentTime and only the timer tick lowers it.
     */
    private int countDownNum;
    /**
     * Null until the presenter delivers the paper, which is also when the timer starts.
     */
    private RememberPaperBean paperBean;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_right_clock)
    TextView tvRightClock;
    @BindView(R.id.constraintLayout_top)
    ConstraintLayout constraintLayoutTop;
    @BindView(R.id.ll_center)
    LinearLayout llCenter;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.tv_finish_remember)
    ScaleTextView tvFinishRemember;
    @BindView(R.id.constraintLayout_bottom)
    ConstraintLayout constraintLayoutBottom;

    public static void start(Context context, int currentNum, int currentTime) {
        Intent intent = new Intent(context, DateEventRememberActivity.class);
        intent.putExtra("currentNum", currentNum);
        intent.putExtra("currentTime", currentTime);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        mMultipleStateView.setFitsSystemWindows(false);
        currentNum = getIntent().getIntExtra("currentNum", -1);
        currentTime = getIntent().getIntExtra("currentTime", -1);
        // The first and last arguments are fixed here; only the count and time come from the
        // intent.
        mPresenter.getRememberPaper(6, currentNum, currentTime, 0);
        countDownNum = currentTime;
        // Shows the full limit at once, before any paper or timer exists.
        tvRightClock.setText(TimeUtils.parseSecondToM3(countDownNum + ""));

    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return null;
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
    public void loadPageListData(int page) {

    }

    @Override
    public DateEventMemberAdapter getAdapter() {
        return new DateEventMemberAdapter(null);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void refreshComplete() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_date_event_remember;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void showPaperInfo(RememberPaperBean resultBean) {
        showListData(resultBean.list);
        paperBean = resultBean;
        initTask();
    }

    private void initTask() {
        // Stops any earlier timer so that a second paper delivery does not leave two tasks
        // counting down.
        if (task != null) {
            task.stop();
        }

        task = new MyTimeTask(1000, 1000, new TimerTask() {
            @Override
            public void run() {
                // View updates and the countdown state are changed only on the UI thread, inside
                // this posted block.
                runOnUiThread(() -> {
                    // Guards ticks that land after the views have been unbound and nulled.
                    if (tvRightClock == null) return;
                    tvRightClock.setText(TimeUtils.parseSecondToM3(countDownNum + ""));
                    // Each tick shows the value and then lowers it, so a 3-second limit shows 3,
                    // 2, 1, 0 and calls timeOut on the tick that shows 0.
                    if (countDownNum != 0) {
                        countDownNum--;
                    } else {
                        timeOut();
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
        ToastUtils.showCenterToast("时间到，去答题");
        // When time runs out, the whole limit counts as memorising time.
        paperBean.memory_time_used = currentTime;
        DateEventAnswerActivity.start(this, paperBean);
        this.finish();
    }

    @OnClick({R.id.iv_back, R.id.tv_finish_remember})
    public void onViewClicked(View view) {
        // Every click stops the timer first, before the switch picks an action.
        if (task != null) {
            task.stop();
        }
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.tv_finish_remember:
                // Before the paper arrives there is nothing to pass on; the timer has not started
                // then, so stopping it changed nothing.
                if (paperBean == null) {
                    break;
                }
                // Time used is the limit minus what is left: a 60-second limit finished with 45
                // left records 15.
                paperBean.memory_time_used = currentTime - countDownNum;
                DateEventAnswerActivity.start(this, paperBean);
                this.finish();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // Stopped here as well, so a screen left by the system button does not keep ticking.
        if (task != null) task.stop();
        super.onDestroy();
    }

}
