/*
 * Links NumberRememberAnswerDetailActivity's annotated fields to the views of its layout and wires
 * the back icon to onViewClicked. The one-argument constructor searches the window's decor view,
 * and the two-argument one searches any given root. unbind reverses the work by clearing the
 * fields and the listener, and it may run only once.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirira.R;

public class NumberRememberAnswerDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards, which marks the bindings as cleared.
     */
    private NumberRememberAnswerDetailActivity target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View ivBackView;

    @UiThread
    public NumberRememberAnswerDetailActivity_ViewBinding(NumberRememberAnswerDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NumberRememberAnswerDetailActivity_ViewBinding(final NumberRememberAnswerDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails at once if the id is missing from the layout or the view
        // has another type, so every field here must exist in the layout.
        target.tvResults = Utils.findRequiredViewAsType(source, R.id.tv_results, "field 'tvResults'", TextView.class);
        target.tvMemoryTime = Utils.findRequiredViewAsType(source, R.id.tv_memory_time, "field 'tvMemoryTime'", TextView.class);
        target.tvRightRate = Utils.findRequiredViewAsType(source, R.id.tv_right_rate, "field 'tvRightRate'", TextView.class);
        target.tvAnswerTime = Utils.findRequiredViewAsType(source, R.id.tv_answer_time, "field 'tvAnswerTime'", TextView.class);
        target.tvCommitTime = Utils.findRequiredViewAsType(source, R.id.tv_commit_time, "field 'tvCommitTime'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.constraintLayoutTop = Utils.findRequiredViewAsType(source, R.id.constraintLayout_top, "field 'constraintLayoutTop'", ConstraintLayout.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        // The debouncing listener ignores a click that comes right after another one, so a quick
        // double tap on back runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NumberRememberAnswerDetailActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvResults = null;
        target.tvMemoryTime = null;
        target.tvRightRate = null;
        target.tvAnswerTime = null;
        target.tvCommitTime = null;
        target.recyclerView = null;
        target.constraintLayoutTop = null;
        target.tv1 = null;

        // Removing the listener drops the view's reference to the activity through the anonymous
        // listener.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
