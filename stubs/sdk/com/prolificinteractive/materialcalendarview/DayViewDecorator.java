// Stand-in for material-calendarview 2.x, the threetenbp build (com.github.prolificinteractive:material-calendarview), which no registry serves.
package com.prolificinteractive.materialcalendarview;

/**
 * Changes how some days look: decorate fills a facade that is applied to every day for which
 * shouldDecorate is true. Decorators apply in the order they were added.
 */
public interface DayViewDecorator {

    boolean shouldDecorate(CalendarDay day);

    void decorate(DayViewFacade view);
}
