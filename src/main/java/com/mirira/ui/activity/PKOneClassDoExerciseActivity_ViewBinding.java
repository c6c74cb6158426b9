/*
 * Binds the two title text views of the exercise screen by id, searching under the window's decor
 * view unless another root is given. unbind sets both fields to null, which is why the activity
 * checks tvCenter and tvRightClock for null before it uses them.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirira.R;

public class PKOneClassDoExerciseActivity_ViewBinding implements Unbinder {
  private PKOneClassDoExerciseActivity target;

  @UiThread
  public PKOneClassDoExerciseActivity_ViewBinding(PKOneClassDoExerciseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PKOneClassDoExerciseActivity_ViewBinding(PKOneClassDoExerciseActivity target,
      View source) {
    this.target = target;

    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.tvRightClock = Utils.findRequiredViewAsType(source, R.id.tv_right_clock, "field 'tvRightClock'", TextView.class);
  }

  @Override
  public void unbind() {
    PKOneClassDoExerciseActivity target = this.target;
    // A second unbind call throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCenter = null;
    target.tvRightClock = null;
  }
}
