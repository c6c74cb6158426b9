/*
 * Shows a timed grid of words to memorise, then hands the paper to WordAnswerActivity. start
 * passes the word count and time limit as extras. initData reads them and asks the presenter for
 * the paper. showPaperInfo rearranges the returned list for a three-column grid, shows it and
 * starts a countdown on MyTimeTask. Both the countdown and the finish button set memory_time_used
 * on the shared paperBean before they open the answer screen and close this one and
 * WordMemorySelectIndexActivity.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirafen.lib_base.task.MyTimeTask;
import com.mirafen.lib_base.utils.ActivityUtils;
import com.mirafen.lib_base.utils.ListUtil;
import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_common_ui.base.BaseListActivity;
import com.mirira.R;
import com.mirira.adapter.WordRememberAdapter;
import com.mirira.bean.RememberPaperBean;
import com.mirira.module.memtool.MemoryContract;
import com.mirira.module.memtool.MemoryModel;
import com.mirira.module.memtool.MemoryPresenter;
import com.mirira.utils.TimeUtils;
import com.mirira.view.ScaleTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

/**
 * 单词记忆
 */
public class WordRememberActivity extends BaseListActivity<MemoryPresenter, MemoryModel, WordRememberAdapter, RememberPaperBean.ListBean>
        implements MemoryContract.PaperView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_right_clock)
    TextView tvRightClock;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_finish_remember)
    ScaleTextView tvFinishRemember;
    @BindView(R.id.constraintLayout_bottom)
    ConstraintLayout constraintLayoutBottom;

    /**
     * These extra keys must match those read in initData, where a missing extra defaults to -1.
     */
    public static void start(Context context, int memoryNum, int memoryTime) {
        Intent intent = new Intent(context, WordRememberActivity.class);
        intent.putExtra("memoryNum", memoryNum);
        intent.putExtra("memoryTime", memoryTime);
        context.startActivity(intent);
    }

    private int memoryNum;
    private int memoryTime;
    /**
     * showPaperInfo sets this before the timer starts, which lets timeOut use it without a null
     * check.
     */
    private RememberPaperBean paperBean;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_word_remember;
    }

    @Override
    public void initView() {
        mMultipleStateView.setFitsSystemWindows(false);
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Three columns, matching the three-per-row order that handleData produces.
        return new GridLayoutManager(this, 3);
    }

    @Override
    public WordRememberAdapter getAdapter() {
        return new WordRememberAdapter(null);
    }

    @Override
    protected void initData() {
        memoryNum = getIntent().getIntExtra("memoryNum", -1);
        memoryTime = getIntent().getIntExtra("memoryTime", -1);
        mPresenter.getRememberPaper(2, memoryNum, memoryTime, 0);
        // The clock shows the full allowance at once, before the paper loads and the countdown
        // begins.
        countDownNum = memoryTime;
        tvRightClock.setText(TimeUtils.parseSecondToM3(countDownNum + ""));
    }

    @Override
    public void refreshComplete() {

    }

    @Override
    public void loadPageListData(int nextPage) {

    }

    @OnClick({R.id.iv_back, R.id.tv_finish_remember})
    public void onViewClicked(View view) {
        // Stopping the countdown first keeps a pending tick from calling timeOut while this click
        // is already leaving the screen.
        if (task != null) {
            task.stop();
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_finish_remember:
                if (paperBean != null) {
                    // Time used is the countdown's progress. For example, memoryTime 60 with
                    // countDownNum 45 gives 15.
                    paperBean.memory_time_used = memoryTime - countDownNum;
                    WordAnswerActivity.start(this, paperBean);
                    ActivityUtils.get().finish(WordMemorySelectIndexActivity.class);
                    finish();
                }
                break;
        }
    }

    @Override
    public void showPaperInfo(RememberPaperBean paperBean) {
        this.paperBean = paperBean;
        List<RememberPaperBean.ListBean> list = handleData(paperBean.list);
        showListData(list);
        // The padded list replaces the server list, so the answer screen receives the same grid
        // order, empty placeholder beans included.
        this.paperBean.list = list;
        // Refresh and load-more are switched off because the whole paper arrives at once.
        setLoadMoreEnable(false);
        setRefreshEnable(false);
        initTask();
    }

    /**
     * Reorders the items column by column for the three-column grid. The first realSize items fill
     * column 0, the next realSize fill column 1 and the rest fill column 2, with empty beans
     * padding unused cells. An empty input gives an empty result. For example, 14 items give
     * lineNum 2, realSize 8 and 24 cells: item 7 lands at index 21, item 8 at 1, item 13 at 16,
     * and column 2 stays blank.
     */
    private List<RememberPaperBean.ListBean> handleData(List<RememberPaperBean.ListBean> list) {
        List<RememberPaperBean.ListBean> result = new ArrayList<>();
        if (!ListUtil.isEmpty(list)) {
            int size = list.size();
            //按每 12 个一组计算组数，每组 4 行
            int lineNum = (size % 12 == 0) ? size / 12 : size / 12 + 1;

            int realSize = lineNum * 4;
            int number = realSize * 3;
            for (int i = 0; i < number; i++) {
                result.add(new RememberPaperBean.ListBean());
            }
            //按列填充：每列 realSize 个
            for (int i = 0; i < size; i++) {
                if (i < realSize) {
                    result.set(i * 3, list.get(i));
                } else if (i >= realSize * 2) {
                    int value = (i - realSize * 2) * 3 + 2;
                    result.set(value, list.get(i));
                } else {
                    int value = (i - realSize) * 3 + 1;
                    result.set(value, list.get(i));
                }
            }
        }
        return result;
    }

    private MyTimeTask task;
    private int countDownNum;

    /**
     * Stops any earlier timer, so repeated showPaperInfo calls never run two countdowns.
     */
    private void initTask() {
        if (task != null) {
            task.stop();
        }
        task = new MyTimeTask(1000, 1000, new TimerTask() {
            @Override
            public void run() {
                // The view update and the countdown run on the UI thread. The null check skips
                // ticks after the bound clock view has been cleared.
                runOnUiThread(() -> {
                    if (tvRightClock == null) {
                        return;
                    }
                    tvRightClock.setText(TimeUtils.parseSecondToM3(countDownNum + ""));
                    // Each tick shows the value before decrementing it, so 0 is displayed before
                    // timeOut fires. With memoryTime 60, this takes 61 ticks.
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
        // Running out of time counts as the whole allowance used.
        paperBean.memory_time_used = memoryTime;
        WordAnswerActivity.start(this, paperBean);
        ActivityUtils.get().finish(WordMemorySelectIndexActivity.class);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stopping the timer here keeps later ticks from opening the answer screen after this
        // activity is gone.
        if (task != null) {
            task.stop();
        }
        super.onDestroy();
    }
}
