/*
 * Shows a paper of numbers to memorise with a per-second countdown, then hands the paper to
 * NumberRememberAnswerActivity. Launch settings arrive as intent extras. initData() reads them,
 * asks the presenter for the paper and paints the starting time; the presenter's showPaperInfo()
 * callback then fills the list and only then starts the timer. The timer tick, the finish button
 * and timeOut() share countDownNum, the timer and paperBean. Each of them stops the timer, and the
 * finish button and timeOut() record memory_time - countDownNum as time used. Dashed guide lines
 * are toggled by showLine according to aux_line.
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
import com.mirafen.lib_base.utils.ActivityUtils;
import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_common_ui.base.BaseListActivity;
import com.mirira.R;
import com.mirira.adapter.NumberRememberAdapter;
import com.mirira.bean.RememberPaperBean;
import com.mirira.module.memtool.MemoryContract;
import com.mirira.module.memtool.MemoryModel;
import com.mirira.module.memtool.MemoryPresenter;
import com.mirira.utils.TimeUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;
import java.util.TimerTask;

public class NumberRememberActivity extends BaseListActivity<MemoryPresenter, MemoryModel, NumberRememberAdapter, List<RememberPaperBean.ListBean>> implements MemoryContract.PaperView {

    /**
     * Callers pass the settings as extras under the same keys that initData() reads back.
     */
    public static void start(Context context, int memory_num, int memory_time, int aux_line) {
        Intent intent = new Intent(context, NumberRememberActivity.class);
        intent.putExtra("memory_num", memory_num);
        intent.putExtra("memory_time", memory_time);
        intent.putExtra("aux_line", aux_line);
        context.startActivity(intent);
    }

    /**
     * Copied from the intent extras; memory_time is the countdown length in seconds, since the
     * tick lowers it once per 1000 ms.
     */
    private int memory_num, memory_time, aux_line;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_right_clock)
    TextView tvRightClock;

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

    private RememberPaperBean paperBean;

    @Override
    public void initView() {
        mMultipleStateView.setFitsSystemWindows(false);
    }

    /**
     * No refresh layout is supplied; refresh and load-more are also switched off in initData().
     */
    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return null;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    /**
     * Starts with no data; rows arrive through showListData() once the paper is loaded.
     */
    @Override
    public NumberRememberAdapter getAdapter() {
        return new NumberRememberAdapter(null);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_number_remember;
    }

    @Override
    protected void initData() {
        // Missing extras fall back to -1, or to 0 for aux_line, which hides the line toggle views
        // entirely.
        memory_num = getIntent().getIntExtra("memory_num", -1);
        memory_time = getIntent().getIntExtra("memory_time", -1);
        aux_line = getIntent().getIntExtra("aux_line", 0);
        if (aux_line == 0) {
            tv_line.setVisibility(View.GONE);
            img_line.setVisibility(View.GONE);
        } else {
            // Field initialisers have already run, so this overrides showLine's default false, and
            // lines start shown whenever aux_line is non-zero.
            showLine = true;
        }
        setLoadMoreEnable(false);
        setRefreshEnable(false);
        // Only page 1 is requested; the result comes back through showPaperInfo().
        mPresenter.getRememberPaper(1, memory_num, memory_time, aux_line);
        // The clock shows the full time now, but counting starts only when the paper arrives.
        countDownNum = memory_time;
        tvRightClock.setText(TimeUtils.parseSecondToM3(countDownNum + ""));
        refreshRememberLine();
    }


    @OnClick({R.id.iv_back, R.id.tv_line, R.id.img_line, R.id.tv_finish_remember})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_line:
            case R.id.img_line:
                showLine = !showLine;
                refreshRememberLine();
                break;
            case R.id.tv_finish_remember:
                // Stops the countdown before countDownNum is read.
                if (task != null) {
                    task.stop();
                }
                // Without a paper nothing else happens; a later showPaperInfo() restarts the timer
                // through initTask().
                if (paperBean == null) {
                    return;
                }
                // For example, memory_time 60 with countDownNum at 45 records 15 seconds used.
                paperBean.memory_time_used = memory_time - countDownNum;
                NumberRememberAnswerActivity.start(this, paperBean);
                // Unlike timeOut(), this path also asks ActivityUtils to close
                // NumberMemorySelectIndexActivity.
                ActivityUtils.get().finish(NumberMemorySelectIndexActivity.class);
                finish();
                break;
        }

    }

    /**
     * True while the dashed guide lines are shown; flipped by the two toggle views.
     */
    private boolean showLine = false;

    /**
     * aux_line 3 uses dash1, dash3 and dash5, and aux_line 4 uses dash2 and dash4. Any other value
     * changes only the toggle icon and colour. INVISIBLE rather than GONE keeps the dashes' layout
     * space.
     */
    private void refreshRememberLine() {
        if (showLine) {
            //显示线条
            img_line.setImageResource(R.mipmap.icon_remember_line_s);
            tv_line.setTextColor(getResources().getColor(R.color.color_ff8c00));
            if (aux_line == 3) {
                dash1.setVisibility(View.VISIBLE);
                dash3.setVisibility(View.VISIBLE);
                dash5.setVisibility(View.VISIBLE);
            } else if (aux_line == 4) {
                dash2.setVisibility(View.VISIBLE);
                dash4.setVisibility(View.VISIBLE);
            }
        } else {
            //隐藏線條
            img_line.setImageResource(R.mipmap.icon_remember_line_n);
            tv_line.setTextColor(getResources().getColor(R.color.color_8d8d8d));
            if (aux_line == 3) {
                dash1.setVisibility(View.INVISIBLE);
                dash3.setVisibility(View.INVISIBLE);
                dash5.setVisibility(View.INVISIBLE);
            } else if (aux_line == 4) {
                dash2.setVisibility(View.INVISIBLE);
                dash4.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Paging is disabled, so the base class's paging hooks have nothing to do.
     */
    @Override
    public void loadPageListData(int pageNo) {

    }

    @Override
    public void refreshComplete() {

    }

    /**
     * Each delivered paper replaces paperBean and refills the list. It then restarts the countdown
     * from the current countDownNum, which initTask() does not reset.
     */
    @Override
    public void showPaperInfo(RememberPaperBean bean) {
        paperBean = bean;
        showListData(bean.getNumberList());
        initTask();
    }


    /**
     * Seconds left; set to memory_time in initData() and lowered by the tick on the UI thread.
     */
    private int countDownNum;
    private MyTimeTask task;

    /**
     * Stops any previous timer so two timers never tick the same counter.
     */
    private void initTask() {
        if (task != null) {
            task.stop();
        }
        // The first tick comes after one second, then one per second. Each tick shows the current
        // value and then decrements it. With memory_time 60 the clock shows 60, 59, ..., 0, and
        // timeOut() runs on the tick that shows 0, about 61 seconds after start.
        task = new MyTimeTask(1000L, 1000L, new TimerTask() {
            @Override
            public void run() {
                // Moves to the UI thread because the view and the counter are touched there; the
                // null check skips ticks once the clock view reference has been cleared.
                runOnUiThread(() -> {
                    if (tvRightClock == null) {
                        return;
                    }
                    tvRightClock.setText(TimeUtils.parseSecondToM3(countDownNum + ""));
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
        ToastUtils.showCenterToast("时间到，去答题");
        if (task != null) {
            task.stop();
        }
        if (paperBean == null) {
            return;
        }
        // countDownNum is 0 when this is reached from the tick, so time used equals memory_time.
        paperBean.memory_time_used = memory_time - countDownNum;
        NumberRememberAnswerActivity.start(this, paperBean);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stopping here keeps the timer from ticking after the activity is gone.
        if (task != null) {
            task.stop();
        }
        super.onDestroy();
    }
}
