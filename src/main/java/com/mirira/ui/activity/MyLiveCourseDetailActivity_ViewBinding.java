/*
 * Fills ten view fields of MyLiveCourseDetailActivity from its layout and sets them all back to
 * null in unbind. There are no click handlers, so binding is only lookup by id and assignment.
 * Each lookup goes through Utils.findRequiredViewAsType, which throws when an id is missing or the
 * view has an unexpected type. The thrown message names the field, such as 'video_time'. unbind
 * may run only once.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirafen.lib_common_ui.view.JudgeNestedScrollView;
import com.mirira.R;

public class MyLiveCourseDetailActivity_ViewBinding implements Unbinder {
    private MyLiveCourseDetailActivity target;

    public MyLiveCourseDetailActivity_ViewBinding(MyLiveCourseDetailActivity target) {
        // Uses the window's decor view as the root, so every id in the activity's content can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public MyLiveCourseDetailActivity_ViewBinding(MyLiveCourseDetailActivity target, View source) {
        this.target = target;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
        target.video_time = Utils.findRequiredViewAsType(source, R.id.video_time, "field 'video_time'", TextView.class);
        target.learned_count = Utils.findRequiredViewAsType(source, R.id.learned_count, "field 'learned_count'", TextView.class);
        // progress_bar is required to be a ProgressBar, and teacher_con and course_con must be
        // LinearLayouts.
        target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
        target.teacher_con = Utils.findRequiredViewAsType(source, R.id.teacher_con, "field 'teacher_con'", LinearLayout.class);
        target.videoLiveType = Utils.findRequiredViewAsType(source, R.id.video_live_type, "field 'videoLiveType'", TextView.class);
        target.videoLiveBook = Utils.findRequiredViewAsType(source, R.id.video_live_book, "field 'videoLiveBook'", TextView.class);
        target.course_con = Utils.findRequiredViewAsType(source, R.id.course_con, "field 'course_con'", LinearLayout.class);
        // Both scroll_view and scroll_view_content must be JudgeNestedScrollView instances.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", JudgeNestedScrollView.class);
        target.scrollViewContent = Utils.findRequiredViewAsType(source, R.id.scroll_view_content, "field 'scrollViewContent'", JudgeNestedScrollView.class);
    }

    @Override
    public void unbind() {
        MyLiveCourseDetailActivity target = this.target;
        // A second unbind throws here because target is already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is nulled first so that any later unbind hits the guard.
        this.target = null;
        target.titleBar = null;
        target.video_time = null;
        target.learned_count = null;
        target.progress_bar = null;
        target.teacher_con = null;
        target.videoLiveType = null;
        target.videoLiveBook = null;
        target.course_con = null;
        target.scrollView = null;
        target.scrollViewContent = null;
    }
}
