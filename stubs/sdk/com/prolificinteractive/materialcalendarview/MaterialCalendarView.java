// Stand-in for material-calendarview 2.x, the threetenbp build (com.github.prolificinteractive:material-calendarview), which no registry serves.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.format.DateFormatTitleFormatter;
import com.prolificinteractive.materialcalendarview.format.DayFormatter;
import com.prolificinteractive.materialcalendarview.format.TitleFormatter;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.TextStyle;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * One month at a time: a top bar (previous arrow, title, next arrow), the week-day names from
 * Sunday, and the month's days in a 6 x 7 grid. A tap on a day selects it and tells the date
 * listener; the arrows (or goToPrevious/goToNext) change the month within the minimum and maximum
 * dates and tell the month listener. Days outside that range cannot be selected. Decorators are
 * applied every time the month is drawn again.
 */
public class MaterialCalendarView extends LinearLayout {

    private static final int DAYS = 42;

    private final LinearLayout topbar;
    private final TextView title;
    private final TextView buttonPast;
    private final TextView buttonFuture;
    private final CheckedTextView[] dayViews = new CheckedTextView[DAYS];
    private final CalendarDay[] days = new CalendarDay[DAYS];
    private final List<DayViewDecorator> decorators = new ArrayList<>();

    /**
     * First day of the month shown.
     */
    private LocalDate currentMonth = LocalDate.now().withDayOfMonth(1);
    private CalendarDay selectedDate;
    private State state = new State(null, null);
    private TitleFormatter titleFormatter = new DateFormatTitleFormatter(DateTimeFormatter.ofPattern("MMMM yyyy"));
    private DayFormatter dayFormatter = day -> String.valueOf(day.getDay());
    private OnDateSelectedListener onDateSelectedListener;
    private OnMonthChangedListener onMonthChangedListener;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        // None of the library's mcv_ XML attributes are read here, such as selection colour, tile
        // size or first day of week; attrs only reach LinearLayout.
        super(context, attrs);
        setOrientation(VERTICAL);
        int tileHeight = dp(48);

