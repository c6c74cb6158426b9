/*
 * Shows a month calendar of live lessons and, below it, the list of lessons for the selected day.
 * Swiping to a month asks the presenter for per-day lesson counts, and the answer arrives in
 * showMonthData, which rebuilds the day decorators. Picking a day asks for that day's lessons,
 * which arrive in showDayData and fill the list adapter. The selected date is mirrored in
 * currentYear, currentMonth and currentDay, and the decorators and SelectedSpan compare these with
 * todayDate to choose colours. Tapping a lesson opens live login, a single replay or a replay
 * picker, depending on the lesson's status.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.LineBackgroundSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;
import com.orhanobut.logger.Logger;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.format.DateFormatTitleFormatter;
import com.mirafen.lib_base.utils.DateUtils;
import com.mirafen.lib_base.utils.DisplayUtils;
import com.mirafen.lib_common_ui.base.BaseListActivity;
import com.mirafen.lib_common_ui.dialog.BottomDialog;
import com.mirira.R;
import com.mirira.adapter.LiveCalendarCourseAdapter;
import com.mirira.application.QjyApp;
import com.mirira.application.QjyConfig;
import com.mirira.bean.LiveCalendarBean;
import com.mirira.bean.LiveCalendarItemBean;
import com.mirira.module.common.CommonPresenter;
import com.mirira.module.live.LiveContract;
import com.mirira.module.live.LiveModel;
import com.mirira.module.live.LivePresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.format.DateTimeFormatter;

public class LiveCalendarActiviy extends BaseListActivity<LivePresenter, LiveModel, LiveCalendarCourseAdapter, LiveCalendarItemBean> implements LiveContract.LiveCalendarView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_today)
    TextView tvToday;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.calendarView)
    MaterialCalendarView calendarView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Captured once in initView and used by the today button and by every selected-is-today check;
     * it is not refreshed while the screen stays open.
     */
    private CalendarDay todayDate;
    /**
     * Year, month and day of the selected date; the decorators read these while drawing, so they
     * must be updated before invalidateDecorators runs.
     */
    private int currentYear;
    private int currentMonth;
    private int currentDay;
    /**
     * Month key (year-month) sent with getLiveCalendarData and captured by each HasLiveDecorator
     * to limit its marks to that month.
     */
    private String currentMonthParam;
    /**
     * Day key (year-month-day) sent with every getLiveLessonByDay request, including load-more
     * calls.
     */
    private String currentDayParam;
    /**
     * Days of the month with at least one live lesson, rebuilt by getHasLiveList; it stays null
     * until the first month data arrives, which SelectionDecorator1 checks.
     */
    private List<Integer> hasLiveList;
    private LiveCalendarCourseAdapter calendarCourseAdapter;
    private CommonPresenter commonPresenter;

    /**
     * Opens the screen with no extras; the starting date always comes from the device's current
     * day.
     */
    public static void start(Context context){
        Intent intent = new Intent(context, LiveCalendarActiviy.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_live_calendar;
    }

    @Override
    public void initView() {
        mMultipleStateView.setFitsSystemWindows(false);
        todayDate = CalendarDay.today();
        CalendarDay today = CalendarDay.today();
        currentYear = today.getYear();
        currentMonth = today.getMonth();
        currentDay = today.getDay();
        currentMonthParam = currentYear + "-" + DateUtils.formatNum(currentMonth);
        currentDayParam = currentYear + "-" + DateUtils.formatNum(currentMonth) + "-" + DateUtils.formatNum(currentDay);
        //可选范围：本月1日至一年后同月的最后一天
        calendarView.state()
                .edit()
                .setMaximumDate(CalendarDay.from(today.getYear() + 1, today.getMonth(), DateUtils.getDays(today.getYear() + 1, today.getMonth())))
                .setMinimumDate(CalendarDay.from(today.getYear(), today.getMonth(), 1))
                .commit();
        calendarView.setTitleFormatter(new DateFormatTitleFormatter(DateTimeFormatter.ofPattern("yyyy年MM月")));
        // Selecting a day resets paging to the first page, stores the new date, loads that day's
        // lessons and then invalidates decorators. The invalidation recomputes the selection and
        // today styles against the new currentYear, currentMonth and currentDay.
        calendarView.setOnDateChangedListener((widget, date, selected) -> {
            Logger.i(date.toString());
            loadPageNum = 1;
            currentYear = date.getYear();
            currentMonth = date.getMonth();
            currentDay = date.getDay();
            currentDayParam = currentYear + "-" + DateUtils.formatNum(currentMonth) + "-" + DateUtils.formatNum(currentDay);
            mPresenter.getLiveLessonByDay(currentDayParam);
            calendarView.invalidateDecorators();
        });
        // Swiping to another month only refreshes the live-day marks; the selected day and its
        // lesson list stay as they were.
        calendarView.setOnMonthChangedListener((widget, date) -> {
            currentMonthParam = date.getYear() + "-" + DateUtils.formatNum(date.getMonth());
            mPresenter.getLiveCalendarData(currentMonthParam);
        });
        // Only the first month's marks are requested here; the day list is loaded separately by
        // initData.
        mPresenter.getLiveCalendarData(currentMonthParam);
        calendarView.setSelectedDate(CalendarDay.today());
        // Until showMonthData rebuilds the set, only the today marker is shown.
        calendarView.addDecorator(new TodayDecorator());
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

    @Override
    public void refreshComplete() {

    }

    @Override
    public void loadPageListData(int loadPageNum) {
        mPresenter.getLiveLessonByDay(currentDayParam);
    }

    @Override
    public LiveCalendarCourseAdapter getAdapter() {
        // Starts empty; the adapter is kept in calendarCourseAdapter so the click handler can read
        // the tapped item.
        calendarCourseAdapter = new LiveCalendarCourseAdapter(null);
        calendarCourseAdapter.setOnItemClickListener((adapter, view, position) -> {
            LiveCalendarItemBean bean = calendarCourseAdapter.getItem(position);
            handleItemClick(bean);
        });
        return calendarCourseAdapter;
    }

    @Override
    protected void initData() {
        mPresenter.getLiveLessonByDay(currentDayParam);
    }

    @OnClick({R.id.iv_back, R.id.tv_today})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Resets the selection to the date captured at start-up, reloads that day's lessons
            // and scrolls the calendar back to its first month.
            case R.id.tv_today:
                currentYear = todayDate.getYear();
                currentMonth = todayDate.getMonth();
                currentDay = todayDate.getDay();
                currentDayParam = currentYear + "-" + DateUtils.formatNum(currentMonth) + "-" + DateUtils.formatNum(currentDay);
                calendarView.setSelectedDate(CalendarDay.today());
                calendarView.invalidateDecorators();
                mPresenter.getLiveLessonByDay(currentDayParam);
                goToFirstMonth();
                break;
        }
    }

    @Override
    public void showMonthData(LiveCalendarBean bean) {
        calendarView.removeDecorators();
        calendarView.addDecorator(new TodayDecorator());
        calendarView.addDecorator(new SelectionDecorator());
        calendarView.addDecorator(new HasLiveDecorator(bean));
        calendarView.addDecorator(new SelectionDecorator1());
    }

    @Override
    public void showDayData(List<LiveCalendarItemBean> list) {
        // Load-more is switched off after every result, since each request returns a whole day.
        showListData(list);
        setLoadMoreEnable(false);
        // The empty-state view is inflated on every call and replaces the previous one on the
        // adapter.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_empty_top, null);
        TextView emptyContent = view.findViewById(R.id.empty_content);
        emptyContent.setText("没有直播课哦～");
        adapter.setEmptyView(view);
    }

    /**
     * The position in the list stands for the day of the month, so index i maps to day i + 1. For
     * example, counts 0, 2, 0, 1 give days 2 and 4. The result also replaces the shared
     * hasLiveList field, and an empty list gives an empty result.
     */
    private List<Integer> getHasLiveList(List<LiveCalendarBean.ListBean> list) {
        hasLiveList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).count > 0) {
                hasLiveList.add(i + 1);
            }
        }
        return hasLiveList;
    }

    /**
     * Marks today's cell by hiding the day number with a transparent text colour and letting
     * SelectedSpan draw a ring and the character 今 in its place.
     */
    private class TodayDecorator implements DayViewDecorator {

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            CalendarDay date = CalendarDay.today();
            return date.getYear() == day.getYear() && date.getMonth() == day.getMonth() && date.getDay() == day.getDay();
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.addSpan(new ForegroundColorSpan(Color.parseColor("#00000000")));
            view.addSpan(new SelectedSpan("#00000000", true));
        }
    }

    /**
     * Puts the live-lesson background on those days of one month whose entries have a count above
     * zero.
     */
    private class HasLiveDecorator implements DayViewDecorator {
        private List<Integer> dates;
        /**
         * Field initialisers run before the constructor body, so this takes the month key that is
         * current when showMonthData builds the decorator.
         */
        private String month = currentMonthParam;
        public HasLiveDecorator(LiveCalendarBean bean) {
            dates = getHasLiveList(bean.list);
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            // A day in another month with the same day number is not marked, because the month key
            // must also match.
            return month.equals(day.getYear() + "-" + DateUtils.formatNum(day.getMonth())) && dates.contains(day.getDay());
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.setSelectionDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.drawable_calendar_live_trans));
        }
    }

    /**
     * Styles the selected day with the selection circle. When the selected day is today, the
     * number is hidden so TodayDecorator's 今 stays visible; otherwise the number turns orange and
     * gets an orange ring.
     */
    private class SelectionDecorator implements DayViewDecorator {

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            // getSelectedDate is read for each day tested, so after invalidateDecorators the
            // decorator follows the current selection.
            return calendarView.getSelectedDate().getYear() == day.getYear() && calendarView.getSelectedDate().getMonth() == day.getMonth() && calendarView.getSelectedDate().getDay() == day.getDay();
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.setSelectionDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.circle_fbeace));
            // currentYear, currentMonth and currentDay mirror the selection, so this tests whether
            // today is the selected day.
            if (currentYear == todayDate.getYear() && currentMonth == todayDate.getMonth() && currentDay == todayDate.getDay()) {
                view.addSpan(new ForegroundColorSpan(Color.parseColor("#00000000")));
            } else {
                view.addSpan(new ForegroundColorSpan(Color.parseColor("#ff8c00")));
                view.addSpan(new SelectedSpan("#ff8c00", false));
            }
        }
    }



    /**
     * Same styling as SelectionDecorator but with the live-selected drawable, applied only when
     * the selected day's number is in hasLiveList.
     */
    private class SelectionDecorator1 implements DayViewDecorator {

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            // hasLiveList holds only day numbers, so this compares the day of the month; the null
            // check covers the time before any month data arrives.
            return calendarView.getSelectedDate().getYear() == day.getYear() && calendarView.getSelectedDate().getMonth() == day.getMonth() && calendarView.getSelectedDate().getDay() == day.getDay() && hasLiveList != null && hasLiveList.contains(day.getDay());
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.setSelectionDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.drawable_calendar_live_selected));
            if (currentYear == todayDate.getYear() && currentMonth == todayDate.getMonth() && currentDay == todayDate.getDay()) {
                view.addSpan(new ForegroundColorSpan(Color.parseColor("#00000000")));
            } else {
                view.addSpan(new ForegroundColorSpan(Color.parseColor("#ff8c00")));
                view.addSpan(new SelectedSpan("#ff8c00", false));
            }
        }
    }

    /**
     * Draws a 1 dp ring of 19 dp radius behind a day cell and, for today, the character 今 in bold
     * orange text.
     */
    private class SelectedSpan implements LineBackgroundSpan {
        private String color;
        private boolean isToday;

        public SelectedSpan(String color, boolean isToday) {
            this.color = color;
            this.isToday = isToday;
        }

        @Override
        public void drawBackground(Canvas c, Paint paint, int left, int right, int top, int baseline, int bottom, CharSequence text, int start, int end, int lnum) {
            Paint circlePaint = new Paint();
            Paint textPaint = new Paint();
            circlePaint.setAntiAlias(true);
            circlePaint.setStyle(Paint.Style.STROKE);
            circlePaint.setStrokeWidth(DisplayUtils.dip2px(1));
            circlePaint.setColor(Color.parseColor(color));
            textPaint.setAntiAlias(true);
            textPaint.setTextSize(DisplayUtils.dip2px(13));
            textPaint.setFakeBoldText(true); // 字体加粗
            // The ring is orange when today is selected. Otherwise it is transparent for the today
            // span, so only 今 shows, and orange for a selected span. The colour passed to the
            // constructor is overridden in every branch.
            if (currentYear == todayDate.getYear() && currentMonth == todayDate.getMonth() && currentDay == todayDate.getDay()) {
                circlePaint.setColor(Color.parseColor("#ff8c00"));
            } else {
                if (isToday) {
                    circlePaint.setColor(Color.parseColor("#00000000"));
                } else {
                    circlePaint.setColor(Color.parseColor("#ff8c00"));
                }
            }
            textPaint.setColor(Color.parseColor("#ff8c00"));
            // The subtraction is done in int before the conversion to float, so an odd width loses
            // half a pixel: a 101-pixel cell gives a centre of 50.
            float centerX = (right - left) / 2;
            float centerY = (bottom - top) / 2;
            float radius = DisplayUtils.dip2px(19);
            c.drawCircle(centerX, centerY, radius, circlePaint);
            if (isToday) {
                // The text starts at x = radius on the line's baseline rather than being centred
                // in the ring.
                c.drawText("今", radius, baseline, textPaint);
            }
        }
    }

    /**
     * Status 2 and 3 fetch course info and then do live login, status 5 opens replays, and any
     * other status does nothing. The presenter is created on the first tap and reused after that.
     */
    private void handleItemClick(LiveCalendarItemBean bean) {
        if (commonPresenter == null) {
            commonPresenter = new CommonPresenter();
        }
        if (bean.status == 2 || bean.status == 3) {
            //直播中或者即将开播
            commonPresenter.getCourseInfo(bean.id, data -> commonPresenter.doLiveLogin(LiveCalendarActiviy.this, bean.title, bean.course_id, bean.id, bean.allow_evaluate, data));
        } else if (bean.status == 5) {
            //回放课
            if (bean.replays.size() == 1) {
                //回放只有一节，直接登录回放
                ReplayLoginInfo replayLoginInfo = new ReplayLoginInfo();
                // The viewer token is the lesson's student_pwd, and the viewer name is taken from
                // QjyApp.getUser_2().
                replayLoginInfo.setUserId(QjyConfig.CC_VIDEO_USERID);
                replayLoginInfo.setRoomId(bean.room_id);
                replayLoginInfo.setLiveId(bean.replays.get(0).live_id);
                replayLoginInfo.setRecordId(bean.replays.get(0).record_id);
                replayLoginInfo.setViewerName(QjyApp.getUser_2().name);
                replayLoginInfo.setViewerToken(bean.student_pwd);
                commonPresenter.doReplyLiveLogin(LiveCalendarActiviy.this, replayLoginInfo, bean.title, bean.course_id, bean.id);
            } else {
                //回放多节弹出回放列表
                BottomDialog bottomDialog = BottomDialog.getInstance(6);
                // BottomDialog type 6 gets the replay list in its arguments. The cast requires the
                // list object itself to be Serializable, or it throws ClassCastException. An empty
                // replay list also takes this branch.
                Bundle bundle = new Bundle();
                bundle.putSerializable("replayList", (Serializable) bean.replays);
                bottomDialog.setArguments(bundle);
                bottomDialog.setOnVideoReplayItemClicker(position -> {
                    // A replay with no replay URL but a video id plays as plain video; every other
                    // case, including one with both set, goes through replay login for that
                    // position.
                    if (TextUtils.isEmpty(bean.replays.get(position).replay_url) && !TextUtils.isEmpty(bean.replays.get(position).video_id)) {
                        //没有直播链接 但是有视频id 直接跳转到视频播放页
                        VideoPlayActivity.start(LiveCalendarActiviy.this, bean.replays.get(position).video_id, bean.course_id, bean.id);
                    } else {
                        ReplayLoginInfo replayLoginInfo = new ReplayLoginInfo();
                        replayLoginInfo.setUserId(QjyConfig.CC_VIDEO_USERID);
                        replayLoginInfo.setRoomId(bean.room_id);
                        replayLoginInfo.setLiveId(bean.replays.get(position).live_id);
                        replayLoginInfo.setRecordId(bean.replays.get(position).record_id);
                        replayLoginInfo.setViewerName(QjyApp.getUser_2().name);
                        replayLoginInfo.setViewerToken(bean.student_pwd);
                        commonPresenter.doReplyLiveLogin(LiveCalendarActiviy.this, replayLoginInfo, bean.title, bean.course_id, bean.id);
                    }
                }).show(getSupportFragmentManager(), "");
            }

        }
    }

    /**
     * The allowed range covers the current month plus twelve more, so twelve steps back from the
     * farthest month reach the first one.
     */
    private void goToFirstMonth() {
        for (int i = 0; i < 12; i++) {
            calendarView.goToPrevious();
        }
    }
}
