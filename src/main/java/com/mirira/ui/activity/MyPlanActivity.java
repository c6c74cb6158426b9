/*
 * Shows and edits the user's study plan for one word book. initData asks the presenter for the
 * plan of the book id passed to start, and showCurrentStudyPlan fills the header, the reminder
 * switch and two linked wheels: one lists daily word counts and the other lists total study days.
 * userPlan, wordDayMap and dayWordMap are shared state set there, so the wheel listeners,
 * calculateTime and the click handlers all depend on a plan having arrived first. Picking a book
 * in the horizontal list, a SwitchBookEvent or a successful reset each request a plan again. A
 * successful plan change redraws the progress bar and posts an EventBus notice.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mirafen.lib_base.utils.CommonUtil;
import com.mirafen.lib_base.utils.DateUtils;
import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirafen.lib_common_ui.base.BaseListActivity;
import com.mirafen.lib_common_ui.bean.DialogBean;
import com.mirafen.lib_common_ui.dialog.DialogUtils;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirafen.lib_common_ui.view.QjySeekBar;
import com.mirafen.lib_image_loader.app.ImageLoaderManager;
import com.mirira.R;
import com.mirira.adapter.MyPlanBookListAdapter;
import com.mirira.application.QjyApp;
import com.mirira.bean.UserStudyPlanBean;
import com.mirira.bean.WordBookItemBean;
import com.mirira.bean.event.SwitchBookEvent;
import com.mirira.module.newstudyflow.NewStudyFlowContract;
import com.mirira.module.newstudyflow.NewStudyFlowModel;
import com.mirira.module.newstudyflow.NewStudyFlowPresenter;
import com.mirira.view.MyConstraintLayout;
import com.mirira.view.ScaleTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的计划
 */
