/*
 * Runs the answer phase of a listen-and-remember number test: the paper passed in through start
 * supplies rows of digit cells through getListenNumberList, which are shown in a list and filled
 * from an on-screen keypad. A two-element cursor, currentPosition holding row then column, is
 * handed to the adapter. Tapping a cell moves the cursor there, each digit writes that cell's
 * answer and grading flag and steps forward, and delete clears the cell and steps back. A
 * countdown started in onResume and stopped in onPause limits the time. Either the confirmed
 * finish dialog or running out of time submits every cell once through the presenter, and success
 * opens the detail screen.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirafen.lib_base.task.MyTimeTask;
import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_common_ui.base.BaseListActivity;
import com.mirafen.lib_common_ui.bean.DialogBean;
import com.mirafen.lib_common_ui.dialog.DialogUtils;
import com.mirira.R;
import com.mirira.adapter.ListenNumberAnswerAdapter;
import com.mirira.bean.MemoryAnswerModel;
import com.mirira.bean.RememberPaperBean;
import com.mirira.module.memtool.MemoryContract;
import com.mirira.module.memtool.MemoryModel;
import com.mirira.module.memtool.MemoryPresenter;
import com.mirira.utils.TimeUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

public class ListenNumberRememberAnswerActivity extends BaseListActivity<MemoryPresenter, MemoryModel, ListenNumberAnswerAdapter, List<RememberPaperBean.ListBean>> implements MemoryContract.AnswerView {


    @BindView(R.id.tv_right_clock)
    TextView tvRightClock;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Ticks left on the countdown; it drops by one per timer run and keeps its value across pause,
     * so resuming continues from it.
     */
    private int countDownNum;
    /**
     * Total ticks allowed, fixed in initData; its difference from countDownNum is reported as
     * answer_time_used.
     */
    private int memoryTime;

    /**
     * Rows of cells being answered; the answer and is_correct of these beans are written by
     * setNumToBoard.
     */
    private List<List<RememberPaperBean.ListBean>> numberList;
    /**
     * Cursor {row, column} into numberList for the cell that takes the next key; it starts at the
     * first cell and is passed to the adapter for highlighting.
     */
    private int[] currentPosition = {0, 0};

    private RememberPaperBean paperBean;

    private MyTimeTask task;

    /**
     * Set on the first submission, so a timeout and a confirmed finish dialog cannot both send the
     * answers.
     */
    private boolean answerCommitted;


    /**
     * Launches the screen; the paper travels as a serializable extra under the key that initData
     * reads back.
     */
    public static void start(Context context, RememberPaperBean paperBean) {
        Intent intent = new Intent(context, ListenNumberRememberAnswerActivity.class);
        intent.putExtra("paperBean", paperBean);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        mMultipleStateView.setFitsSystemWindows(false);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        // No refresh layout is supplied; refresh and load-more are also switched off in initData.
        return null;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public ListenNumberAnswerAdapter getAdapter() {
        // Created without data; showListData in initData fills it.
        ListenNumberAnswerAdapter adapter = new ListenNumberAnswerAdapter(null);
        // Each row view has up to fifteen cells, tv_1 to tv_15, which stand for columns 0 to 14.
        adapter.addChildClickViewIds(R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4, R.id.tv_5,
                R.id.tv_6, R.id.tv_7, R.id.tv_8, R.id.tv_9, R.id.tv_10, R.id.tv_11, R.id.tv_12,
                R.id.tv_13, R.id.tv_14, R.id.tv_15);
        // Moves the cursor to the tapped cell. Each case ignores a tap on a column the row lacks:
        // on a row of 4 cells, tv_5 needs a size above 4, so that tap returns with nothing
        // changed.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_1:
                    //点击的是本项
                    if (numberList.get(position).size() <= 0) {
                        return;
                    }
                    currentPosition[0] = position;
                    currentPosition[1] = 0;
                    refreshCurrentFocus();
                    break;
                // Same pattern as tv_1, one column further right; in every case the number in the
                // size guard equals the column set below it.
                case R.id.tv_2:
                    if (numberList.get(position).size() <= 1) {
                        return;
                    }
                    currentPosition[0] = position;
                    currentPosition[1] = 1;
                    refreshCurrentFocus();
                    break;
                case R.id.tv_3:
                    if (numberList.get(position).size() <= 2) {
                        return;
                    }
                    currentPosition[0] = position;
                    currentPosition[1] = 2;
                    refreshCurrentFocus();
                    break;
                case R.id.tv_4:
                    if (numberList.get(position).size() <= 3) {
                        return;
                    }
                    currentPosition[0] = position;
                    currentPosition[1] = 3;
                    refreshCurrentFocus();
                    break;
                case R.id.tv_5:
                    if (numberList.get(position).size() <= 4) {
                        return;
                    }
                    currentPosition[0] = position;
                    currentPosition[1] = 4;
                    refreshCurrentFocus();
                    break;
                case R.id.tv_6:
                    if (numberList.get(position).size() <= 5) {
                        return;
                    }
                    currentPosition[0] = position;
                    currentPosition[1] = 5;
                    refreshCurrentFocus();
                    break;
                case R.id.tv_7:
                    if (numberList.get(position).size() <= 6) {
                        return;
                    }
                    currentPosition[0] = position;
                    currentPosition[1] = 6;
                    refreshCurrentFocus();
                    break;
                case R.id.tv_8:
                    if (numberList.get(position).size() <= 7) {
                        return;
                    }
                    currentPosition[0] = position;
                    currentPosition[1] = 7;
                    refreshCurrentFocus();
                    break;
                case R.id.tv_9:
                    if (numberList.get(position).size() <= 8) {
                        return;
                    }
                    currentPosition[0] = position;
                    currentPosition[1] = 8;
                    refreshCurrentFocus();
                    break;
                case R.id.tv_10:
                    if (numberList.get(position).size() <= 9) {
                        return;
                    }
                    currentPosition[0] = position;
                    currentPosition[1] = 9;
                    refreshCurrentFocus();
                    break;
                case R.id.tv_11:
                    if (numberList.get(position).size() <= 10) {
                        return;
                    }
                    currentPosition[0] = position;
                    currentPosition[1] = 10;
                    refreshCurrentFocus();
                    break;
                case R.id.tv_12:
                    if (numberList.get(position).size() <= 11) {
                        return;
                    }
                    currentPosition[0] = position;
                    currentPosition[1] = 11;
                    refreshCurrentFocus();
                    break;
                case R.id.tv_13:
                    if (numberList.get(position).size() <= 12) {
                        return;
                    }
                    currentPosition[0] = position;
                    currentPosition[1] = 12;
                    refreshCurrentFocus();
                    break;
                case R.id.tv_14:
                    if (numberList.get(position).size() <= 13) {
                        return;
                    }
                    currentPosition[0] = position;
                    currentPosition[1] = 13;
                    refreshCurrentFocus();
                    break;
                case R.id.tv_15:
                    if (numberList.get(position).size() <= 14) {
                        return;
                    }
                    currentPosition[0] = position;
                    currentPosition[1] = 14;
                    refreshCurrentFocus();
                    break;
            }
        });
        return adapter;
    }

    /**
     * Nothing to page: the list is filled once in initData.
     */
    @Override
    public void loadPageListData(int pageIndex) {
    }

    @Override
    public void refreshComplete() {
    }

    @Override
    protected void initData() {
        // Reads back the paper put in by start; the lines below rely on it being present.
        paperBean = (RememberPaperBean) getIntent().getSerializableExtra("paperBean");
        numberList = paperBean.getListenNumberList();
        // Three ticks per entry of paperBean.list: a paper with 20 entries allows 60 ticks, and
        // countDownNum starts there too.
        memoryTime = paperBean.list.size() * 3;
        countDownNum = memoryTime;


        // Shows the starting time at once, before the first timer run updates the label.
        String countDownTimeStr = "倒计时：<font color='#ff8c00'>"
                + TimeUtils.parseSecondToM2(countDownNum + "")
                + "</font>";
        tvRightClock.setText(Html.fromHtml(countDownTimeStr));
        showListData(numberList);
        setLoadMoreEnable(false);
        setRefreshEnable(false);
    }

    /**
     * Passes the cursor to the adapter and redraws all rows, so the cell that was highlighted
     * before loses its mark.
     */
    private void refreshCurrentFocus() {
        adapter.setCurrentPosition(currentPosition);
        adapter.notifyDataSetChanged();
    }

    /**
     * Keypad digits, delete, finish and back all arrive here; the binding class forwards clicks
     * from each of these ids.
     */
    @OnClick({R.id.num1, R.id.num2, R.id.num3, R.id.num4, R.id.num5, R.id.num6, R.id.num7,
            R.id.num8, R.id.num9, R.id.num_del, R.id.num0, R.id.num_finish, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                clickLeftListener();
                break;
            case R.id.num0:
                setNumToBoard("0");
                break;
            case R.id.num1:
                setNumToBoard("1");
                break;
            case R.id.num2:
                setNumToBoard("2");
                break;
            case R.id.num3:
                setNumToBoard("3");
                break;
            case R.id.num4:
                setNumToBoard("4");
                break;
            case R.id.num5:
                setNumToBoard("5");
                break;
            case R.id.num6:
                setNumToBoard("6");
                break;
            case R.id.num7:
                setNumToBoard("7");
                break;
            case R.id.num8:
                setNumToBoard("8");
                break;
            case R.id.num9:
                setNumToBoard("9");
                break;
            case R.id.num_del:
                //倒退,这个点击时不前进
                setNumToBoard("", false, true);
                adapter.notifyItemChanged(currentPosition[0]);
                break;
            case R.id.num_finish:
                // The timer keeps running while this dialog is open; on confirm it is stopped and
                // the answers are sent, and answerCommitted blocks a second send if time has
                // already run out.
                DialogBean dialogBean = new DialogBean();
                dialogBean.showCommonDialog(this, 0, "确认完成作答并提交结果?", "",
                        "取消", "确定", null, confirm -> {
                            if (task != null) {
                                task.stop();
                            }
                            commitAnsRequest();
                        });
                new DialogUtils(dialogBean).show();
                break;
        }
    }

    /**
     * A digit key: records it in the current cell and advances.
     */
    private void setNumToBoard(String num) {
        setNumToBoard(num, true);
    }

    private void setNumToBoard(String num, boolean needRecyclerToNext) {
        setNumToBoard(num, needRecyclerToNext, false);
    }

    /**
     * Writes num as the current cell's answer and grades it by exact string match with body:
     * typing 7 on a cell whose body is 7 sets is_correct to 1, and anything else sets 0. It then
     * moves the cursor forward or back as asked; with both flags true it would move forward and
     * then back.
     */
    private void setNumToBoard(String num, boolean needRecyclerToNext, boolean needRecyclerToLeft) {
        //点事件
        numberList.get(currentPosition[0]).get(currentPosition[1]).answer = num;
        if (num.equals(numberList.get(currentPosition[0]).get(currentPosition[1]).body)) {
            //正确
            numberList.get(currentPosition[0]).get(currentPosition[1]).is_correct = 1;
        } else {
            numberList.get(currentPosition[0]).get(currentPosition[1]).is_correct = 0;
        }
        if (needRecyclerToNext) {
            addCurrentPosition();
        }
        if (needRecyclerToLeft) {
            reduceCurrentPosition();
        }
    }


    /**
     * Steps the cursor one cell forward in reading order, wrapping to the next row: with rows of
     * 10, (0,9) becomes (1,0). On the last cell of the last row the cursor stays put, and the
     * toast shows only when adapter.isFullNumber() is true. It then scrolls that row into view and
     * redraws.
     */
    private void addCurrentPosition() {
        if (currentPosition[0] == numberList.size() - 1) {
            //本组是最后一组,
            //判断本组是否还有值
            if (currentPosition[1] < numberList.get(currentPosition[0]).size() - 1) {
                //本组还有值
                currentPosition[1] = currentPosition[1] + 1;
            } else {
                //当前的是最后一组,不能再加了，判断是否已全部填写
                if (adapter.isFullNumber()) {
                    ToastUtils.showCenterToast("已是最后一项了，检查无误后可以提交答案");
                }
            }
        } else {
            //不是最后一组，判断是否为本组最后一个
            if (currentPosition[1] == numberList.get(currentPosition[0]).size() - 1) {
                //这是本组的最后一个
                currentPosition[1] = 0;
                currentPosition[0] = currentPosition[0] + 1;
            } else {
                currentPosition[1] = currentPosition[1] + 1;
            }
        }
        recyclerView.smoothScrollToPosition(currentPosition[0]);
        adapter.setCurrentPosition(currentPosition);
        adapter.notifyDataSetChanged();
    }

    /**
     * Steps the cursor one cell back: (1,0) becomes (0, last column of row 0), and (0,0) stays
     * where it is. Scrolls and redraws the same way as addCurrentPosition.
     */
    private void reduceCurrentPosition() {
        if (currentPosition[0] == 0) {
            //当前的行是第一行
            if (currentPosition[1] == 0) {
                //当前列是第一列
            } else {
                currentPosition[1] = currentPosition[1] - 1;
            }
        } else {
            //当前的行不是第一行
            if (currentPosition[1] == 0) {
                currentPosition[0] = currentPosition[0] - 1;
                currentPosition[1] = numberList.get(currentPosition[0]).size() - 1;
            } else {
                currentPosition[1] = currentPosition[1] - 1;
            }
        }
        recyclerView.smoothScrollToPosition(currentPosition[0]);
        adapter.setCurrentPosition(currentPosition);
        adapter.notifyDataSetChanged();
    }


    /**
     * 倒计时
     */
    private void initTask() {
        // Stops any earlier task, so resuming again never runs two countdowns at once.
        if (task != null) {
            task.stop();
        }
        //开始倒计时
        task = new MyTimeTask(1000L, 1000L, new TimerTask() {
            @Override
            public void run() {
                // The label and the counter are touched on the UI thread; tvRightClock is null
                // once the bindings are cleared, and then the run does nothing.
                runOnUiThread(() -> {
                    if (tvRightClock == null) {
                        return;
                    }
                    String countDownTimeStr = "倒计时：<font color='#ff8c00'>"
                            + TimeUtils.parseSecondToM2(countDownNum + "")
                            + "</font>";
                    tvRightClock.setText(Html.fromHtml(countDownTimeStr));
                    // The label shows the value before it is decremented, so starting from 2 the
                    // runs show 2, 1 and 0, and the third run, which shows 0, calls timeOut.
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

    /**
     * Stops the countdown so no further runs call this again, shows a toast and then submits after
     * a delay.
     */
    private void timeOut() {
        if (task != null) {
            task.stop();
        }
        ToastUtils.showCenterToast("时间到，查看结果");
        // The delay leaves the toast readable before submitting; not once the user has left the
        // screen meanwhile (退出后不保存结果).
        tvRightClock.postDelayed(() -> {
            if (!isFinishing()) {
                commitAnsRequest();
            }
        }, 1200L);
    }

    //提交
    private void commitAnsRequest() {
        // Only the first call sends; later calls from the dialog or the timeout return at once.
        if (answerCommitted) {
            return;
        }
        answerCommitted = true;
        MemoryAnswerModel model = new MemoryAnswerModel();
        // Copied unchanged from the paper as it arrived in the intent.
        model.memory_time_used = paperBean.memory_time_used;
        // Ticks spent: with 60 allowed and 45 left, 15 is sent.
        model.answer_time_used = memoryTime - countDownNum;
        model.paper_id = paperBean.info.paper_id;
        model.result = getFormatAnswerList();
        mPresenter.commitMemoryData(model);
    }

    /**
     * 获取答案
     *
     * @return 答案
     */
    private List<RememberPaperBean.ListBean> getFormatAnswerList() {
        // Flattens the adapter's rows into one list, row by row, so a row of 3 followed by a row
        // of 2 gives 5 beans in cell order.
        List<RememberPaperBean.ListBean> answerBeans = new ArrayList<>();
        List<List<RememberPaperBean.ListBean>> model = adapter.getData();
        for (List<RememberPaperBean.ListBean> subBeans : model) {
            answerBeans.addAll(subBeans);
        }
        return answerBeans;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_listen_number_answer;
    }

    /**
     * Back goes through the same confirmation as the back icon instead of closing at once.
     */
    @Override
    public void onBackPressed() {
        clickLeftListener();
    }

    /**
     * Asks before leaving; on confirm the countdown is stopped and the screen closes without
     * submitting anything.
     */
    private void clickLeftListener() {
        DialogBean dialogBean = new DialogBean();
        dialogBean.showCommonDialog(ListenNumberRememberAnswerActivity.this, 0, "退出后不保存结果，确认退出？", "",
                "取消", "确定", null, confirm -> {
                    if (task != null) {
                        task.stop();
                    }
                    finish();
                });
        new DialogUtils(dialogBean).show();
    }

    /**
     * Starts or restarts the countdown each time the screen comes to the front, continuing from
     * the current countDownNum.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initTask();
    }

    @Override
    protected void onPause() {
        // Stops ticking while the screen is in the background, so time spent away is not counted.
        if (task != null) {
            task.stop();
        }
        super.onPause();
    }

    @Override
    public void commitDataSuccess() {
        ListenNumberAnswerDetailActivity.start(this, paperBean.info.paper_id);
        finish();
    }
}
