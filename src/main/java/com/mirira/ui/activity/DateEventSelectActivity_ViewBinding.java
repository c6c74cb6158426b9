/*
 * Binds DateEventSelectActivity's view fields to the views with matching ids and routes taps on
 * tv_start to onViewClicked; unbind reverses this. The one-argument constructor searches the
 * activity's decor view, and the two-argument one searches any given root. Every lookup runs in
 * the constructor, so a missing or mistyped view fails at bind time rather than at first use.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirira.R;
import com.mirira.view.ScaleTextView;

public class DateEventSelectActivity_ViewBinding implements Unbinder {
    private DateEventSelectActivity target;

    /**
     * Kept only so that unbind can detach the click listener from the same view.
     */
    private View tvStartView;

    public DateEventSelectActivity_ViewBinding(DateEventSelectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DateEventSelectActivity_ViewBinding(final DateEventSelectActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.cb_20, "field 'cb20'");
        target.cb20 = Utils.castView(view, R.id.cb_20, "field 'cb20'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.cb_40, "field 'cb40'");
        target.cb40 = Utils.castView(view, R.id.cb_40, "field 'cb40'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.cb_60, "field 'cb60'");
        target.cb60 = Utils.castView(view, R.id.cb_60, "field 'cb60'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.cb_80, "field 'cb80'");
        target.cb80 = Utils.castView(view, R.id.cb_80, "field 'cb80'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.cb_100, "field 'cb100'");
        target.cb100 = Utils.castView(view, R.id.cb_100, "field 'cb100'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.cb_120, "field 'cb120'");
        target.cb120 = Utils.castView(view, R.id.cb_120, "field 'cb120'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.cb_minute_5, "field 'cbMinute5'");
        target.cbMinute5 = Utils.castView(view, R.id.cb_minute_5, "field 'cbMinute5'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'onViewClicked'");
        target.tvStart = Utils.castView(view, R.id.tv_start, "field 'tvStart'", ScaleTextView.class);
        tvStartView = view;
        // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a fast
        // double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        DateEventSelectActivity target = this.target;
        // Target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cb20 = null;
        target.cb40 = null;
        target.cb60 = null;
        target.cb80 = null;
        target.cb100 = null;
        target.cb120 = null;
        target.cbMinute5 = null;
        target.tvStart = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        tvStartView.setOnClickListener(null);
        tvStartView = null;
    }
}
