/*
 * Shows a month calendar of study-plan days alongside a paged word list for the selected day, fed
 * by the presenter's month and day queries. initView seeds today's year, month and day fields and
 * the unpadded "year-month" and "year-month-day" request keys. The calendar listeners then rewrite
 * those keys and re-query whenever the user picks a day or pages months. showMonthData rebuilds
 * every day decorator from the month response, and showDayData fills the status text, empty view
 * and list. Both call handleButton with the latest month and day beans, so whichever response
 * arrives second decides the share and today-task buttons.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.style.ForegroundColorSpan;
import android.text.style.LineBackgroundSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.orhanobut.logger.Logger;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;
import com.mirafen.lib_base.utils.DateUtils;
import com.mirafen.lib_base.utils.DeviceUtil;
import com.mirafen.lib_base.utils.DisplayUtils;
import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirafen.lib_common_ui.base.BaseListActivity;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;
import com.mirira.adapter.CalendarWordListAdapter;
import com.mirira.application.QjyApp;
import com.mirira.bean.CalendarDayBean;
import com.mirira.bean.CalendarMonthBean;
import com.mirira.bean.CalendarWordBean;
import com.mirira.bean.ExerciseToCBean;
import com.mirira.dialog.MyDialog;
import com.mirira.module.newstudyflow.NewStudyFlowContract;
import com.mirira.module.newstudyflow.NewStudyFlowModel;
import com.mirira.module.newstudyflow.NewStudyFlowPresenter;
import com.mirira.module.selfstudy.start.DataHolder;
import com.mirira.view.MyMaterialCalendarView;
import com.mirira.view.ScaleTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CalendarActivity extends BaseListActivity<NewStudyFlowPresenter, NewStudyFlowModel, CalendarWordListAdapter,
        CalendarWordBean> implements NewStudyFlowContract.CalendarView {

    /**
     * Page size sent with every day query: on day selection, on the refresh event, on resume and
     * when paging through loadPageListData.
     */
    private final int pageSize = 10;
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.rl_arrow_left)
    RelativeLayout rlArrowLeft;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.iv_arrow_right)
    ImageView ivArrowRight;
    @BindView(R.id.rl_arrow_right)
    RelativeLayout rlArrowRight;
    @BindView(R.id.tv_current_date)
    TextView tvCurrentDate;
    @BindView(R.id.tv_plan_status)
    TextView tvPlanStatus;
    @BindView(R.id.tv_total_days)
    TextView tvTotalDays;
    @BindView(R.id.tv_total_checked)
    TextView tvTotalChecked;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.calendarView)
    MyMaterialCalendarView calendarView;
    @BindView(R.id.tv_reissue_card)
    TextView tvReissueCard;
    @BindView(R.id.constraint_date)
    ConstraintLayout constraintDate;
    @BindView(R.id.tv_today_share)
    ScaleTextView tvTodayShare;
    @BindView(R.id.tv_today_task)
    ScaleTextView tvTodayTask;

    /**
     * Day request key built as year-month-day without zero padding, so month 3 and day 5 end in
     * "-3-5". isToday checks in showDayData and handleButton rebuild today in the same format to
     * compare against it.
     */
    private String currentDayParam;
    /**
     * Month request key as year-month without padding. The month-change listener keeps it in sync,
     * and every resume re-sends it.
     */
    private String currentMonthParam;
    /**
     * Day-of-month numbers of plan days, rebuilt by getDataStr each time a PlanDecorator is
     * constructed.
     */
    private List<Integer> planList;
    /**
     * Day-of-month numbers with status 2, rebuilt by getDataCompleteList. It stays null until the
     * first month response, which is why SelectionDecorator1 and TodayDecorator check for null.
     */
    private List<Integer> planCompleteList;
    /**
     * Fixed once in initView. The selection decorators compare the selected day against this
     * value, while other checks call CalendarDay.today() afresh.
     */
    private CalendarDay todayDate;
    /**
     * Parts of the selected day. They start at today, the date-change listener updates them, and
     * isBeforeToday and the selection decorators read them.
     */
    private int currentYear;
    private int currentMonth;
    private int currentDay;
    /**
     * Day passed along as the make-up date. showDayData sets it only when it shows the make-up
     * button and resets it to null otherwise.
     */
    private String supplement_day;
    /**
     * Latest day and month responses, each null until its first arrival; handleButton checks both
     * for null.
     */
    private CalendarDayBean dayBean;
    private CalendarMonthBean monthBean;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_calendarview;
    }

    /**
     * Starts the screen with no extras; all of its initial state is derived from today's date.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CalendarActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        todayDate = CalendarDay.today();
        CalendarDay today = CalendarDay.today();
        currentYear = today.getYear();
        currentMonth = today.getMonth();
        currentDay = today.getDay();
        // Header text is the year, a dot and a two-digit month, so month 3 shows as ".03". The
        // request keys below stay unpadded.
        String year = "" + today.getYear() + ".";
        String month = today.getMonth() >= 10 ? today.getMonth() + "" : "0" + today.getMonth();
        tvDate.setText(year + month);
        currentMonthParam = today.getYear() + "-" + today.getMonth();
        currentDayParam = today.getYear() + "-" + today.getMonth() + "-" + today.getDay();
        calendarView.setTopbarVisible(false);
        // Caps navigation at the last day of the current month, with DateUtils.getDays supplying
        // that day number. As a result canGoForward is false while the current month is shown, and
        // the right arrow dims.
        calendarView.state().edit()
                .setMaximumDate(CalendarDay.from(today.getYear(), today.getMonth(), DateUtils.getDays(today.getYear(), today.getMonth())))
                .commit();
        // Selecting a day resets paging to page 1 and reloads that day's first page.
        // invalidateDecorators re-runs shouldDecorate so the selection decorators move to the new
        // day.
        calendarView.setOnDateChangedListener((widget, date, selected) -> {
            Logger.i(date.toString());
            loadPageNum = 1;

            currentYear = date.getYear();
            currentMonth = date.getMonth();
            currentDay = date.getDay();
            currentDayParam = currentYear + "-" + currentMonth + "-" + currentDay;
            mPresenter.selectCalendarByDay(currentDayParam, 1, pageSize);
            calendarView.invalidateDecorators();
        });
        // Paging months updates the header and the month key, then reloads month data, which
        // rebuilds the decorators in showMonthData. The selected day and its word list are left
        // unchanged.
        calendarView.setOnMonthChangedListener((widget, date) -> {
            currentMonthParam = date.getYear() + "-" + date.getMonth();
            String year1 = "" + date.getYear() + ".";
            String month1 = date.getMonth() >= 10 ? date.getMonth() + "" : "0" + date.getMonth();
            tvDate.setText(year1 + month1);
            enableRightArrow();
            mPresenter.selectCalendarByMonth(currentMonthParam);
        });
        // Labels today's cell with the character "今" instead of its number, matching days by their
        // toString form.
        calendarView.setDayFormatter(day -> {
            if ((CalendarDay.today()).toString().equals(day.toString())) {
                return "今";
            } else {
                return day.getDay() + "";
            }
        });
        // Initial selection agrees with currentDayParam as set above, so the first day query and
        // the highlighted cell match.
        calendarView.setSelectedDate(CalendarDay.today());
        // Side margin that centres a 300dp date strip, minus 12dp on each side. For example, with
        // a screen width of 1080px, dip2px(300)=900 and dip2px(12)=36, the margin is
        // (1080-900)/2-36 = 54px.
        int paddingLeft = (DeviceUtil.getScreenWidth(QjyApp.getContext()) - DisplayUtils.dip2px(300)) / 2 -
                DisplayUtils.dip2px(12);
        AppBarLayout.LayoutParams layoutParams = new AppBarLayout.LayoutParams(AppBarLayout.LayoutParams
                .MATCH_PARENT, DisplayUtils.dip2px(50));
        layoutParams.setMargins(paddingLeft, 0, paddingLeft, 0);
        constraintDate.setLayoutParams(layoutParams);
        enableRightArrow();

    }

    /**
     * Sets the right arrow to 20% opacity when the calendar cannot page forward. It has to be
     * re-run after each month change, because canGoForward depends on the month shown.
     */
    private void enableRightArrow() {
        if (calendarView.canGoForward()) {
            ivArrowRight.setAlpha(1f);
        } else {
            ivArrowRight.setAlpha(0.2f);
        }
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
        return new LinearLayoutManager(this);
    }

    /**
     * Paging callback from the base list class. It reuses currentDayParam, so later pages belong
     * to the day last selected.
     */
    @Override
    public void loadPageListData(int page) {
        mPresenter.selectCalendarByDay(currentDayParam, page, pageSize);
    }

    @Override
    public CalendarWordListAdapter getAdapter() {
        // Adds a blank 60dp footer view, leaving empty space below the last row of the list.
        CalendarWordListAdapter adapter = new CalendarWordListAdapter(null);
        TextView tv = new TextView(this);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                DisplayUtils.dip2px(60));
        tv.setLayoutParams(lp);
        adapter.addFooterView(tv);
        return adapter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-queries both month and day on every resume, so returning from a study screen
        // refreshes the marks and requests page 1 of the selected day again.
        mPresenter.selectCalendarByMonth(currentMonthParam);
        mPresenter.selectCalendarByDay(currentDayParam, 1, pageSize);
    }

    @Override
    public void showDayData(CalendarDayBean bean) {
        // Reads bean.current_day and QjyApp.userPlan.plan_info without null checks, so both must
        // be present in the response and app state.
        dayBean = bean;
        CalendarDay today = CalendarDay.today();
        tvCurrentDate.setText(bean.current_day.day);
        // Make-up button appears only for plan_type 2, a day status of 3 and a selected day before
        // today. isBeforeToday compares the selected-day fields, not the day string in the bean.
        if (QjyApp.userPlan.plan_info.plan_type == 2 && bean.current_day.status == 3 && isBeforeToday()) {
            supplement_day = bean.current_day.day;
            tvReissueCard.setVisibility(View.VISIBLE);
        } else {
            supplement_day = null;
            tvReissueCard.setVisibility(View.GONE);
        }
        boolean isToday = (today.getYear() + "-" + today.getMonth() + "-" + today.getDay()).equals(currentDayParam);
        String status = isToday ? "今日" : "当日";
        // monthBean may still be null here if the month response has not arrived yet; handleButton
        // then hides the share button.
        handleButton(monthBean, dayBean);
        // A fresh empty view is inflated for each response. The status-2 branch sets no empty
        // text, so the layout's own text and image stay as inflated.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_top, null);
        TextView emptyContent = emptyView.findViewById(R.id.empty_content);
        ImageView emptyImg = emptyView.findViewById(R.id.empty_img);
        if (bean.current_day.status == 1) {
            tvPlanStatus.setText(status + "无计划");
            tvPlanStatus.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_5f5f5f));
            emptyContent.setText("小趣陪伴你之后的每一天");
            emptyImg.setVisibility(View.VISIBLE);
        } else if (bean.current_day.status == 2) {
            tvPlanStatus.setText("学习计划已完成");
            tvPlanStatus.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_5bad17));
        } else if (bean.current_day.status == 3) {
            tvPlanStatus.setText("学习计划未完成");
            tvPlanStatus.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_5f5f5f));
            //当日未完成
            if (isToday) {
                emptyContent.setText("学习计划未完成");
                emptyImg.setVisibility(View.GONE);
            } else if (QjyApp.userPlan.plan_info.plan_type == 2) {
                emptyContent.setText("学习计划未完成");
                emptyImg.setVisibility(View.GONE);
            } else {
                emptyContent.setText("要继续加油~");
                emptyImg.setVisibility(View.VISIBLE);
            }
        }
        adapter.setEmptyView(emptyView);
        // Hands the list to the base class, which shows the empty view set above when the list is
        // empty.
        showListData(bean.list);
    }

    @Override
    public void showMonthData(CalendarMonthBean bean) {
        monthBean = bean;
        tvTotalDays.setText("" + bean.total_days);
        tvTotalChecked.setText("" + bean.total_checked);
        handleButton(monthBean, dayBean);
        // Clears all decorators before re-adding them so month changes do not stack marks. The
        // constructors of the first two decorators also refill planList and planCompleteList,
        // which SelectionDecorator1 and TodayDecorator read later.
        calendarView.removeDecorators();
        calendarView.addDecorator(new PlanDecorator(bean.current_month));
        calendarView.addDecorator(new PlanFinishDecorator(bean.current_month));
        // Order matters: for a selected completed day, SelectionDecorator1 is applied after
        // SelectionDecorator, so its filled drawable replaces the transparent one.
        calendarView.addDecorator(new SelectionDecorator());
        calendarView.addDecorator(new SelectionDecorator1());
        calendarView.addDecorator(new TodayDecorator());
        calendarView.addDecorator(new TodayAfterDecorator());
    }

    @Override
    public void skipPreschoolTestSuccess() {
        // Once the pre-school test has been skipped, it asks other screens to refresh the user
        // plan, then starts study for supplement_day.
        EventBus.getDefault().post(new BaseBean("event_refresh_user_plan"));
        mPresenter.startStudy("study", -5, -1, supplement_day);
    }


    @Override
    public void showExerciseToCData(ExerciseToCBean bean) {

        // When show_new_word_list is 1, the make-up day is passed straight to
        // RemoveMasterWordActivity. Otherwise it goes through DataHolder under "supplement_day"
        // before ExerciseToCActivity opens.
        if (bean.info.show_new_word_list == 1) {
            RemoveMasterWordActivity.start(this, bean.info.first_review_id,
                    supplement_day, bean.info.show_new_word_list);
        } else {
            DataHolder.getInstance().setData("supplement_day", supplement_day);
            ExerciseToCActivity.start(this, "to_c_begin_calender_start_study", "to_c_begin_calender_start_study", bean.info.first_review_id);
        }
    }

    @Override
    public void refreshComplete() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(BaseBean event) {
        // Reacts only to "event_refresh_user_calendar" by reloading page 1 of the selected day;
        // the month data is not re-queried here.
        String msgType = event.msgType;
        switch (msgType) {
            case "event_refresh_user_calendar":
                loadPageNum = 1;
                mPresenter.selectCalendarByDay(currentDayParam, 1, pageSize);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.rl_arrow_left, R.id.rl_arrow_right, R.id.tv_reissue_card, R.id.tv_today_task, R.id.tv_today_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_arrow_left:
                // Moving a month fires the month-changed listener, which reloads month data; the
                // arrow opacity is then recomputed for the new month.
                calendarView.goToPrevious();
                enableRightArrow();
                break;
            case R.id.rl_arrow_right:
                calendarView.goToNext();
                enableRightArrow();
                break;
            case R.id.tv_reissue_card:
                reissueCard();
                break;
            case R.id.tv_today_task:
                //回到今天
                finish();
                break;
            case R.id.tv_today_share:
                //去分享
                ShareActivity.start(this, 1, QjyApp.userPlan.plan_info.plan_id + "");
                break;
            default:
                break;
        }
    }

    /**
     * 补卡
     */
    private void reissueCard() {
        // A preschool_review_id of 0 opens a dialog with two choices. One starts the pre-school
        // test (ExerciseToCActivity with -2, make-up day stored in DataHolder). The other skips it
        // through the presenter, which ends in skipPreschoolTestSuccess starting study. A positive
        // id goes straight to the test, and a negative id starts study at once.
        if (QjyApp.userPlan.plan_info.preschool_review_id == 0) {
            MyDialog evaluationDialogFragment = MyDialog.getInstance(12);
            evaluationDialogFragment.showEvaluationDialog(getSupportFragmentManager(),
                    QjyApp.getUser_2().name + "，很高兴见到你！我是你的智能AI老师小趣。接下来通过学前简短的测评，更加了解你自己！",
                    v -> {
                        DataHolder.getInstance().setData("supplement_day", supplement_day);
                        ExerciseToCActivity.start(CalendarActivity.this, "to_c_begin_calender_pre_school",
                                "to_c_begin_calender_pre_school", -2);
                        evaluationDialogFragment.dismiss();
                    }, v -> {
                        mPresenter.skipPreschoolTest();
                        evaluationDialogFragment.dismiss();
                    });
        } else if (QjyApp.userPlan.plan_info.preschool_review_id > 0) {
            DataHolder.getInstance().setData("supplement_day", supplement_day);
            ExerciseToCActivity.start(CalendarActivity.this, "to_c_begin_calender_pre_school",
                    "to_c_begin_calender_pre_school", -2);
        } else {
            mPresenter.startStudy("study", -5, -1, supplement_day);
        }
    }

    /**
     * Turns the month list into 1-based day numbers where is_plan_day is 1, treating index 0 as
     * day 1. Flags at indices 0 and 4, for example, give [1, 5].
     */
    private List<Integer> getDataStr(List<CalendarMonthBean.CurrentMonthBean.ListBean> list) {
        planList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).is_plan_day == 1) {
                planList.add(i + 1);
            }
        }
        return planList;
    }

    /**
     * Same index-to-day mapping for entries with status 2; the result is also stored in
     * planCompleteList.
     */
    private List<Integer> getDataCompleteList(List<CalendarMonthBean.CurrentMonthBean.ListBean> list) {
        planCompleteList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).status == 2) {
                planCompleteList.add(i + 1);
            }
        }
        return planCompleteList;
    }

    /**
     * Puts a dot under plan days. It matches by day-of-month only, so it depends on the calendar
     * showing the month whose list was loaded.
     */
    private class PlanDecorator implements DayViewDecorator {

        private List<Integer> dates;

        public PlanDecorator(CalendarMonthBean.CurrentMonthBean bean) {
            dates = getDataStr(bean.list);
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            return dates.contains(day.getDay());

        }

        @Override
        public void decorate(DayViewFacade view) {
            //每个日期下面会增加一个标记⚫
            view.addSpan(new DotSpan(3f, Color.parseColor("#ff8c00")));
        }
    }

    /**
     * Completed days get white text on a filled selection drawable.
     */
    private class PlanFinishDecorator implements DayViewDecorator {

        private List<Integer> dates;

        public PlanFinishDecorator(CalendarMonthBean.CurrentMonthBean bean) {
            dates = getDataCompleteList(bean.list);
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            return dates.contains(day.getDay());

        }

        @Override
        public void decorate(DayViewFacade view) {
            view.addSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")));
            view.setSelectionDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.circle_ff8c00_28));
        }
    }

    /**
     * Decorates the selected day: transparent base drawable, text color and a ring from
     * SelectedSpan.
     */
    private class SelectionDecorator implements DayViewDecorator {

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            return calendarView.getSelectedDate().getYear() == day.getYear() &&
                    calendarView.getSelectedDate().getMonth() == day.getMonth() &&
                    calendarView.getSelectedDate().getDay() == day.getDay();
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.setSelectionDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.circle_00000000));
            // The current fields always hold the selected day, so this tests whether the selection
            // is the day stored in todayDate; if so, the text color is fully transparent.
            if (currentYear == todayDate.getYear() &&
                    currentMonth == todayDate.getMonth() &&
                    currentDay == todayDate.getDay()) {
                view.addSpan(new ForegroundColorSpan(Color.parseColor("#00000000")));
            } else {
                view.addSpan(new ForegroundColorSpan(Color.parseColor("#333333")));
            }
            view.addSpan(new SelectedSpan());
        }
    }

    /**
     * Selected day that is also completed: filled drawable, white text unless it is today, plus
     * the same ring.
     */
    private class SelectionDecorator1 implements DayViewDecorator {

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            return calendarView.getSelectedDate().getYear() == day.getYear() &&
                    calendarView.getSelectedDate().getMonth() == day.getMonth() &&
                    calendarView.getSelectedDate().getDay() == day.getDay() && planCompleteList != null &&
                    planCompleteList.contains(day.getDay());
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.setSelectionDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.circle_ff8c00_28));
            if (currentYear == todayDate.getYear() &&
                    currentMonth == todayDate.getMonth() &&
                    currentDay == todayDate.getDay()) {
                view.addSpan(new ForegroundColorSpan(Color.parseColor("#00000000")));
            } else {
                view.addSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")));
            }
            view.addSpan(new SelectedSpan());
        }
    }

    /**
     * Compares the selected day with today by year, then month, then day. Selecting day 4 when
     * today is day 5 of the same month gives true, and the same day gives false.
     */
    private boolean isBeforeToday() {
        CalendarDay today = CalendarDay.today();
        if (currentYear < today.getYear()) {
            return true;
        } else if (currentYear == today.getYear()) {
            if (currentMonth < today.getMonth()) {
                return true;
            } else if (currentMonth == today.getMonth() && currentDay < today.getDay()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same ordering with strict "greater than", so today itself is not after today.
     */
    private boolean isAfterToday(CalendarDay day) {
        CalendarDay today = CalendarDay.today();
        if (day.getYear() > today.getYear()) {
            return true;
        } else if (day.getYear() == today.getYear()) {
            if (day.getMonth() > today.getMonth()) {
                return true;
            } else if (day.getMonth() == today.getMonth() && day.getDay() > today.getDay()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Greys out every day later than today.
     */
    private class TodayAfterDecorator implements DayViewDecorator {

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            return isAfterToday(day);
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.addSpan(new ForegroundColorSpan(Color.parseColor("#b3b3b3")));
        }
    }

    private class TodayDecorator implements DayViewDecorator {

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            CalendarDay today = CalendarDay.today();
            return today.getYear() == day.getYear() &&
                    today.getMonth() == day.getMonth() &&
                    today.getDay() == day.getDay();
        }

        @Override
        public void decorate(DayViewFacade view) {
            // Today's text turns white when today's day number is in planCompleteList and dark
            // otherwise.
            if (planCompleteList != null && planCompleteList.contains(todayDate.getDay())) {
                view.addSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")));
            } else {
                view.addSpan(new ForegroundColorSpan(Color.parseColor("#333333")));
            }
        }
    }

    /**
     * 选择日期
     */
    private class SelectedSpan implements LineBackgroundSpan {

        public SelectedSpan() {

        }

        @Override
        public void drawBackground(Canvas canvas, Paint paint, int left, int right, int top, int baseline, int
                bottom,
                                   CharSequence text, int start, int end, int lnum) {
            // Draws a 1dp stroked ring of radius 22dp. The centre is half the line width and
            // height measured from the canvas origin, so it assumes the line starts at zero.
            Paint p = new Paint();
            p.setAntiAlias(true);
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeWidth(DisplayUtils.dip2px(1));
            p.setColor(Color.parseColor("#ff8c00"));
            canvas.drawCircle((right - left) / 2f, (bottom - top) / 2f, DisplayUtils.dip2px(22), p);
        }

    }

    /**
     * On a day other than today both buttons hide. On today, share shows only when both beans
     * exist, the day status is 2 and today_have_shared is 0. The today-task button shows when the
     * day status is 3.
     */
    private void handleButton(CalendarMonthBean monthBean, CalendarDayBean dayBean) {
        //当日日期
        CalendarDay today = CalendarDay.today();
        boolean isToday = (today.getYear() + "-" + today.getMonth() + "-" + today.getDay()).equals(currentDayParam);
        if (isToday) {
            //今天的计划完成，并且没有分享过
            if (monthBean != null && dayBean != null && dayBean.current_day.status == 2 && monthBean.today_have_shared == 0) {
                //显示分享
                tvTodayShare.setVisibility(View.VISIBLE);
            } else {
                tvTodayShare.setVisibility(View.GONE);
            }
            if (dayBean != null && dayBean.current_day.status == 3) {
                //显示回到今天的任务
                tvTodayTask.setVisibility(View.VISIBLE);
            } else {
                tvTodayTask.setVisibility(View.GONE);
            }
        } else {
            tvTodayShare.setVisibility(View.GONE);
            tvTodayTask.setVisibility(View.GONE);
        }
    }
}
