/*
 * Binds the title bar, swipe recycler view and refresh layout of RecommendCourseActivity by id,
 * and nulls those fields in unbind. A lookup throws if the view is missing or has another type.
 */
package com.mirira.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class RecommendCourseActivity_ViewBinding implements Unbinder {
    private RecommendCourseActivity target;

    public RecommendCourseActivity_ViewBinding(RecommendCourseActivity target) {
        // The decor view is the search root, so the ids must be in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    public RecommendCourseActivity_ViewBinding(RecommendCourseActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", SwipeRecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        RecommendCourseActivity target = this.target;
        // this.target is cleared before the fields, so a second unbind throws instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.titleBar = null;
        target.recycleView = null;
        target.refreshLayout = null;
    }
}
