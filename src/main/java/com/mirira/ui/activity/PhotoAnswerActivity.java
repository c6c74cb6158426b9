/*
 * Runs a timed answering round for a photo-memory paper. The paper comes from DataHolder under
 * "photoData" and is shown in a three-column grid. A countdown of ten seconds per memorised item
 * shows the time left in the title bar. Answers are sent through the presenter in one of two ways:
 * the user confirms the commit dialog, which cancels the timer first, or the timer runs out and
 * submits 1.2 s later, with isTimeOut stopping the dialog from sending again. When the send
 * succeeds, commitDataSuccess broadcasts a refresh event, opens the detail screen for the same
 * paper and closes this one.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirafen.lib_common_ui.base.BaseListActivity;
import com.mirafen.lib_common_ui.bean.DialogBean;
import com.mirafen.lib_common_ui.dialog.DialogUtils;
import com.mirafen.lib_common_ui.view.CommonTextView;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;
import com.mirira.adapter.PhotoAnswerAdapter;
import com.mirira.bean.MemoryAnswerModel;
import com.mirira.bean.RememberPaperBean;
import com.mirira.module.memtool.MemoryContract;
import com.mirira.module.memtool.MemoryModel;
import com.mirira.module.memtool.MemoryPresenter;
import com.mirira.module.selfstudy.start.DataHolder;
import com.mirira.utils.TimeUtils;
import com.mirira.view.ScaleTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 拍摄结果答题
 */
