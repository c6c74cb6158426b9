/*
 * Wires InterestingLiveFrag to its layout. The constructor finds each required view in source and
 * assigns it into the fragment's package-visible fields. It also attaches debouncing click
 * listeners on course_tab, live_tab and calendar, which all forward to clickView. The view holding
 * each listener is kept in a field so unbind can detach it. unbind clears the fragment's view
 * fields and listeners, and a second call throws because target is already null.
 */
package com.mirira.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirira.R;

public class InterestingLiveFrag_ViewBinding implements Unbinder {
    private InterestingLiveFrag target;
    private View courseTabClickTarget;
    private View liveTabClickTarget;
    private View calendarClickTarget;

    @UiThread
    public InterestingLiveFrag_ViewBinding(final InterestingLiveFrag target, View source) {
        this.target = target;

        View view;
        // course_tab both fills a field and takes a listener, so it is found once as a plain View
        // and then cast; the description string names the field in the error if the view is
        // missing or of the wrong type.
        view = Utils.findRequiredView(source, R.id.course_tab, "field 'courseTab' and method 'clickView'");
        target.courseTab = Utils.castView(view, R.id.course_tab, "field 'courseTab'", TextView.class);
        courseTabClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        target.courseTabLine = Utils.findRequiredViewAsType(source, R.id.course_tab_line, "field 'courseTabLine'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.live_tab, "field 'liveTab' and method 'clickView'");
        target.liveTab = Utils.castView(view, R.id.live_tab, "field 'liveTab'", TextView.class);
        liveTabClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        target.liveTabLine = Utils.findRequiredViewAsType(source, R.id.live_tab_line, "field 'liveTabLine'", ImageView.class);
        target.calendar_point = Utils.findRequiredView(source, R.id.calendar_point, "field 'calendar_point'");
        target.tab_con = Utils.findRequiredViewAsType(source, R.id.tab_con, "field 'tab_con'", ConstraintLayout.class);
        // calendar has no field in the fragment; only its listener is bound, and the view is kept
        // solely so unbind can detach it.
        view = Utils.findRequiredView(source, R.id.calendar, "method 'clickView'");
        calendarClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target to a local and nulling the field first makes a repeated unbind fail fast
        // instead of clearing twice.
        InterestingLiveFrag target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.courseTab = null;
        target.courseTabLine = null;
        target.liveTab = null;
        target.liveTabLine = null;
        target.calendar_point = null;
        target.tab_con = null;

        // Removing the listeners drops each view's reference to the fragment held through the
        // anonymous listener.
        courseTabClickTarget.setOnClickListener(null);
        courseTabClickTarget = null;
        liveTabClickTarget.setOnClickListener(null);
        liveTabClickTarget = null;
        calendarClickTarget.setOnClickListener(null);
        calendarClickTarget = null;
    }
}