public class MyPlanActivity extends BaseListActivity<NewStudyFlowPresenter, NewStudyFlowModel, MyPlanBookListAdapter, WordBookItemBean>
        implements NewStudyFlowContract.MyPlanView, NewStudyFlowContract.WordBookListView, NewStudyFlowContract.BookPlanView {
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;//标题栏
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_book_name)
    TextView tvBookName;//课程名称
    @BindView(R.id.iv_book)
    SimpleDraweeView ivBook;//封面
    @BindView(R.id.tv_date_start)
    TextView tvDateStart;//开始时间
    @BindView(R.id.wheel_view_num)
    WheelView wheelViewNum;//单词个数
    @BindView(R.id.wheel_view_day)
    WheelView wheelViewDay;//学习天数
    @BindView(R.id.tv_date_complete)
    TextView tvDateComplete;//完成时间
    @BindView(R.id.tv_review_num)
    TextView tvReviewNum;//复习个数
    @BindView(R.id.tv_study_time)
    TextView tvStudyTime;//学习时间
    @BindView(R.id.iv_switch)
    ImageView ivSwitch;//学习是否提醒开关
    @BindView(R.id.tv_review_plan)
    ScaleTextView tvReviewPlan;//复习计划
    @BindView(R.id.tv_6)
    TextView tv6;//已学习单词/已复习单词
    @BindView(R.id.tv_reset_plan)
    ScaleTextView tvResetPlan;//重置计划
    @BindView(R.id.constraintLayout_1)
    MyConstraintLayout constraintLayout1;
    @BindView(R.id.tv_change_book)
    TextView tvChangeBook;//切换书籍
    @BindView(R.id.tv_word_learned)
    TextView tvWordLearned;//已学习单词个数
    @BindView(R.id.tv_word_total)
    TextView tvWordTotal;//总共单词个数
    @BindView(R.id.seekBar)
    QjySeekBar seekBar;

    /**
     * Set only by showCurrentStudyPlan; every method that reads book_info or plan_info goes
     * through it.
     */
    private UserStudyPlanBean userPlan;//用户当前学习计划
    /**
     * Maps a position on the word wheel to the position in study_day_list of that step's day;
     * rebuilt by getWheelWordList.
     */
    private Map<Integer, Integer> wordDayMap;
    /**
     * Maps a position on the day wheel to the first word-wheel position with the same day, or 0;
     * rebuilt by getWheelDayList.
     */
    private Map<Integer, Integer> dayWordMap;
    private boolean isOpenNotification;//是否开启通知提醒

    /**
     * The book id goes in as the "bookId" extra, and initData reads it back with -1 as the default
     * when it is absent.
     */
    public static void start(Context context, int bookId) {
        Intent intent = new Intent(context, MyPlanActivity.class);
        intent.putExtra("bookId", bookId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_my_plan;
    }

    @Override
    public void initView() {
        initWheelView();
        // Fills the progress bar from the app-wide QjyApp.userPlan before the fetched plan
        // arrives; changePlanSuccess later redraws it from the presenter's result.
        setView(QjyApp.userPlan);
    }

    /**
     * The seek bar's max is the book's word count, so with word_num 2000 and total_finished 350
     * the texts read "350" and "/2000" and the bar sits at 350 of 2000.
     */
    private void setView(UserStudyPlanBean plan) {
        tvWordLearned.setText("" + plan.plan_info.total_finished);
        tvWordTotal.setText("/" + plan.book_info.word_num);
        seekBar.setMax(plan.book_info.word_num);
        seekBar.setProgress(plan.plan_info.total_finished);
    }

    private void initWheelView() {
        wheelViewNum.setCyclic(false);
        wheelViewDay.setCyclic(false);

        wheelViewNum.setDividerColor(ContextCompat.getColor(getApplicationContext(), R.color.transparent));// 设置分割线的颜色
        wheelViewNum.setTextSize(18);// 设置选中item文字的大小
        wheelViewNum.setLineSpacingMultiplier(2);// 设置间距
        wheelViewDay.setDividerColor(ContextCompat.getColor(getApplicationContext(), R.color.transparent));// 设置分割线的颜色
        wheelViewDay.setTextSize(18);// 设置选中item文字的大小
        wheelViewDay.setLineSpacingMultiplier(2);// 设置间距

        // Moving the word wheel moves the day wheel to the linked position. The completion date is
        // begin_at plus that day total minus one, so a 30-day option gives a date 29 days after
        // begin_at.
        wheelViewNum.setOnItemSelectedListener(index -> {
            wheelViewDay.setCurrentItem(wordDayMap.get(index));
            String timeCompleteTxt = DateUtils.getNewAddDate(userPlan.plan_info.begin_at, (userPlan.book_info.study_day_list.get(wordDayMap.get(index))) - 1, "yyyy年MM月dd日");
            tvDateComplete.setText(timeCompleteTxt);
            calculateTime();
        });
        // Here the wheel position indexes study_day_list directly, and dayWordMap moves the word
        // wheel to match.
        wheelViewDay.setOnItemSelectedListener(index -> {
            wheelViewNum.setCurrentItem(dayWordMap.get(index));
            String timeCompleteTxt = DateUtils.getNewAddDate(userPlan.plan_info.begin_at, (userPlan.book_info.study_day_list.get(index)) - 1, "yyyy年MM月dd日");
            tvDateComplete.setText(timeCompleteTxt);
            calculateTime();
        });
    }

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
        // The book list scrolls sideways.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        return manager;
    }

    @Override
    public MyPlanBookListAdapter getAdapter() {
        MyPlanBookListAdapter bookListAdapter = new MyPlanBookListAdapter(null);
        // Two child views react to taps: a book card selects that book, and constraintLayout1
        // opens the book picker.
        bookListAdapter.addChildClickViewIds(R.id.constraintLayout, R.id.constraintLayout1);
        bookListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.constraintLayout:
                    bookListAdapter.setSelectedPosition(position);//设置选中一行
                    // The fetched plan comes back through showCurrentStudyPlan and repaints the
                    // whole plan panel for that book.
                    mPresenter.getUserCurrentStudyPlan(bookListAdapter.getItem(position).id);
                    break;
                case R.id.constraintLayout1:
                    ToastUtils.showCenterToast("添加词书");
                    SelectBookNewActivity.start(this);
                    break;
                default:
                    break;
            }
        });
        return bookListAdapter;
    }

    @Override
    public void loadPageListData(int page) {

    }

    @Override
    public void refreshComplete() {

    }

    @Override
    protected void initData() {
        // A missing extra sends -1 as the book id.
        int bookId = getIntent().getIntExtra("bookId", -1);
        mPresenter.getUserCurrentStudyPlan(bookId);
    }

    @OnClick({R.id.iv_switch, R.id.tv_reset_plan, R.id.tv_change_book, R.id.tv_review_plan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_switch:
                // The toggle request goes out only when CommonUtil.isFastClick() returns true. It
                // asks for the opposite of the current state, and the local flag changes only in
                // setStudyRemindIsOpenSuccess.
                if (CommonUtil.isFastClick()) {
                    if (isOpenNotification) {
                        mPresenter.setStudyRemindIsOpen(0);
                    } else {
                        mPresenter.setStudyRemindIsOpen(1);
                    }
                }
                break;
            case R.id.tv_change_book://更换课程
                SwitchBookNewActivity.start(this);
                break;
            case R.id.tv_reset_plan://重置计划
                DialogBean dialogBean1 = new DialogBean();
                // Confirming sends the book id as a string, and the reply comes back through
                // resetPlanSuccess.
                dialogBean1.showCommonDialog(this, 0, "提示", "重置后无撤销，词书更新至未学状态，确定将计划重置？", "取消", "确定", null, s -> {
                    mPresenter.resetUserPlan(userPlan.book_info.book_id + "");
                });
                new DialogUtils(dialogBean1).show();
                break;
            case R.id.tv_review_plan://复习计划 / 实施该计划
                // Sends the word count at the word wheel's current position with true, so
                // changePlanSuccess closes the screen afterwards.
                if (userPlan.plan_info.status == 3) {
                    mPresenter.changePlan(userPlan.book_info.book_id, userPlan.book_info.study_step_list.get(wheelViewNum.getCurrentItem()).step, true);
                } else {
                    mPresenter.changePlan(userPlan.book_info.book_id, userPlan.book_info.study_step_list.get(wheelViewNum.getCurrentItem()).step, true);
                }
                break;
        }
    }

    //---------------------------M到V----------------------------------------------------------------------------------------------
    //==================================切换计划相关================================================
    //我的计划详情
    @Override
    public void showCurrentStudyPlan(UserStudyPlanBean plan) {
        // Stored first because the wheel builders and calculateTime below read userPlan.
        userPlan = plan;
        tvBookName.setText(plan.book_info.title);
        ImageLoaderManager.display(ivBook, plan.book_info.cover_url);
        tvDateStart.setText(plan.plan_info.begin_at);
        tvDateComplete.setText(plan.plan_info.left_date);

        // The reset button is shown only when allow_reset equals 1.
        if (plan.plan_info.allow_reset == 1) {
            //显示重置按钮
            tvResetPlan.setVisibility(View.VISIBLE);
        } else {
            //隐藏
            tvResetPlan.setVisibility(View.GONE);
        }

        // Status 3 switches both labels to the review wording.
        if (plan.plan_info.status == 3) {
            //已复习
            tv6.setText("已复习单词");
            tvReviewPlan.setText("复习该计划");
        } else {
            tv6.setText("已学习单词");
            tvReviewPlan.setText("实施该计划");
        }
        tvReviewNum.setText(plan.plan_info.total_finished + "");

        // The reminder state comes from the app setting rather than the plan.
        isOpenNotification = QjyApp.getSetting().enable_word_prompt == 1;
        switchRemindView(isOpenNotification);

        // getWheelDayList fills dayWordMap and getWheelWordList fills wordDayMap. Both must exist
        // before setCurrentItem on the day wheel below and before the selection listeners fire.
        List<String> wheelDayList = getWheelDayList();
        wheelViewDay.setAdapter(new ArrayWheelAdapter(wheelDayList));

        List<String> wheelWordList = getWheelWordList();
        wheelViewNum.setAdapter(new ArrayWheelAdapter(wheelWordList));

        wheelViewNum.setVisibility(View.GONE);
        wheelViewDay.setVisibility(View.GONE);
        wheelViewNum.setVisibility(View.VISIBLE);
        wheelViewDay.setVisibility(View.VISIBLE);
        // Finds the wheel label that matches the plan's daily count, for example plan_number 20
        // matches "20个".
        int i = wheelWordList.indexOf(userPlan.plan_info.plan_number + "个");
        wheelViewNum.setCurrentItem(i);
        wheelViewDay.setCurrentItem(wordDayMap.get(i));
        calculateTime();

        if (userPlan.plan_info.plan_type == 2) {
            // plan_type 2 is passed to constraintLayout1 as its intercept flag, and any other type
            // clears it.
            constraintLayout1.setIntercept(true);
        } else {
            constraintLayout1.setIntercept(false);
        }
        if (userPlan.plan_info.status == 3) {
            //已复习
            mPresenter.changePlan(userPlan.book_info.book_id, userPlan.book_info.study_step_list.get(wheelViewNum.getCurrentItem()).step, false);
        } else {
            mPresenter.changePlan(userPlan.book_info.book_id, userPlan.book_info.study_step_list.get(wheelViewNum.getCurrentItem()).step, false);
        }
    }

    @Override
    public void changePlanSuccess(UserStudyPlanBean planBean, boolean isFinish) {
        // Redraws progress from the returned plan and tells subscribers about the change. The
        // screen closes only when the caller asked for it, as the tv_review_plan click does.
        setView(planBean);
        EventBus.getDefault().post(new BaseBean("event_change_plan_success"));
        if (isFinish) {
            finish();
        }
    }

    @Override
    public void setStudyRemindIsOpenSuccess() {
        // Flipped only after the server confirms, so the icon and the stored setting follow the
        // accepted state.
        isOpenNotification = !isOpenNotification;
        switchRemindView(isOpenNotification);
    }

    @Override
    public void resetPlanSuccess() {
        // Fetches the same book's plan again so the panel shows the reset state, and tells other
        // subscribers to refresh.
        mPresenter.getUserCurrentStudyPlan(userPlan.book_info.book_id);
        EventBus.getDefault().post(new BaseBean("event_refresh_user_plan"));
    }

    @Override
    public void showWordBookList(List<WordBookItemBean> list) {
        // Only the first book with is_current 1 is marked and has its plan fetched. If no book is
        // flagged, nothing is selected or loaded.
        for (int i = 0; i < list.size(); i++) {
            //选中正在使用的课程
            if (list.get(i).plan.is_current == 1) {
                adapter.setCurrentPosition(i);
                mPresenter.getUserCurrentStudyPlan(list.get(i).id);
                break;
            }
        }
    }

    //==================================切换计划相关================================================

    //---------------------------公共方法----------------------------------------------------------------------------------------------
    //开关按钮样式切换
    private void switchRemindView(boolean isOpen) {
        // Besides swapping the icon, writes enable_word_prompt back to the app setting, which
        // showCurrentStudyPlan reads on its next run.
        if (isOpen) {
            ivSwitch.setImageResource(R.mipmap.icon_switch_open);
            //修改本地配置
            QjyApp.getSetting().enable_word_prompt = 1;
        } else {
            ivSwitch.setImageResource(R.mipmap.icon_switch_close);
            //修改本地配置
            QjyApp.getSetting().enable_word_prompt = 0;
        }
    }

    /**
     * Labels look like "30天". With study_day_list [10, 20, 40] and steps {40 words, 10 days}, {20,
     * 20}, {10, 40}, dayWordMap becomes {0:0, 1:1, 2:2}.
     */
    private List<String> getWheelDayList() {
        List<String> list = new ArrayList<>();
        dayWordMap = new HashMap<>();
        for (int i = 0; i < userPlan.book_info.study_day_list.size(); i++) {
            int result = userPlan.book_info.study_day_list.get(i);
            list.add(result + "天");
            dayWordMap.put(i, getWordIndexByDay(result));
        }
        return list;
    }

    /**
     * Labels look like "20个". indexOf gives -1 when a step's day is not in study_day_list. In the
     * example above wordDayMap is {0:0, 1:1, 2:2}.
     */
    private List<String> getWheelWordList() {
        wordDayMap = new HashMap<>();
        List<String> list = new ArrayList<>();
        for (int i = 0; i < userPlan.book_info.study_step_list.size(); i++) {
            UserStudyPlanBean.BookInfoBean.StudyDayBean result = userPlan.book_info.study_step_list.get(i);
            list.add(result.step + "个");
            wordDayMap.put(i, userPlan.book_info.study_day_list.indexOf(result.day));
        }
        return list;
    }

    /**
     * Linear scan that returns the first step whose day matches, or 0 when none does.
     */
    private int getWordIndexByDay(int day) {
        for (int i = 0; i < userPlan.book_info.study_step_list.size(); i++) {
            if (day == userPlan.book_info.study_step_list.get(i).day) {
                return i;
            }
        }
        return 0;
    }

    private void calculateTime() {
        int index = wheelViewNum.getCurrentItem();
        // Multiplies the selected daily word count by time_pre_word, then shows the result divided
        // by 60 with integer division: 20 words × 9 gives 180 and shows "3", and 20 × 10 gives 200
        // and also shows "3".
        int totalTime = userPlan.book_info.study_step_list.get(index).step * userPlan.plan_info.time_pre_word;
        tvStudyTime.setText((totalTime / 60) + "");

    }

    //---------------------------事件通知----------------------------------------------------------------------------------------------
    //切换成功通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(SwitchBookEvent baseBean) {
        mPresenter.getUserCurrentStudyPlan(baseBean.bookId);
    }
}
