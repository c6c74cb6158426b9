/*
 * Binds ExercisePracticeActivity's views by id into its fields and routes taps on the close icon
 * to onViewClicked(). The constructor does every lookup at once and keeps the target and the close
 * view, so unbind() can null each bound field and detach the listener. A binding object can be
 * unbound only once.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirafen.lib_common_ui.view.QjySeekBar;
import com.mirira.R;

// Generated code from Butter Knife. Do not modify!
public class ExercisePracticeActivity_ViewBinding implements Unbinder {
  private ExercisePracticeActivity target;

  /**
   * Holds the close icon apart from the target's fields, so unbind() can still clear its listener
   * after those fields are nulled.
   */
  private View view7f090260;

  public ExercisePracticeActivity_ViewBinding(ExercisePracticeActivity target) {
    // Searches under the window's decor view, so the activity's layout must already be set. A
    // missing id throws IllegalStateException with the field name in the message.
    this(target, target.getWindow().getDecorView());
  }

  public ExercisePracticeActivity_ViewBinding(final ExercisePracticeActivity target, View source) {
    this.target = target;

    View view;
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvCenterTop = Utils.findRequiredViewAsType(source, R.id.tv_center_top, "field 'tvCenterTop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view7f090260 = view;
    // The debouncing listener drops taps that arrive before it re-enables, so a burst of quick
    // taps calls onViewClicked() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.exerciseSeekBar = Utils.findRequiredViewAsType(source, R.id.exercise_seek_bar, "field 'exerciseSeekBar'", QjySeekBar.class);
    target.examFragContainer = Utils.findRequiredViewAsType(source, R.id.exam_frag_container, "field 'examFragContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ExercisePracticeActivity target = this.target;
    // A second unbind() fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.tvCenterTop = null;
    target.ivClose = null;
    target.exerciseSeekBar = null;
    target.examFragContainer = null;

    view7f090260.setOnClickListener(null);
    view7f090260 = null;
  }
}
