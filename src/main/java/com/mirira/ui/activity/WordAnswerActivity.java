/*
 * Runs the timed answer round of a word-memory paper. The paper arrives in the start intent;
 * initData shows its words in a three-column grid, sets a countdown of ten seconds per word and
 * starts a timer whose ticks update the title bar. Answers are submitted either by confirming the
 * submit dialog or automatically when the countdown reaches zero. Both paths build a
 * MemoryAnswerModel from the adapter's data and pass it to the presenter. On success the word-list
 * refresh event is posted, the detail screen for the same paper opens and this screen finishes;
 * leaving early goes through a confirmation dialog and submits nothing.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirafen.lib_base.task.MyTimeTask;
import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirafen.lib_common_ui.base.BaseListActivity;
import com.mirafen.lib_common_ui.bean.DialogBean;
import com.mirafen.lib_common_ui.dialog.DialogUtils;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;
import com.mirira.adapter.WordAnswerAdapter;
import com.mirira.bean.MemoryAnswerModel;
import com.mirira.bean.RememberPaperBean;
import com.mirira.module.memtool.MemoryContract;
import com.mirira.module.memtool.MemoryModel;
import com.mirira.module.memtool.MemoryPresenter;
import com.mirira.utils.TimeUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class WordAnswerActivity extends BaseListActivity<MemoryPresenter, MemoryModel, WordAnswerAdapter, RememberPaperBean.ListBean> implements MemoryContract.AnswerView {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.constraintLayout_bottom)
    ConstraintLayout constraintLayoutBottom;

    private RememberPaperBean paperBean;
    /**
     * Number of rows per grid column, as computed by getLine1Num; the next-question navigation
     * uses it.
     */
    private int line1Num;
    /**
     * Adapter position of the focused answer cell. The adapter's focus listener keeps it in sync,
     * and the next button moves it.
     */
    private int focusIndex = 0;
    //总计时
    private int countDownNum;
    private MyTimeTask task;
    /**
     * Total answer time in seconds, which is also the starting value of countDownNum.
     */
    private int memoryTime;
    /**
     * Set once the time-out has submitted the answers.
     */
    private boolean timedOut;

    public static void start(Context context, RememberPaperBean paperBean) {
        Intent intent = new Intent(context, WordAnswerActivity.class);
        intent.putExtra("paperBean", paperBean);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // The title-bar back arrow and the system back key both go through handleBack's
        // confirmation dialog.
        titleBar.setOnLeftClickListener((View v) -> {
            handleBack();
        });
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
        return new GridLayoutManager(this, 3);
    }

    @Override
    public WordAnswerAdapter getAdapter() {
        // Starts empty; initData fills it with showListData once the paper has been read.
        return new WordAnswerAdapter(null);
    }

    @Override
    protected void initData() {
        paperBean = (RememberPaperBean) getIntent().getSerializableExtra("paperBean");
        //每个单词作答10秒
        memoryTime = paperBean.list.size() * 10;
        countDownNum = memoryTime;

        titleBar.setRightString(TimeUtils.parseSecondToM3(countDownNum + ""));
        showListData(paperBean.list);
        line1Num = getLine1Num(paperBean.list);
        // The whole list comes from the intent, so paging and pull-to-refresh are switched off and
        // the paging callbacks below have nothing to do.
        setLoadMoreEnable(false);
        setRefreshEnable(false);
        // The timer starts only after countDownNum is set, because the first tick already reads
        // it.
        initTask();
        adapter.setOnFocusChangeListener((int focusIndex) -> {
            System.out.println("------OnFocusChange------" + focusIndex);
            this.focusIndex = focusIndex;
        });

        adapter.setSendClickListener(() -> {
            commitData();
        });
    }

    @OnClick({R.id.tv_next, R.id.tv_commit})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.tv_commit //确认提交
        ) {

            commitData();


        } else if (i == R.id.tv_next //下一题
        ) {
            // Moves focus down the current column, where index+3 is the cell below in the
            // three-column grid. The last row of column 0 (firstNum) jumps to index 1, the last
            // row of column 1 jumps to 2, and the last filled cell of column 2 wraps to 0.
            // Example: question_num 10 gives line1Num 4, firstNum 9, firstNum2 10 and
            // thirdEndLineNum3 = (10-8-1)*3+2 = 5. Focus therefore runs 0,3,6,9,1,4,7,10,2,5,0.
            int question_num = paperBean.info.question_num;

            int firstNum = (line1Num - 1) * 3;
            int firstNum2 = (line1Num - 1) * 3 + 1;

            int thirdEndLineNum3 = (question_num - line1Num * 2 - 1) * 3 + 2;

            if (focusIndex == firstNum) {
                focusIndex = 1;
            } else if (focusIndex == firstNum2) {
                focusIndex = 2;
            } else if (focusIndex == thirdEndLineNum3) {
                focusIndex = 0;
            } else {
                focusIndex = focusIndex + 3;
            }

            // The adapter is given the new index, and the grid scrolls so the focused cell is on
            // screen.
            adapter.setFocusIndex(focusIndex);
            recyclerView.scrollToPosition(focusIndex);


        }
    }

    private void handleBack() {
        DialogBean dialogBean = new DialogBean();
        // On confirm the timer is stopped before finishing, so no further ticks reach this
        // activity.
        dialogBean.showCommonDialog(this, 0, "退出后不保存结果，确认退出？", "", "取消", "确定", null, (value) -> {
            if (task != null) {
                task.stop();
            }
            finish();
        });
        DialogUtils dialogUtils = new DialogUtils(dialogBean);
        dialogUtils.show();
    }

    private void commitData() {
        DialogBean dialogBean = new DialogBean();
        dialogBean.showCommonDialog(this, 0, "确认完成作答并提交结果?", "", "取消", "确定", null, (value) -> {
            // If the countdown has already submitted, a confirm from a dialog left open is
            // ignored, so the paper is not sent twice.
            if (timedOut) return;
            if (task != null) {
                task.stop();
            }

            MemoryAnswerModel answerModel = new MemoryAnswerModel();
            answerModel.memory_time_used = paperBean.memory_time_used;
            // Elapsed seconds: with a memoryTime of 120 and 45 seconds left, 75 is sent.
            answerModel.answer_time_used = memoryTime - countDownNum;
            answerModel.paper_id = paperBean.info.paper_id;
            answerModel.result = adapter.getData();
            mPresenter.commitMemoryData(answerModel);

        });
        DialogUtils dialogUtils = new DialogUtils(dialogBean);
        dialogUtils.show();
    }

    private void initTask() {
        // Any earlier timer is stopped first, so calling this twice never leaves two timers
        // running.
        stopTask();

        task = new MyTimeTask(1000, 1000, new TimerTask() {
            @Override
            public void run() {
                // Ticks run on the UI thread because they change the title bar and may submit
                // answers.
                runOnUiThread(() -> {
                    // titleBar is set to null when the bindings are cleared, so a tick after that
                    // does nothing.
                    if (titleBar == null) return;
                    titleBar.setRightString(TimeUtils.parseSecondToM3(countDownNum + ""));
                    // Each tick shows the current value and then decrements it, and the tick that
                    // finds 0 submits. Starting at 30, the thirty-first tick shows 0 and calls
                    // timeOut.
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
        // The timer is stopped and timedOut is set before submitting, so neither later ticks nor
        // an open confirm dialog can submit again.
        stopTask();
        timedOut = true;
        MemoryAnswerModel answerModel = new MemoryAnswerModel();
        answerModel.memory_time_used = paperBean.memory_time_used;
        //timeOut 也属于已做试卷，所以需提交所花时间和试卷
        answerModel.answer_time_used = memoryTime;
        answerModel.paper_id = paperBean.info.paper_id;
        answerModel.result = adapter.getData();
        mPresenter.commitMemoryData(answerModel);
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so it does not keep ticking after the activity is destroyed.
        stopTask();
        super.onDestroy();
    }

    private void stopTask() {
        if (task != null) {
            task.stop();
        }
    }

    @Override
    public void loadPageListData(int page) {

    }

    @Override
    public void refreshComplete() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_word_answer;
    }

    @Override
    public void commitDataSuccess() {
        //通知上个页面刷新数据
        EventBus.getDefault().post(new BaseBean("event_memory_refresh_word_list"));
        //上传成功 跳转回顾页面
        WordAnswerDetailActivity.start(this, paperBean.info.paper_id);
        // Finishing right after starting the detail screen replaces this screen with it on the
        // back stack.
        finish();

    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key only opens the exit dialog.
        handleBack();

    }

    /**
     * 获取第一列的单词数，便于按列排列和切换焦点
     */
    private int getLine1Num(List<RememberPaperBean.ListBean> listBeans) {
        // Rounds the word count up to a multiple of 12 and divides by 3, so the row count is
        // always a multiple of 4. Examples: 12 words give 4 rows, and 13 or 24 words give 8.
        int listNum = listBeans.size();

        int line1Num;
        if (listNum % 12 == 0) {
            line1Num = listNum / 12;
        } else {
            line1Num = listNum / 12 + 1;
        }

        return line1Num * 4;
    }
}
