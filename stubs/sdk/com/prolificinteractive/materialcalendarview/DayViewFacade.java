// Stand-in for material-calendarview 2.x, the threetenbp build (com.github.prolificinteractive:material-calendarview), which no registry serves.
package com.prolificinteractive.materialcalendarview;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * What a decorator changes on its days: spans over the day's text, and the drawable behind it.
 */
public class DayViewFacade {

    final List<Object> spans = new ArrayList<>();
    Drawable selectionDrawable;

    DayViewFacade() {
    }

    public void addSpan(Object span) {
        spans.add(span);
    }

    /**
     * Replaces the day's background (by default a circle shown only while the day is selected).
     */
    public void setSelectionDrawable(Drawable drawable) {
        selectionDrawable = drawable;
    }
}
