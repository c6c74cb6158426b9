/*
 * Links OrderListActivity's list, refresh layout and course-list button fields to views found by
 * id, and routes the button's clicks to onClickView. The one-argument constructor searches the
 * window's decor view. unbind clears the fields and the listener and may be called only once.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirira.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class OrderListActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which marks the bindings as cleared.
     */
    private OrderListActivity target;

    /**
     * Kept so unbind can remove the button's listener.
     */
    private View goLiveListView;

    @UiThread
    public OrderListActivity_ViewBinding(OrderListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SwipeRecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // One lookup serves both the go_live_list field and its click handler; castView then
        // checks that the view is a TextView.
        view = Utils.findRequiredView(source, R.id.go_live_list, "field 'go_live_list' and method 'onClickView'");
        target.go_live_list = Utils.castView(view, R.id.go_live_list, "field 'go_live_list'", TextView.class);
        goLiveListView = view;
        // Debouncing drops a click that comes right after another, so one tap opens the page once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view through to onClickView.
                target.onClickView(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderListActivity target = this.target;
        // Calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
        target.go_live_list = null;

        // Clearing the listener drops the button's hold on the activity.
        goLiveListView.setOnClickListener(null);
        goLiveListView = null;
    }
}
