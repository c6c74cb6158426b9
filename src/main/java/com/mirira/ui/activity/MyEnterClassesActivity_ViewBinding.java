/*
 * Attaches the views of MyEnterClassesActivity's layout to the activity's fields, wires the cancel
 * and confirm clicks to the activity's methods, and undoes all of this in unbind. Each view is
 * looked up by id through ButterKnife's Utils helpers, which throw if a required view is missing
 * or has the wrong type. The cancel and confirm views are also kept in private fields so that
 * unbind can remove their listeners. unbind must be called only once, after binding, because a
 * second call throws.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class MyEnterClassesActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so it also records whether the bindings have already been cleared.
     */
    private MyEnterClassesActivity target;

    /**
     * Holds the cancel view and viewSource1 holds the confirm view, so unbind can remove their
     * click listeners.
     */
    private View viewSource;
    private View viewSource1;

    public MyEnterClassesActivity_ViewBinding(MyEnterClassesActivity target) {
        // Uses the window's decor view as the root for lookups, so any id in the activity's
        // content can be found.
        this(target, target.getWindow().getDecorView());
    }

    public MyEnterClassesActivity_ViewBinding(final MyEnterClassesActivity target, View source) {
        this.target = target;
        target.swipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'swipeRecyclerView'", SwipeRecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
        // Found first as a plain View so that the same reference gets the click listener and is
        // then cast for the cancel field.
        viewSource = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'cancel'");
        target.cancel = Utils.castView(viewSource,R.id.cancel,"field 'cancel'", TextView.class);
        // The debouncing listener ignores a click that comes too soon after another one handled by
        // such a listener.
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancel();
            }
        });
        viewSource1 = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'confirm'");
        target.confirm = Utils.castView(viewSource1,R.id.confirm,"field 'confirm'", TextView.class);
        viewSource1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirm();
            }
        });
    }

    @Override
    public void unbind() {
        MyEnterClassesActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.swipeRecyclerView = null;
        target.smartRefreshLayout = null;
        target.titleBar = null;
        target.cancel = null;
        target.confirm = null;
        // The anonymous listeners hold the activity, so removing them drops the views' references
        // to it.
        viewSource.setOnClickListener(null);
        viewSource = null;
        viewSource1.setOnClickListener(null);
        viewSource1 = null;
    }
}
