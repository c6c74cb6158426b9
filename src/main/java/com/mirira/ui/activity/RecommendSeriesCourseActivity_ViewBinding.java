/*
 * Binds the title bar, description WebView, teacher RecyclerView and lesson SwipeRecyclerView of
 * RecommendSeriesCourseActivity by id, and clears them in unbind. Each lookup throws if its view
 * is absent or has a different type.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class RecommendSeriesCourseActivity_ViewBinding implements Unbinder {
    private RecommendSeriesCourseActivity target;

    public RecommendSeriesCourseActivity_ViewBinding(RecommendSeriesCourseActivity target) {
        // Searches from the window's decor view, so all four ids must be in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    public RecommendSeriesCourseActivity_ViewBinding(RecommendSeriesCourseActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
        target.courseDesc = Utils.findRequiredViewAsType(source, R.id.course_desc, "field 'courseDesc'", WebView.class);
        target.recycleViewTeacher = Utils.findRequiredViewAsType(source, R.id.recycle_view_teacher, "field 'recycleViewTeacher'", RecyclerView.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", SwipeRecyclerView.class);
    }

    @Override
    public void unbind() {
        RecommendSeriesCourseActivity target = this.target;
        // Because target is nulled first, a second unbind fails here instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.titleBar = null;
        target.courseDesc = null;
        target.recycleViewTeacher = null;
        target.recycleView = null;
    }
}