        buttonPast = arrow("‹");
        // Months change only through these arrows or goToPrevious/goToNext, because the stub has
        // no ViewPager; the library also lets the user swipe between months.
        buttonPast.setOnClickListener(v -> goToPrevious());
        buttonFuture = arrow("›");
        buttonFuture.setOnClickListener(v -> goToNext());
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        topbar = new LinearLayout(context);
        topbar.setGravity(Gravity.CENTER_VERTICAL);
        topbar.addView(buttonPast, new LayoutParams(tileHeight, tileHeight));
        topbar.addView(title, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        topbar.addView(buttonFuture, new LayoutParams(tileHeight, tileHeight));
        addView(topbar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout weekDays = new LinearLayout(context);
        for (int i = 0; i < 7; i++) {
            TextView weekDay = new TextView(context);
            weekDay.setGravity(Gravity.CENTER);
            weekDay.setTextColor(0x8A000000);
            // Week-day names always start on Sunday in this stub; by default the library starts
            // the week on the locale's first day of week.
            weekDay.setText(DayOfWeek.SUNDAY.plus(i).getDisplayName(TextStyle.SHORT, Locale.getDefault()));
            weekDays.addView(weekDay, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        addView(weekDays, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tileHeight));

        for (int row = 0; row < DAYS / 7; row++) {
            LinearLayout week = new LinearLayout(context);
            for (int column = 0; column < 7; column++) {
                int index = row * 7 + column;
                CheckedTextView dayView = new CheckedTextView(context);
                dayView.setGravity(Gravity.CENTER);
                dayView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                dayView.setOnClickListener(v -> onDayClicked(days[index]));
                dayViews[index] = dayView;
                week.addView(dayView, new LayoutParams(0, tileHeight, 1));
            }
            addView(week, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tileHeight));
        }
        render();
    }

    public State state() {
        return state;
    }

    public void setTitleFormatter(TitleFormatter titleFormatter) {
        this.titleFormatter = titleFormatter;
        render();
    }

    public void setDayFormatter(DayFormatter dayFormatter) {
        this.dayFormatter = dayFormatter;
        render();
    }

    public void setTopbarVisible(boolean visible) {
        topbar.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        onDateSelectedListener = listener;
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        onMonthChangedListener = listener;
    }

    /**
     * Selects the day (null clears the selection) without telling the date listener.
     */
    public void setSelectedDate(CalendarDay date) {
        selectedDate = date;
        render();
    }

    public CalendarDay getSelectedDate() {
        return selectedDate;
    }

    public void addDecorator(DayViewDecorator decorator) {
        decorators.add(decorator);
        render();
    }

    public void removeDecorators() {
        decorators.clear();
        render();
    }

    /**
     * Asks every decorator again, e.g. after the state they read has changed.
     */
    public void invalidateDecorators() {
        render();
    }

    /**
     * This method is private here, whereas the library's canGoBack is public.
     */
    private boolean canGoBack() {
        return state.minimumDate == null
                || !currentMonth.minusMonths(1).isBefore(state.minimumDate.getDate().withDayOfMonth(1));
    }

    public boolean canGoForward() {
        return state.maximumDate == null || !currentMonth.plusMonths(1).isAfter(state.maximumDate.getDate());
    }

    public void goToPrevious() {
        if (canGoBack()) {
            showMonth(currentMonth.minusMonths(1));
        }
    }

    public void goToNext() {
        if (canGoForward()) {
            showMonth(currentMonth.plusMonths(1));
        }
    }

    private void showMonth(LocalDate month) {
        currentMonth = month;
        render();
        if (onMonthChangedListener != null) {
            onMonthChangedListener.onMonthChanged(this, CalendarDay.from(currentMonth));
        }
    }

    private void onDayClicked(CalendarDay day) {
        selectedDate = day;
        render();
        if (onDateSelectedListener != null) {
            onDateSelectedListener.onDateSelected(this, day, true);
        }
    }

    private boolean isInRange(CalendarDay day) {
        return (state.minimumDate == null || !day.getDate().isBefore(state.minimumDate.getDate()))
                && (state.maximumDate == null || !day.getDate().isAfter(state.maximumDate.getDate()));
    }

    private void commit(State state) {
        this.state = state;
        if (state.minimumDate != null && currentMonth.isBefore(state.minimumDate.getDate().withDayOfMonth(1))) {
            currentMonth = state.minimumDate.getDate().withDayOfMonth(1);
        }
        if (state.maximumDate != null && currentMonth.isAfter(state.maximumDate.getDate())) {
            currentMonth = state.maximumDate.getDate().withDayOfMonth(1);
        }
        render();
    }

    private void render() {
        title.setText(titleFormatter.format(CalendarDay.from(currentMonth)));
        buttonPast.setEnabled(canGoBack());
        buttonPast.setAlpha(canGoBack() ? 1f : 0.3f);
        buttonFuture.setEnabled(canGoForward());
        buttonFuture.setAlpha(canGoForward() ? 1f : 0.3f);

        List<DayViewFacade> facades = new ArrayList<>();
        // The stub calls decorate on each decorator at every redraw, including selection and month
        // changes; the library calls it only when decorators are added, removed or invalidated.
        for (DayViewDecorator decorator : decorators) {
            DayViewFacade facade = new DayViewFacade();
            decorator.decorate(facade);
            facades.add(facade);
        }

        // The grid starts on the Sunday on or before the 1st, matching the Sunday header, whatever
        // the locale.
        LocalDate first = currentMonth.minusDays(currentMonth.getDayOfWeek().getValue() % 7);
        for (int i = 0; i < DAYS; i++) {
            LocalDate date = first.plusDays(i);
            CheckedTextView dayView = dayViews[i];
            if (date.getMonth() != currentMonth.getMonth()) {
                days[i] = null;
                dayView.setVisibility(INVISIBLE);
                continue;
            }
            CalendarDay day = CalendarDay.from(date);
            days[i] = day;
            boolean enabled = isInRange(day);
            dayView.setVisibility(VISIBLE);
            dayView.setEnabled(enabled);
            dayView.setChecked(day.equals(selectedDate));
            dayView.setTextColor(enabled ? 0xDE000000 : 0x42000000);

            SpannableString text = new SpannableString(dayFormatter.format(day));
            Drawable background = null;
            for (int d = 0; d < decorators.size(); d++) {
                if (decorators.get(d).shouldDecorate(day)) {
                    DayViewFacade facade = facades.get(d);
                    for (Object span : facade.spans) {
                        text.setSpan(span, 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                    if (facade.selectionDrawable != null) {
                        background = facade.selectionDrawable;
                    }
                }
            }
            dayView.setText(text);
            dayView.setBackground(background == null ? defaultSelection() : copy(background));
        }
    }

    /**
     * A circle shown while the day is selected.
     */
    private Drawable defaultSelection() {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        // The default selection circle is a fixed green here; the library takes its default
        // selection colour from the theme's accent colour.
        circle.setColor(0xFF8BC34A);
        StateListDrawable selection = new StateListDrawable();
        selection.addState(new int[]{android.R.attr.state_checked}, circle);
        return selection;
    }

    private Drawable copy(Drawable drawable) {
        Drawable.ConstantState constantState = drawable.getConstantState();
        return constantState == null ? drawable : constantState.newDrawable(getResources());
    }

    private TextView arrow(String text) {
        TextView arrow = new TextView(getContext());
        arrow.setText(text);
        arrow.setGravity(Gravity.CENTER);
        arrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        return arrow;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /**
     * The range of dates the calendar allows; change it with edit().
     */
    public class State {

        final CalendarDay minimumDate;
        final CalendarDay maximumDate;

        State(CalendarDay minimumDate, CalendarDay maximumDate) {
            this.minimumDate = minimumDate;
            this.maximumDate = maximumDate;
        }

        public StateBuilder edit() {
            return new StateBuilder(this);
        }
    }

    public class StateBuilder {

        private CalendarDay minimumDate;
        private CalendarDay maximumDate;

        StateBuilder(State state) {
            minimumDate = state.minimumDate;
            maximumDate = state.maximumDate;
        }

        /**
         * @param date the first day allowed, or null for no limit
         */
        public StateBuilder setMinimumDate(CalendarDay date) {
            minimumDate = date;
            return this;
        }

        /**
         * @param date the last day allowed, or null for no limit
         */
        public StateBuilder setMaximumDate(CalendarDay date) {
            maximumDate = date;
            return this;
        }

        /**
         * Applies the range; a month shown outside it is moved to the nearest month inside.
         */
        public void commit() {
            MaterialCalendarView.this.commit(new State(minimumDate, maximumDate));
        }
    }
}
