/*
 * Runs a timed answering screen for a number-memory paper. The paper passed to start is read in
 * initData, its numbers are shown in rows in a RecyclerView, and a countdown of three seconds per
 * number begins. The user moves a focus cell, {row, column}, by tapping a cell or by typing on the
 * keypad; typing records the digit as that cell's answer, marks it correct or not against its
 * body, and moves focus on. Submission, confirmed by the user or forced when the countdown reaches
 * zero, flattens the rows into one list for the presenter, and commitDataSuccess then opens the
 * detail screen. Leaving through back discards the answers.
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

import com.mirafen.lib_base.task.MyTimeTask;
import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_common_ui.base.BaseListActivity;
import com.mirafen.lib_common_ui.bean.DialogBean;
import com.mirafen.lib_common_ui.dialog.DialogUtils;
import com.mirira.R;
import com.mirira.adapter.NumberRememberAnswerAdapter;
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

/**
 * The adapter's data type is a list of rows, each row a list of ListBean cells, so adapter
 * positions are row indices.
 */
public class NumberRememberAnswerActivity extends BaseListActivity<MemoryPresenter, MemoryModel, NumberRememberAnswerAdapter, List<RememberPaperBean.ListBean>> implements MemoryContract.AnswerView {

    @BindView(R.id.tv_right_clock)
    TextView tvRightClock;//倒计时

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_line)
    TextView tv_line;
    @BindView(R.id.img_line)
    ImageView img_line;
    @BindView(R.id.dash1)
    TextView dash1;
    @BindView(R.id.dash2)
    TextView dash2;
    @BindView(R.id.dash3)
    TextView dash3;
    @BindView(R.id.dash4)
    TextView dash4;
    @BindView(R.id.dash5)
    TextView dash5;

    /**
     * Read once in initData and used again for the aux_line mode, the timing fields and the paper
     * id sent on submit.
     */
    private RememberPaperBean paperBean;//Intent传入数据
    /**
     * Rows of cells that the keypad writes answers into; currentPosition indexes into it as
     * [row][column].
     */
    private List<List<RememberPaperBean.ListBean>> numberList;//Intent传入的数据整理
    /**
     * Fixed in initData and later used to work out the time spent: answer_time_used = memoryTime -
     * countDownNum.
     */
    private int memoryTime;//答题总时长
    private int countDownNum;//答题时间倒计时

    /**
     * Index 0 is the row and index 1 is the column; the same array is handed to the adapter so it
     * can highlight that cell.
     */
    private int[] currentPosition = {0, 0};//当前焦点位置
    private boolean showLine = false;//是否开启记忆辅助线

    private MyTimeTask task;//计时任务
    /**
     * Set only by timeOut; once true, onViewClicked ignores every control except the back icon.
     */
    private boolean isTimeOut = false;//是否已超时

    /**
     * The extra key "paperBean" must match the key that initData reads, or getSerializableExtra
     * returns null.
     */
    public static void start(Context context, RememberPaperBean bean) {
        Intent intent = new Intent(context, NumberRememberAnswerActivity.class);
        intent.putExtra("paperBean", bean);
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
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public NumberRememberAnswerAdapter getAdapter() {
        // Starts with no data; initData fills it through showListData.
        NumberRememberAnswerAdapter adapter = new NumberRememberAnswerAdapter(null);
        // tv_1 to tv_12 are the twelve cell views of a row, so a row holds at most twelve answers.
        adapter.addChildClickViewIds(R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4, R.id.tv_5, R.id.tv_6, R.id.tv_7, R.id.tv_8, R.id.tv_9, R.id.tv_10, R.id.tv_11, R.id.tv_12);
        // Here i is the row's adapter position, and the view id gives the column (tv_1 is column
        // 0, tv_12 is column 11). A tap is ignored when the row is shorter than that column: in a
        // row of 8 numbers, tapping tv_10 (column 9) fails the test size() > 9 and leaves focus
        // where it was.
        adapter.setOnItemChildClickListener((adapter1, view, i) -> {
            int viewId = view.getId();
            switch (viewId) {
                case R.id.tv_1://每行第一个
                    if (numberList.get(i).size() > 0) {
                        currentPosition[0] = i;
                        currentPosition[1] = 0;
                        refreshCurrentFocus();
                    }
                    break;
                case R.id.tv_2:
                    if (numberList.get(i).size() > 1) {
                        currentPosition[0] = i;
                        currentPosition[1] = 1;
                        refreshCurrentFocus();
                    }
                    break;
                case R.id.tv_3:
                    if (numberList.get(i).size() > 2) {
                        currentPosition[0] = i;
                        currentPosition[1] = 2;
                        refreshCurrentFocus();
                    }
                    break;
                case R.id.tv_4:
                    if (numberList.get(i).size() > 3) {
                        currentPosition[0] = i;
                        currentPosition[1] = 3;
                        refreshCurrentFocus();
                    }
                    break;
                case R.id.tv_5:
                    if (numberList.get(i).size() > 4) {
                        currentPosition[0] = i;
                        currentPosition[1] = 4;
                        refreshCurrentFocus();
                    }
                    break;
                case R.id.tv_6:
                    if (numberList.get(i).size() > 5) {
                        currentPosition[0] = i;
                        currentPosition[1] = 5;
                        refreshCurrentFocus();
                    }
                    break;
                case R.id.tv_7:
                    if (numberList.get(i).size() > 6) {
                        currentPosition[0] = i;
                        currentPosition[1] = 6;
                        refreshCurrentFocus();
                    }
                    break;
                case R.id.tv_8:
                    if (numberList.get(i).size() > 7) {
                        currentPosition[0] = i;
                        currentPosition[1] = 7;
                        refreshCurrentFocus();
                    }
                    break;
                case R.id.tv_9:
                    if (numberList.get(i).size() > 8) {
                        currentPosition[0] = i;
                        currentPosition[1] = 8;
                        refreshCurrentFocus();
                    }
                    break;
                case R.id.tv_10:
                    if (numberList.get(i).size() > 9) {
                        currentPosition[0] = i;
                        currentPosition[1] = 9;
                        refreshCurrentFocus();
                    }
                    break;
                case R.id.tv_11:
                    if (numberList.get(i).size() > 10) {
                        currentPosition[0] = i;
                        currentPosition[1] = 10;
                        refreshCurrentFocus();
                    }
                    break;
                case R.id.tv_12://每行最后一个
                    if (numberList.get(i).size() > 11) {
                        currentPosition[0] = i;
                        currentPosition[1] = 11;
                        refreshCurrentFocus();
                    }
                    break;
            }
        });
        return adapter;
    }

    @Override
    protected void initData() {
        //读取Intent传来的参数（paperBean）保存时间参数和答案List
        paperBean = (RememberPaperBean) getIntent().getSerializableExtra("paperBean");

        numberList = paperBean.getNumberList();
        // Three seconds per number: a paper of 40 numbers gives 120 seconds.
        memoryTime = paperBean.list.size() * 3;// 答题总时长，每个数字3秒
        countDownNum = memoryTime;//初始化倒计时
        // Shows the full time at once, since the first timer tick only comes one second later.
        tvRightClock.setText(TimeUtils.parseSecondToM3(countDownNum + ""));

        // Mode 0 hides the toggle entirely, so showLine stays false and refreshRememberLine
        // changes no dash views. Any other value turns the line on at the start.
        if (paperBean.info.aux_line == 0) {//不含辅助线
            tv_line.setVisibility(View.GONE);
            img_line.setVisibility(View.GONE);
        } else {
            showLine = true;
        }


        // Hands the row list to the adapter; from here on answers are written into numberList
        // entries and read back on submit through adapter.getData().
        showListData(numberList);
        // Everything is already loaded, so the base list's paging and pull-to-refresh are turned
        // off.
        setLoadMoreEnable(false);
        setRefreshEnable(false);

        initTask();//初始化定时任务

        refreshRememberLine();//刷新记忆辅助线
    }

    //点击更换当前焦点
    private void refreshCurrentFocus() {
        // A full redraw, not a single-row update, because the old focus may sit in a different row
        // from the new one.
        adapter.setCurrentPosition(currentPosition);
        adapter.notifyDataSetChanged();
    }


    @OnClick({R.id.num1, R.id.tv_line, R.id.img_line, R.id.num0, R.id.num9, R.id.num8, R.id.num7, R.id.num6, R.id.num5, R.id.num4, R.id.num3, R.id.num2, R.id.num_finish, R.id.num_del, R.id.iv_back})
    public void onViewClicked(View view) {
        // After the countdown runs out, the answers are frozen while the automatic submit is
        // pending; only leaving is still allowed.
        if (isTimeOut && view.getId() != R.id.iv_back) {
            return;
        }
        switch (view.getId()) {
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
            case R.id.img_line:
            case R.id.tv_line:
                showLine = !showLine;
                refreshRememberLine();
                break;
            case R.id.iv_back:
                clickLeftListener();
                break;
            case R.id.num_finish:
                DialogBean bean = new DialogBean();
                // The isTimeOut check inside the callback covers a dialog that was opened before
                // the timeout and confirmed after it, so the answers are not submitted a second
                // time.
                bean.showCommonDialog(this, 0, "确认完成作答并提交结果?", "", "取消", "确定", null, s -> {
                    if (!isTimeOut) {
                        if (task != null) {
                            task.stop();
                        }
                        commitAnsRequest();
                    }
                });
                new DialogUtils(bean).show();

                break;
            case R.id.num_del:
                // Clears the current cell's answer, does not advance, and then moves focus back
                // one cell, so pressing delete again clears the cell before it.
                setNumToBoard("", false, true);
                adapter.notifyItemChanged(currentPosition[0]);
                break;
        }
    }

    /**
     * 点击九宫格中的按钮时设置输入的答案
     *
     * @param s 数字
     */
    private void setNumToBoard(String s) {
        setNumToBoard(s, true);
    }

    /**
     * 设置选中结果
     *
     * @param s                  数字
     * @param isAddCurrentNumber 改变数字后跳转位置，默认为true。删除选中数字为false
     */
    private void setNumToBoard(String s, boolean isAddCurrentNumber) {
        setNumToBoard(s, isAddCurrentNumber, false);
    }

    /**
     * Overwrites the focused cell's answer and recomputes is_correct from a string comparison with
     * its body: typing "7" on a cell whose body is "7" gives 1, and anything else gives 0. The
     * focus moves happen after the write, so the write always lands on the cell that was focused
     * before the key press.
     */
    private void setNumToBoard(String s, boolean isAddCurrentNumber, boolean isReduceCurrentNumber) {
        //为每个Item中的数据添加答案
        numberList.get(currentPosition[0]).get(currentPosition[1]).answer = s;
        if (s.equals(numberList.get(currentPosition[0]).get(currentPosition[1]).body)) {
            numberList.get(currentPosition[0]).get(currentPosition[1]).is_correct = 1;
        } else {
            numberList.get(currentPosition[0]).get(currentPosition[1]).is_correct = 0;
        }
        if (isAddCurrentNumber) {//点击九宫格按钮后自动添加焦点到后续的第一个
            addCurrentPosition();
        }
        if (isReduceCurrentNumber) {//删除后焦点移到前一个
            reduceCurrentPosition();
        }

    }

    //添加焦点位置
    private void addCurrentPosition() {
        // Last row: move right until its last cell, then stay there; the toast only appears if the
        // adapter reports that every cell has an answer.
        if (currentPosition[0] == numberList.size() - 1) {//最后一行
            if (currentPosition[1] < numberList.get(currentPosition[0]).size() - 1) {
                currentPosition[1]++;
            } else {
                if (adapter.isFullNumber()) {
                    ToastUtils.showCenterToast("已是最后一项了，检查无误后可以提交答案");
                }
            }
        } else if (currentPosition[1] == numberList.get(currentPosition[0]).size() - 1) {//每行最后一个
            currentPosition[1] = 0;
            currentPosition[0]++;
        } else {
            currentPosition[1]++;
        }
        // Scrolls so the row holding the new focus is on screen before the redraw.
        recyclerView.smoothScrollToPosition(currentPosition[0]);
        adapter.setCurrentPosition(currentPosition);
        adapter.notifyDataSetChanged();

    }

    /**
     * Mirror of addCurrentPosition: (0, 0) stays where it is, and the first cell of a later row
     * wraps to the last cell of the row above. If row 0 has 12 cells, (1, 0) becomes (0, 11).
     */
    private void reduceCurrentPosition() {
        if (currentPosition[0] == 0) {//第一行
            if (currentPosition[1] != 0) {
                currentPosition[1]--;
            }
        } else if (currentPosition[1] == 0) {//每行第一个
            currentPosition[0]--;
            currentPosition[1] = numberList.get(currentPosition[0]).size() - 1;
        } else {
            currentPosition[1]--;
        }
        recyclerView.smoothScrollToPosition(currentPosition[0]);
        adapter.setCurrentPosition(currentPosition);
        adapter.notifyDataSetChanged();

    }

    /**
     * Mode 3 toggles dash1, dash3 and dash5, and mode 4 toggles dash2 and dash4; for any other
     * non-zero mode only the icon and the text colour change. INVISIBLE keeps the dashes' space in
     * the layout, so switching them does not shift the rows.
     */
    private void refreshRememberLine() {
        if (showLine) {
            img_line.setImageResource(R.mipmap.icon_remember_line_s);
            tv_line.setTextColor(getResources().getColor(R.color.color_ff8c00));
            if (paperBean.info.aux_line == 3) {
                dash1.setVisibility(View.VISIBLE);
                dash3.setVisibility(View.VISIBLE);
                dash5.setVisibility(View.VISIBLE);
            } else if (paperBean.info.aux_line == 4) {
                dash2.setVisibility(View.VISIBLE);
                dash4.setVisibility(View.VISIBLE);
            }
        } else {
            img_line.setImageResource(R.mipmap.icon_remember_line_n);
            tv_line.setTextColor(getResources().getColor(R.color.color_8d8d8d));
            if (paperBean.info.aux_line == 3) {
                dash1.setVisibility(View.INVISIBLE);
                dash3.setVisibility(View.INVISIBLE);
                dash5.setVisibility(View.INVISIBLE);
            } else if (paperBean.info.aux_line == 4) {
                dash2.setVisibility(View.INVISIBLE);
                dash4.setVisibility(View.INVISIBLE);
            }
        }
    }


    @Override
    public void refreshComplete() {

    }


    /**
     * Any earlier task is stopped first, so two timers never count down the same countDownNum.
     */
    private void initTask() {
        if (task != null) {
            task.stop();
        }

        // First tick after 1000 ms, then every 1000 ms. Each tick shows the current value and then
        // decrements it, so starting from 2 the ticks show 2, 1 and 0, and the tick after showing
        // 0 calls timeOut.
        task = new MyTimeTask(1000, 1000, new TimerTask() {
            @Override
            public void run() {
                // The TimerTask body is posted to the UI thread before it touches views or the
                // countdown field.
                runOnUiThread(() -> {
                    // The views become null once the bindings are cleared, so a tick that arrives
                    // after teardown does nothing.
                    if (tvRightClock == null) {
                        return;
                    }
                    tvRightClock.setText(TimeUtils.parseSecondToM3(countDownNum + ""));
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
     * Stops the timer first, so no further ticks call timeOut again while the delayed submit is
     * waiting.
     */
    private void timeOut() {
        if (task != null) {
            task.stop();
        }
        isTimeOut = true;
        ToastUtils.showCenterToast("时间到，查看结果");

        // Not once the user has left the screen meanwhile (退出后不保存结果).
        tvRightClock.postDelayed(() -> {
            if (!isFinishing()) {
                commitAnsRequest();
            }
        }, 1200);

    }

    private void commitAnsRequest() {
        MemoryAnswerModel model = new MemoryAnswerModel();
        model.memory_time_used = paperBean.memory_time_used;
        // Seconds used so far: with memoryTime 120 and countDownNum 85 this is 35; after a timeout
        // countDownNum is 0, so the full memoryTime is sent.
        model.answer_time_used = memoryTime - countDownNum;
        model.paper_id = paperBean.info.paper_id;
        model.result = getFormatAnswerList();
        mPresenter.commitMemoryData(model);
    }


    //将各行数据合并为一组数据
    private List<RememberPaperBean.ListBean> getFormatAnswerList() {
        List<RememberPaperBean.ListBean> list = new ArrayList<>();
        for (List<RememberPaperBean.ListBean> beanList : adapter.getData()) {
            list.addAll(beanList);
        }
        return list;
    }

    @Override
    public void onBackPressed() {
        clickLeftListener();
    }

    //确认退出的对话框
    private void clickLeftListener() {
        DialogBean bean = new DialogBean();
        bean.showCommonDialog(this, 0, "退出后不保存结果，确认退出？", "", "取消", "确定", null, s -> {
            if (task != null) {
                task.stop();
            }
            finish();
        });
        new DialogUtils(bean).show();
    }

    @Override
    protected void onDestroy() {
        // Stops the ticks as the screen is destroyed; each timer path also checks for null views.
        if (task != null) {
            task.stop();
        }
        super.onDestroy();
    }

    @Override
    public void commitDataSuccess() {
        // Opens the detail screen for the same paper_id and then closes this one, so back does not
        // return to a submitted paper.
        NumberRememberAnswerDetailActivity.start(this, paperBean.info.paper_id);

        finish();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_number_remember_answer;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        // No pull-to-refresh layout is provided; refresh and load-more are disabled in initData.
        return null;
    }

    @Override
    public void loadPageListData(int index) {

    }
}
