// Stand-in for material-calendarview 2.x, the threetenbp build (com.github.prolificinteractive:material-calendarview), which no registry serves.
package com.prolificinteractive.materialcalendarview;

public interface OnDateSelectedListener {

    void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected);
}
