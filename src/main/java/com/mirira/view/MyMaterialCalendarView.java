package com.mirira.view;

import android.content.Context;
import android.util.AttributeSet;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

/**
 * The study calendar's month view (CalendarActivity). It is the MaterialCalendarView itself under
 * the app's own name, so its layouts can refer to it.
 */
public class MyMaterialCalendarView extends MaterialCalendarView {

    public MyMaterialCalendarView(Context context) {
        super(context);
    }

    public MyMaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
