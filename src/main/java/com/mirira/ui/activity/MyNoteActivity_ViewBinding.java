/*
 * Fills MyNoteActivity's recycler view, refresh layout and empty-state fields by their ids, and
 * sets them back to null in unbind. Each lookup throws if its view is missing or has a different
 * type.
 */
package com.mirira.ui.activity;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirira.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class MyNoteActivity_ViewBinding implements Unbinder {
    private MyNoteActivity target;

    public MyNoteActivity_ViewBinding(MyNoteActivity target) {
        // Lookups use the window's decor view as the root.
        this(target, target.getWindow().getDecorView());
    }

    public MyNoteActivity_ViewBinding(MyNoteActivity target, View source) {
        this.target = target;
        target.swipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'swipeRecyclerView'", SwipeRecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        // The empty id must be a ConstraintLayout, matching the field's type.
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        MyNoteActivity target = this.target;
        // A second unbind throws, because target was nulled by the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so the guard catches any later call.
        this.target = null;
        target.swipeRecyclerView = null;
        target.smartRefreshLayout = null;
        target.empty = null;
    }
}
