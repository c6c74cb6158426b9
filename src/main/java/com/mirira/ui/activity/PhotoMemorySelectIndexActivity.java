/*
 * Runs the name-and-face memory drill as two phases on one screen. startRemember reads the chosen
 * count and minutes and asks the presenter for a paper. showPaperInfo swaps in the memorise panel,
 * fills the grid and starts a one-second timer that counts countDownNum down. Both the finish
 * button and the countdown reaching zero go through toAnswer. toAnswer stops the timer, stores the
 * paper, opens the answer screen and closes this one. onDestroy also stops the timer if the screen
 * closes first.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirafen.lib_base.task.MyTimeTask;
import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;
import com.mirira.adapter.PhotoRememberAdapter;
import com.mirira.bean.RememberPaperBean;
import com.mirira.module.memtool.MemoryContract;
import com.mirira.module.memtool.MemoryModel;
import com.mirira.module.memtool.MemoryPresenter;
import com.mirira.module.selfstudy.start.DataHolder;
import com.mirira.utils.TimeUtils;

import java.util.TimerTask;

/**
 * 人名相貌记忆 (test_type 3): pick how many faces and how long, then memorise the faces with their
 * names while the clock in the title bar counts down. "记好了" or the end of the time hands the
 * paper (DataHolder "photoData") and the seconds used to PhotoAnswerActivity.
 */
public class PhotoMemorySelectIndexActivity extends BaseActivity<MemoryPresenter, MemoryModel> implements MemoryContract.PaperView {

    private CommonTitleBar titleBar;
    private RadioGroup rgNum;
    private RadioGroup rgTime;
    private View llSelect;
    private View llRemember;
    private PhotoRememberAdapter adapter;

    private int memoryNum;
    private int memoryTime;//记忆时间 单位：s
    private int countDownNum;//剩余时间 单位：s
    /**
     * Null until the first paper arrives, so the finish button does nothing before then.
     */
    private RememberPaperBean paperBean;
    private MyTimeTask task;

    public static void start(Context context) {
        context.startActivity(new Intent(context, PhotoMemorySelectIndexActivity.class));
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_photo_memory_select_index;
    }

    @Override
    protected void initViewAndEvents() {
        titleBar = findViewById(R.id.title_bar);
        rgNum = findViewById(R.id.rg_num);
        rgTime = findViewById(R.id.rg_time);
        llSelect = findViewById(R.id.ll_select);
        llRemember = findViewById(R.id.ll_remember);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // Three faces per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new PhotoRememberAdapter(null);
        recyclerView.setAdapter(adapter);

        findViewById(R.id.tv_start).setOnClickListener(v -> startRemember());
        findViewById(R.id.tv_finish_remember).setOnClickListener(v -> {
            if (paperBean != null) {
                // Seconds used is the full time minus what is left. For example, 120 s allowed
                // with 45 s left gives 75.
                toAnswer(memoryTime - countDownNum);
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Each radio button's tag holds its value: faces for the count, minutes for the time.
     */
    private void startRemember() {
        if (rgNum.getCheckedRadioButtonId() == View.NO_ID) {
            ToastUtils.showCenterToast("请选择记忆数量~");
            return;
        }
        if (rgTime.getCheckedRadioButtonId() == View.NO_ID) {
            ToastUtils.showCenterToast("请选择记忆用时~");
            return;
        }
        // The tags must be numeric strings or parseInt throws. A time tag of "2" gives memoryTime
        // 120 s.
        memoryNum = Integer.parseInt((String) findViewById(rgNum.getCheckedRadioButtonId()).getTag());
        memoryTime = Integer.parseInt((String) findViewById(rgTime.getCheckedRadioButtonId()).getTag()) * 60;
        mPresenter.getRememberPaper(3, memoryNum, memoryTime, 0);
    }

    @Override
    public void showPaperInfo(RememberPaperBean bean) {
        paperBean = bean;
        llSelect.setVisibility(View.GONE);
        llRemember.setVisibility(View.VISIBLE);
        adapter.setNewData(bean.list);
        // Each paper restarts the clock from the full time.
        countDownNum = memoryTime;
        titleBar.setRightString(TimeUtils.parseSecondToM3("" + countDownNum));
        // Any earlier timer is stopped so that two cannot tick at once.
        if (task != null) task.stop();
        task = new MyTimeTask(1000, 1000, new TimerTask() {
            @Override
            public void run() {
                // The timer fires on its own thread. The update runs on the UI thread, so
                // countDownNum is only changed there, as it is by the finish button.
                runOnUiThread(() -> {
                    // toAnswer calls finish, so a tick already queued after it is dropped here.
                    if (isFinishing()) return;
                    // The value is shown before it is decremented. With 60 s, tick k shows 61-k;
                    // tick 60 shows 1 and reaches 0, and tick 61 shows 0 and hands off with the
                    // full 60 s as time used.
                    titleBar.setRightString(TimeUtils.parseSecondToM3("" + countDownNum));
                    if (countDownNum != 0) {
                        countDownNum--;
                    } else {
                        ToastUtils.showCenterToast("时间到，去答题");
                        toAnswer(memoryTime);
                    }
                });
            }
        });
        task.start();
    }

    private void toAnswer(int memoryTimeUsed) {
        // task is non-null here, since both callers can run only after showPaperInfo has created
        // it.
        task.stop();
        // The paper goes through DataHolder under "photoData" rather than the intent, so the
        // answer screen must read that key.
        DataHolder.getInstance().setData("photoData", paperBean);
        PhotoAnswerActivity.start(this, memoryNum, memoryTime, memoryTimeUsed);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown when the screen closes before it hands off.
        if (task != null) task.stop();
        super.onDestroy();
    }
}
