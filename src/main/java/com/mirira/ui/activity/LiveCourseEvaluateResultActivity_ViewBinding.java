/*
 * Attaches a debouncing click listener to go_study under the given root that forwards to the
 * result activity's onClickView, and keeps that view so unbind can detach it later; a second
 * unbind finds target null and throws.
 */
package com.mirira.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirira.R;

public class LiveCourseEvaluateResultActivity_ViewBinding implements Unbinder {
  private LiveCourseEvaluateResultActivity target;

  private View view7f0802bc;

  /**
   * Searches the window's decor view, so the result layout must already be set.
   */
  public LiveCourseEvaluateResultActivity_ViewBinding(LiveCourseEvaluateResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LiveCourseEvaluateResultActivity_ViewBinding(final LiveCourseEvaluateResultActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.go_study, "method 'onClickView'");
    view7f0802bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // No activity field is bound here, so only the listener needs undoing.
    view7f0802bc.setOnClickListener(null);
    view7f0802bc = null;
  }
}
