/*
 * Runs a timed word-memorisation screen. It requests a paper for memoryNum words with a memoryTime
 * limit, splits the returned words into 60-word pages in a horizontal pager, and counts down the
 * remaining seconds. Once showPaperInfo receives the paper, a MyTimeTask ticks on a timer and
 * posts each tick to the UI thread. When the count reaches zero, or the finish button is tapped,
 * the seconds used are stored on the paper and WordNewAnswerActivity opens. The task is stopped on
 * back, finish, time-out and onDestroy.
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
import com.mirafen.lib_base.utils.ActivityUtils;
import com.mirafen.lib_base.utils.DeviceUtil;
import com.mirafen.lib_base.utils.ListUtil;
import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirira.R;
import com.mirira.adapter.WordNewRememberAdapter;
import com.mirira.application.QjyApp;
import com.mirira.bean.RememberPaperBean;
import com.mirira.dialog.MyDialog;
import com.mirira.module.memtool.MemoryContract;
import com.mirira.module.memtool.MemoryModel;
import com.mirira.module.memtool.MemoryPresenter;
import com.mirira.utils.TimeUtils;
import com.tencent.mmkv.MMKV;
import com.tmall.ultraviewpager.UltraViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

public class WordNewRememberActivity extends BaseActivity<MemoryPresenter, MemoryModel> implements MemoryContract.PaperView {
  //剩余时间
  @BindView(R.id.tv_right_clock)
  TextView tvRightClock;
  @BindView(R.id.viewpager)
  UltraViewPager viewpager;
  private MyTimeTask task;
  private int memoryTime;
  private int countDownNum;//剩余时间 单位：s

  private int memoryNum;
  @BindView(R.id.page_count)
  TextView pageCount;
  private WordNewRememberAdapter adapter;
  private RememberPaperBean paperBean;

  @Override
  protected int getContentViewLayoutID() {
    return R.layout.act_new_word_remember;
  }

  public static void start(Context context, int memoryNum, int memoryTime) {
    Intent intent = new Intent(context, WordNewRememberActivity.class);
    intent.putExtra("memoryNum", memoryNum);
    intent.putExtra("memoryTime", memoryTime);
    context.startActivity(intent);
  }

  @Override
  protected void initData() {
    handleGuideImg();
    memoryNum = getIntent().getIntExtra("memoryNum", -1);
    memoryTime = getIntent().getIntExtra("memoryTime", -1);
    // The countdown is set and shown here, but the timer does not start until showPaperInfo has
    // built the pages.
    mPresenter.getRememberPaper(2,memoryNum,memoryTime, 0);
    countDownNum = memoryTime;
    tvRightClock.setText(TimeUtils.parseSecondToM3("" + countDownNum));
  }

  @Override
  protected void initViewAndEvents() {
    mMultipleStateView.setFitsSystemWindows(false);
    //设置方向
    viewpager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
    //设置监听
    viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        // The listener is set before the paper loads, so page events are ignored until an adapter
        // exists. Position 1 of 3 pages shows as "2/3页".
        if (adapter == null) return;
        pageCount.setText(String.format("%s/%s页", position + 1, adapter.getCount()));
        adapter.scrollPageToTop(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    });
  }

  private void handleGuideImg() {
    // The flag key joins the app's version code with "memory_word", so the guide shows for each
    // version code until true is stored under that key.
    if (!MMKV.defaultMMKV().decodeBool(DeviceUtil.getVersionCode(QjyApp.getContext()) + "memory_word", false)) {
      MyDialog.getInstance(27)
          .showUserGuide(R.mipmap.user_guild_memory_word_remember, "memory_word", getSupportFragmentManager(), null);
    }
  }

  @OnClick({R.id.iv_back, R.id.tv_finish_remember})
  public void onViewClicked(View view) {
    // The timer is stopped first so that no tick can reach timeOut after the user has chosen to
    // leave.
    if (task != null) task.stop();
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.tv_finish_remember:
        if (paperBean != null) {
          // Seconds spent are the limit minus the seconds left, e.g. 300 − 240 = 60.
          paperBean.memory_time_used = (memoryTime - countDownNum);
          WordNewAnswerActivity.start(this, paperBean);
          ActivityUtils.get().finish(WordMemorySelectIndexActivity.class);
          finish();
        }
        break;
    }
  }

  @Override
  public void showPaperInfo(RememberPaperBean bean) {
    paperBean = bean;
    List<List<RememberPaperBean.ListBean>> list = handleData(bean.list);
    paperBean.formatList = list;
    adapter = new WordNewRememberAdapter(this, list);
    viewpager.setAdapter(adapter);
    pageCount.setText(String.format("1/%s页", list.size()));
    // initTask stops any earlier task, so a second delivery of the paper replaces the timer rather
    // than running two at once.
    initTask();
  }

  private List<List<RememberPaperBean.ListBean>> handleData(List<RememberPaperBean.ListBean> list) {
    List<List<RememberPaperBean.ListBean>> result = new ArrayList<>();
    if (!ListUtil.isEmpty(list)) {
      // The page count is the ceiling of size/60. For example, 130 words give 130/60 + 1 = 3
      // pages, while 120 words give exactly 2. Each page takes the next 60 words and the last page
      // takes what remains, so 130 words split as 60, 60 and 10. An empty list gives no pages.
      int page = 0;//默认每页 60个词
      if (list.size() % 60 == 0) {
        page = list.size() / 60;
      } else {
        page = list.size() / 60 + 1;
      }
      for (int i = 0; i < page; i++) {
        List<RememberPaperBean.ListBean> wordList = new ArrayList<>();
        if (list.size() >= (i + 1) * 60) {//超过60
          wordList.addAll(list.subList(i * 60, (i + 1) * 60));
        } else {//不满60，取剩余全部
          wordList.addAll(list.subList(i * 60, list.size()));
        }
        result.add(wordList);
      }
    }
    return result;
  }

  private void initTask() {
    if (task != null) task.stop();
    task = new MyTimeTask(1000, 1000, new TimerTask() {
      @Override
      public void run() {
        // The TimerTask runs off the main thread, so the label update and the countdown are posted
        // to the UI thread.
        runOnUiThread(() -> {
          // The binding's unbind sets tvRightClock to null, so ticks still queued after that do
          // nothing.
          if (tvRightClock == null) return;
          tvRightClock.setText(TimeUtils.parseSecondToM3("" + countDownNum));
          // The label shows the value before it is decremented. A limit of 3 therefore shows 3, 2,
          // 1 and 0, and the fourth tick calls timeOut.
          if (countDownNum != 0) {
            countDownNum--;
          } else {//时间到
            timeOut();
          }
        });
      }
    });
    task.start();
  }

  private void timeOut() {
    if (task != null) task.stop();
    ToastUtils.showCenterToast("时间到，去答题");
    // Time ran out, so the full limit counts as used.
    paperBean.memory_time_used = memoryTime;
    WordNewAnswerActivity.start(this, paperBean);
    ActivityUtils.get().finish(WordMemorySelectIndexActivity.class);
    finish();
  }

  @Override
  protected void onDestroy() {
    // Stopping the task here keeps the timer from firing after the activity is gone.
    if (task != null) task.stop();
    super.onDestroy();
  }
}
