/*
 * Binds WordAnswerActivity's title bar, list, refresh layout and bottom-bar fields to views in its
 * layout. Clicks on the next and submit buttons go to its onViewClicked, which tells them apart by
 * id. unbind reverses this once, clearing the fields and both click listeners.
 */
package com.mirira.ui.activity;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WordAnswerActivity_ViewBinding implements Unbinder {
    private WordAnswerActivity target;

    private View tvNextView;

    private View tvCommitView;

    public WordAnswerActivity_ViewBinding(WordAnswerActivity target) {
        // Without an explicit root, views are found under the window's decor view, so the content
        // view has to be set first.
        this(target, target.getWindow().getDecorView());
    }

    public WordAnswerActivity_ViewBinding(final WordAnswerActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if a view is missing or has another type, so a layout
        // without these ids fails at binding time.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.constraintLayoutBottom = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bottom, "field 'constraintLayoutBottom'", ConstraintLayout.class);
        // tv_next and tv_commit have no fields; their views are kept here only so unbind can
        // detach the listeners.
        view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
        tvNextView = view;
        // Rapid repeated taps are debounced before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
        tvCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        WordAnswerActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing titleBar here is what makes the activity's timer ticks stop touching the view,
        // because they check it for null.
        target.titleBar = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.constraintLayoutBottom = null;

        tvNextView.setOnClickListener(null);
        tvNextView = null;
        tvCommitView.setOnClickListener(null);
        tvCommitView = null;
    }
}