public class PhotoAnswerActivity extends BaseListActivity<MemoryPresenter, MemoryModel, PhotoAnswerAdapter, RememberPaperBean.ListBean> implements MemoryContract.PaperView, MemoryContract.AnswerView {
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.recycle_view)
    SwipeRecyclerView recycleView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.commit)
    CommonTextView commit;
    @BindView(R.id.next)
    ScaleTextView next;
    @BindView(R.id.cl_bottom)
    ConstraintLayout clBottom;
    /**
     * Created in getAdapter. setData fills it, and toCommit reads the answers back from it.
     */
    private PhotoAnswerAdapter photoAnswerAdapter;
    /**
     * Read from the intent. Multiplied by 10 it gives the answer time limit in seconds.
     */
    private int memoryNum;
    /**
     * Sent unchanged, apart from the int cast, as memory_time_used.
     */
    private long leftTime;
    private RememberPaperBean.InfoBean info;
    /**
     * Whole seconds left at the last tick. toCommit subtracts it from the limit to get the time
     * used.
     */
    private long remainingSeconds;
    private CountDownTimer count;
    /**
     * Only onFinish sets this. The commit dialog checks it so it does not send a second time.
     */
    private boolean isTimeOut;//是否已超时

    /**
     * These extra keys must match the ones initData reads.
     */
    public static void start(Context context, int memoryNum, int memoryTime, long leftTime) {
        Intent intent = new Intent(context, PhotoAnswerActivity.class);
        intent.putExtra("memory_num", memoryNum);
        intent.putExtra("memoryTime", memoryTime);
        intent.putExtra("leftTime", leftTime);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_photo_answer;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        // Refresh and load-more are both switched off because setData fills the list once and
        // loadPageListData does nothing.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        return refreshLayout;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recycleView;
    }

    @Override
    public void loadPageListData(int page) {

    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(this, 3);
    }

    @Override
    public PhotoAnswerAdapter getAdapter() {
        // Starts with no data. setData supplies the list once the timer is created.
        photoAnswerAdapter = new PhotoAnswerAdapter(null, true);
        return photoAnswerAdapter;
    }

    @Override
    protected void initData() {
        // memoryNum is read before setData because the timer length depends on it. The default of
        // 0 gives a zero-length timer.
        memoryNum = getIntent().getIntExtra("memory_num", 0);
        getIntent().getIntExtra("memoryTime", 0);
        leftTime = getIntent().getLongExtra("leftTime", 0);
        // Needs a RememberPaperBean stored under "photoData". setData reads bean.info at once.
        RememberPaperBean bean = (RememberPaperBean) DataHolder.getInstance().getData("photoData");
        setData(bean);
    }

    @Override
    public void initView() {
        // The title bar's back arrow goes through the same confirmation as the system back key.
        titleBar.setOnLeftClickListener(v -> handleBack());
    }

    @Override
    public void refreshComplete() {

    }

    @OnClick({R.id.commit, R.id.next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commit:
                DialogBean dialogBean = new DialogBean();
                dialogBean.showCommonDialog(this, 0, "确认完成作答并提交结果?", "", "取消", "确定",
                        null, text -> {
                            // Time is up: onFinish has already submitted these answers.
                            if (isTimeOut) {
                                return;
                            }
                            // Cancelling here stops onFinish from sending the same answers a
                            // second time after this manual send.
                            count.cancel();
                            toCommit();
                        });
                new DialogUtils(dialogBean).show();
                break;
            case R.id.next:
                photoAnswerAdapter.setNextForce();
                break;
            default:
                break;
        }
    }

    private void setData(RememberPaperBean bean) {
        info = bean.info;
        // The length is memoryNum × 10 s with a tick every second. For example, memoryNum 6 gives
        // 60 000 ms, so the title starts near 60 s.
        count = new CountDownTimer(memoryNum * 10 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates: 42 999 ms left becomes 42.
                remainingSeconds = millisUntilFinished / 1000;
                String time = remainingSeconds + "";
                titleBar.setRightString(TimeUtils.parseSecondToM1(time));
            }

            @Override
            public void onFinish() {
                // Set before the delayed send so that a commit-dialog confirmation arriving
                // meanwhile returns early.
                isTimeOut = true;
                ToastUtils.showCenterToast("时间到，查看结果");
                // Submits 1.2 s after the toast instead of at once, unless the user has left the
                // screen meanwhile (退出后不保存结果).
                titleBar.postDelayed(() -> {
                    if (!isFinishing()) {
                        toCommit();
                    }
                }, 1200);
            }
        };
        // The timer starts before the list is filled, so the countdown begins as soon as the
        // screen gets its data.
        count.start();
        photoAnswerAdapter.setNewData(bean.list);

    }

    private void toCommit() {
        //is_correct：两次都对为2，两次都错为0，其余为1
        List<RememberPaperBean.ListBean> data = photoAnswerAdapter.getData();
        // The first pass writes is_correct back onto the adapter's items. For example, first right
        // and last wrong gives 1.
        for (RememberPaperBean.ListBean dataBean : data) {
            if (dataBean.is_correct_last && dataBean.is_correct_first) {
                dataBean.is_correct = 2;
            } else if (!dataBean.is_correct_first && !dataBean.is_correct_last) {
                dataBean.is_correct = 0;
            } else {
                dataBean.is_correct = 1;
            }
        }
        MemoryAnswerModel memoryAnswerModel = new MemoryAnswerModel();
        memoryAnswerModel.paper_id = info.paper_id;
        memoryAnswerModel.memory_time_used = (int) (leftTime);
        // Time used is the limit minus the seconds left. For example, memoryNum 6 with 42 s left
        // gives 60 − 42 = 18.
        memoryAnswerModel.answer_time_used = (int) (memoryNum * 10 - remainingSeconds);
        memoryAnswerModel.result = new ArrayList<>();
        // The second pass copies the items into fresh beans. The user's answer_first_name and
        // answer_last_name go into first_name and last_name, so the request carries only the id,
        // the grade and the answers.
        for (RememberPaperBean.ListBean dataBean : photoAnswerAdapter.getData()) {
            RememberPaperBean.ListBean listBean = new RememberPaperBean.ListBean();
            listBean.is_correct = dataBean.is_correct;
            listBean.answer_id = dataBean.answer_id;
            listBean.first_name = dataBean.answer_first_name;
            listBean.last_name = dataBean.answer_last_name;
            memoryAnswerModel.result.add(listBean);
        }
        // The presenter reports success through commitDataSuccess.
        mPresenter.commitMemoryData(memoryAnswerModel);
    }

    @Override
    protected void onDestroy() {
        // Stops ticks and onFinish from running against a destroyed screen.
        if (count != null) {
            count.cancel();
        }
        super.onDestroy();
    }

    //答题提交成功
    @Override
    public void commitDataSuccess() {
        // Other screens listening for this event string refresh their photo list. The note screen
        // sends the same event.
        EventBus.getDefault().post(new BaseBean("event_memory_refresh_photo_list"));
        PhotoAnswerDetailActivity.start(this, info.paper_id);
        finish();
    }

    @Override
    public void showPaperInfo(RememberPaperBean bean) {

    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    private void handleBack() {
        DialogBean dialogBean = new DialogBean();
        dialogBean.showCommonDialog(this, 0, "退出后不保存结果，确认退出？", "", "取消", "确定",
                null, text -> {
                    // count is null if setData never ran, so the check avoids a crash when leaving
                    // early.
                    if (count != null) {
                        count.cancel();
                    }
                    finish();
                });
        new DialogUtils(dialogBean).show();
    }
}
