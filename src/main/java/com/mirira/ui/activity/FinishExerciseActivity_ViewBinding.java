/*
 * Looks up the five views a FinishExerciseActivity declares and assigns them to its fields,
 * routing clicks on the start-exercise view to onViewClicked. unbind reverses this: it nulls the
 * fields and removes the single listener, and may be called only once. Each lookup throws, naming
 * the field, if the id is missing from the layout or the view has another type.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirafen.lib_common_ui.view.CommonTextView;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;

public class FinishExerciseActivity_ViewBinding implements Unbinder {
  private FinishExerciseActivity target;

  private View view7f0b011e;

  /**
   * Searches from the window's decor view, so the activity must have set its content first.
   */
  public FinishExerciseActivity_ViewBinding(FinishExerciseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FinishExerciseActivity_ViewBinding(final FinishExerciseActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    // The view is fetched once and then cast, since it serves both as the tvStartExercise field
    // and as the click source.
    view = Utils.findRequiredView(source, R.id.tv_start_exercise, "field 'tvStartExercise' and method 'onViewClicked'");
    target.tvStartExercise = Utils.castView(view, R.id.tv_start_exercise, "field 'tvStartExercise'", CommonTextView.class);
    view7f0b011e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FinishExerciseActivity target = this.target;
    // Guards against a second unbind, after which target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.iv = null;
    target.tvContent = null;
    target.tvDescription = null;
    target.tvStartExercise = null;

    view7f0b011e.setOnClickListener(null);
    view7f0b011e = null;
  }
}
