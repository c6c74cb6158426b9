/*
 * Connects the answer screen's layout to NumberRememberAnswerActivity. The constructor looks up
 * each required view by id, stores it in the activity's fields, and attaches click listeners to
 * fifteen controls: the line toggle text and icon, the back icon, the keypad digits 0 to 9, delete
 * and finish. Every one of those listeners calls the single onViewClicked method, which switches
 * on the view id. unbind undoes this, nulling the activity fields and detaching the listeners, and
 * it may be called only once.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirira.R;

/**
 * Holds the clickable views separately from the activity fields so that unbind can detach their
 * listeners after the activity's references are cleared.
 */
public class NumberRememberAnswerActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; unbind uses that to detect a second call.
     */
    private NumberRememberAnswerActivity target;

    private View tvLineView;
    private View imgLineView;
    private View ivBackView;
    private View num1View;
    private View num2View;
    private View num3View;
    private View num4View;
    private View num5View;
    private View num6View;
    private View num7View;
    private View num8View;
    private View num9View;
    private View numDelView;
    private View num0View;
    private View numFinishView;

    /**
     * Uses the window's decor view as the root, so every id is searched across the whole activity
     * layout.
     */
    public NumberRememberAnswerActivity_ViewBinding(NumberRememberAnswerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup fails at once with an error naming the field or method if the id is missing from
     * source, rather than leaving a null field to break later.
     */
    public NumberRememberAnswerActivity_ViewBinding(final NumberRememberAnswerActivity target, View source) {
        this.target = target;

        // Views that have no click handler are looked up and cast in one step.
        target.tvRightClock = Utils.findRequiredViewAsType(source, R.id.tv_right_clock, "field 'tvRightClock'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        View view;
        // tv_line is both stored in a field and wired to a click handler, so it is found first and
        // then cast to TextView separately.
        view = Utils.findRequiredView(source, R.id.tv_line, "field 'tv_line' and method 'onViewClicked'");
        target.tv_line = Utils.castView(view, R.id.tv_line, "field 'tv_line'", TextView.class);
        tvLineView = view;
        // The debouncing listener drops rapid repeat taps before they reach onViewClicked, which
        // keeps one tap from entering the same digit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The icon toggles the line just as tv_line does; onViewClicked handles both ids in the
        // same case.
        view = Utils.findRequiredView(source, R.id.img_line, "field 'img_line' and method 'onViewClicked'");
        target.img_line = Utils.castView(view, R.id.img_line, "field 'img_line'", ImageView.class);
        imgLineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The five dash views are only shown or hidden by refreshRememberLine, so they have no
        // listener.
        target.dash1 = Utils.findRequiredViewAsType(source, R.id.dash1, "field 'dash1'", TextView.class);
        target.dash2 = Utils.findRequiredViewAsType(source, R.id.dash2, "field 'dash2'", TextView.class);
        target.dash3 = Utils.findRequiredViewAsType(source, R.id.dash3, "field 'dash3'", TextView.class);
        target.dash4 = Utils.findRequiredViewAsType(source, R.id.dash4, "field 'dash4'", TextView.class);
        target.dash5 = Utils.findRequiredViewAsType(source, R.id.dash5, "field 'dash5'", TextView.class);
        // iv_back has a handler but no activity field, so only the local reference is kept for
        // unbind.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Each digit key is wired the same way; onViewClicked maps its id to the digit it types.
        view = Utils.findRequiredView(source, R.id.num1, "method 'onViewClicked'");
        num1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.num2, "method 'onViewClicked'");
        num2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.num3, "method 'onViewClicked'");
        num3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.num4, "method 'onViewClicked'");
        num4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.num5, "method 'onViewClicked'");
        num5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.num6, "method 'onViewClicked'");
        num6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.num7, "method 'onViewClicked'");
        num7View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.num8, "method 'onViewClicked'");
        num8View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.num9, "method 'onViewClicked'");
        num9View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Delete clears the focused answer and moves focus back one cell.
        view = Utils.findRequiredView(source, R.id.num_del, "method 'onViewClicked'");
        numDelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.num0, "method 'onViewClicked'");
        num0View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Finish opens the submit confirmation dialog.
        view = Utils.findRequiredView(source, R.id.num_finish, "method 'onViewClicked'");
        numFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears the activity's view fields first and then removes every click listener, so no click
     * reaches the activity after this.
     */
    @Override
    public void unbind() {
        NumberRememberAnswerActivity target = this.target;
        // A second call finds target already null and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, tvRightClock is null, which is the case the activity's timer tick checks for
        // before updating the clock.
        target.tvRightClock = null;
        target.recyclerView = null;
        target.tv_line = null;
        target.img_line = null;
        target.dash1 = null;
        target.dash2 = null;
        target.dash3 = null;
        target.dash4 = null;
        target.dash5 = null;

        // Each stored view loses its listener and its reference, in the same order they were
        // bound.
        tvLineView.setOnClickListener(null);
        tvLineView = null;
        imgLineView.setOnClickListener(null);
        imgLineView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        num1View.setOnClickListener(null);
        num1View = null;
        num2View.setOnClickListener(null);
        num2View = null;
        num3View.setOnClickListener(null);
        num3View = null;
        num4View.setOnClickListener(null);
        num4View = null;
        num5View.setOnClickListener(null);
        num5View = null;
        num6View.setOnClickListener(null);
        num6View = null;
        num7View.setOnClickListener(null);
        num7View = null;
        num8View.setOnClickListener(null);
        num8View = null;
        num9View.setOnClickListener(null);
        num9View = null;
        numDelView.setOnClickListener(null);
        numDelView = null;
        num0View.setOnClickListener(null);
        num0View = null;
        numFinishView.setOnClickListener(null);
        numFinishView = null;
    }
}
