// Stand-in for material-calendarview 2.x, the threetenbp build (com.github.prolificinteractive:material-calendarview), which no registry serves.
package com.prolificinteractive.materialcalendarview.format;

import com.prolificinteractive.materialcalendarview.CalendarDay;

/**
 * The title of the month shown, given its first day.
 */
public interface TitleFormatter {

    CharSequence format(CalendarDay day);
}
