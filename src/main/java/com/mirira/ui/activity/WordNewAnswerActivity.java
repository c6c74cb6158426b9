/*
 * Runs a timed answer session for a memory paper passed in as a serialized RememberPaperBean.
 * Items are paged in a view pager, with the page arithmetic assuming 60 items per page, and a
 * per-second countdown of 10 seconds per item runs in the title bar. Answers go to the presenter
 * after the user confirms the commit dialog, or at once when the countdown reaches 0. focusIndex
 * holds the focused item's global index and is kept in step by page changes, the next button and
 * the adapter's callback. On success a refresh event is posted and the answer detail screen
 * replaces this one.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirafen.lib_base.task.MyTimeTask;
import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirafen.lib_common_ui.bean.DialogBean;
import com.mirafen.lib_common_ui.dialog.DialogUtils;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;
import com.mirira.adapter.WordNewAnswerAdapter;
import com.mirira.bean.MemoryAnswerModel;
import com.mirira.bean.RememberPaperBean;
import com.mirira.module.memtool.MemoryContract;
import com.mirira.module.memtool.MemoryModel;
import com.mirira.module.memtool.MemoryPresenter;
import com.mirira.utils.TimeUtils;
import com.tmall.ultraviewpager.UltraViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class WordNewAnswerActivity extends BaseActivity<MemoryPresenter, MemoryModel> implements MemoryContract.AnswerView {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.viewpager)
    UltraViewPager viewpager;
    @BindView(R.id.page_count)
    TextView pageCount;

    private WordNewAnswerAdapter adapter;

    private RememberPaperBean paperBean;

    /**
     * Total answering time in seconds, 10 per item; 100 items give 1000 seconds.
     */
    private int memoryTime;
    private int countDownNum;
    /**
     * Index of the focused item across all pages, not within the current page.
     */
    private int focusIndex = 0;

    private int line1Num;

    public static void start(Context context, RememberPaperBean bean) {
        Intent i = new Intent(context, WordNewAnswerActivity.class);
        i.putExtra("paperBean", bean);
        context.startActivity(i);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_new_word_answer;
    }

    @Override
    protected void initViewAndEvents() {
        titleBar.setOnLeftClickListener(view -> {
            handleBack();
        });

        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (adapter == null) return;
                pageCount.setText(String.format("%s/%s页", position + 1, adapter.getCount()));
                // Focus jumps to the first item of the new page: page index 1 gives 60.
                focusIndex = position * 60;
                adapter.setFocusIndex(position, focusIndex);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData() {
        paperBean = (RememberPaperBean) getIntent().getSerializableExtra("paperBean");
        memoryTime = paperBean.list.size() * 10;
        countDownNum = memoryTime;
        pageCount.setText(String.format("1/%s页", paperBean.formatList.size()));

        // The first callback copies focus changes made inside a page into focusIndex; the second
        // opens the same commit dialog as the commit button.
        adapter = new WordNewAnswerAdapter(this, paperBean.formatList, position -> focusIndex = position, () -> {
            commitData();
        });
        viewpager.setAdapter(adapter);
        titleBar.setRightString(TimeUtils.parseSecondToM3(countDownNum + ""));
        // The timer starts only after countDownNum is set, because every tick reads it.
        initTask();
    }


    @OnClick({R.id.tv_next, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // Compares the global index with the last item, so on item 99 of 100 the user gets
                // a toast instead of moving.
                if (focusIndex == paperBean.list.size() - 1) {
                    ToastUtils.showCenterToast("已到最后一题");
                    return;
                }

                // On a page's last slot (59 on the first page, 119 on the second) the pager moves
                // on and onPageSelected sets focus to the next page's first item; otherwise focus
                // advances by one on the same page.
                if (focusIndex == viewpager.getCurrentItem() * 60 + 60 - 1) {
                    viewpager.setCurrentItem(viewpager.getCurrentItem() + 1, true);
                } else {
                    adapter.setFocusIndex(viewpager.getCurrentItem(), ++focusIndex);
                }
                break;
            case R.id.tv_commit:
                commitData();
                break;
        }
    }


    private void handleBack() {
        DialogBean dialogBean = new DialogBean();
        // Confirming stops the countdown and closes without sending answers; cancelling leaves the
        // timer running.
        dialogBean.showCommonDialog(this, 0, "退出后不保存结果，确认退出？", "",
                "取消", "确定", null, s -> {
                    if (task != null) {
                        task.stop();
                    }

                    finish();
                });
        new DialogUtils(dialogBean).show();
    }

    private void commitData() {

        DialogBean dialogBean = new DialogBean();
        dialogBean.showCommonDialog(this, 0, "确认完成作答并提交结果?", "",
                "取消", "确定", null, s -> {
                    // Once the countdown has reached 0 the timeout submits, so confirming does nothing.
                    if (countDownNum == 0) {
                        return;
                    }
                    if (task != null) {
                        task.stop();
                    }
                    MemoryAnswerModel model = new MemoryAnswerModel();
                    model.memory_time_used = paperBean.memory_time_used;
                    // Time actually spent, for example 1000 - 940 = 60 seconds.
                    model.answer_time_used = memoryTime - countDownNum;
                    model.paper_id = paperBean.info.paper_id;
                    model.result = formatAdapterData();
                    mPresenter.commitMemoryData(model);
                });
        new DialogUtils(dialogBean).show();

    }

    private List<RememberPaperBean.ListBean> formatAdapterData() {
        // Joins the pages back into one list in page order for the submitted result.
        List<List<RememberPaperBean.ListBean>> list = paperBean.formatList;
        List<RememberPaperBean.ListBean> result = new ArrayList<>();
        for (List<RememberPaperBean.ListBean> listBeans : list) {
            result.addAll(listBeans);
        }
        return result;
    }

    /**
     * Submits with the full memoryTime as time used; stopping the task first keeps a later tick
     * from submitting again.
     */
    private void timeOut() {
        if (task != null) {
            task.stop();
        }
        MemoryAnswerModel model = new MemoryAnswerModel();
        model.memory_time_used = paperBean.memory_time_used;
        model.answer_time_used = memoryTime;
        model.paper_id = paperBean.info.paper_id;
        model.result = formatAdapterData();
        mPresenter.commitMemoryData(model);
    }


    private void initTask() {
        if (task != null) {
            task.stop();
        }
        // Ticks every 1000 ms after a 1000 ms delay on a background timer, so the display and the
        // counter are updated on the main thread.
        task = new MyTimeTask(1 * 1000, 1 * 1000, new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    // A tick can arrive after the views have been unbound while the screen closes.
                    if (titleBar == null) {
                        return;
                    }
                    titleBar.setRightString(TimeUtils.parseSecondToM3(countDownNum + ""));


                    // The value is shown before it is decremented, so 0 is displayed on the tick
                    // that submits.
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


    private MyTimeTask task;

    @Override
    protected void onDestroy() {
        // Stops the timer so no tick runs after the screen is destroyed.
        if (task != null) {
            task.stop();
        }
        super.onDestroy();
    }


    @Override
    public void commitDataSuccess() {
        EventBus.getDefault().post(new BaseBean("event_memory_refresh_word_list"));
        WordAnswerDetailActivity.start(this, paperBean.info.paper_id);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same confirm-to-exit dialog as the title bar's left button, so it
        // never closes the screen directly.
        handleBack();
    }
}
