// Stand-in for material-calendarview 2.x, the threetenbp build (com.github.prolificinteractive:material-calendarview), which no registry serves.
package com.prolificinteractive.materialcalendarview;

import org.threeten.bp.LocalDate;

/**
 * A calendar date; months run from 1 (January) to 12.
 */
public final class CalendarDay {

    private final LocalDate date;

    private CalendarDay(LocalDate date) {
        this.date = date;
    }

    public static CalendarDay today() {
        return from(LocalDate.now());
    }

    public static CalendarDay from(int year, int month, int day) {
        return from(LocalDate.of(year, month, day));
    }

    /**
     * This method is package-private and keeps a null date, which fails later in getYear and
     * similar calls; the library's from(LocalDate) is public and returns null for a null date.
     */
    static CalendarDay from(LocalDate date) {
        return new CalendarDay(date);
    }

    public LocalDate getDate() {
        return date;
    }

    public int getYear() {
        return date.getYear();
    }

    public int getMonth() {
        return date.getMonthValue();
    }

    public int getDay() {
        return date.getDayOfMonth();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CalendarDay && date.equals(((CalendarDay) o).date);
    }

    @Override
    public int hashCode() {
        return date.hashCode();
    }

    /**
     * E.g. "CalendarDay{2024-3-5}".
     */
    @Override
    public String toString() {
        return "CalendarDay{" + getYear() + "-" + getMonth() + "-" + getDay() + "}";
    }
}
