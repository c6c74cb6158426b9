/*
 * Attaches ExerciseActivity's views to its fields and routes its two clickable views to
 * onViewClicked. The one-argument constructor binds against the window's decor view, and the
 * two-argument one binds against any given root. Each view is looked up by id, cast to the field's
 * type and stored on the activity. The guide-phonics image and the close icon get debounced click
 * listeners that both call target.onViewClicked. unbind undoes this exactly once: it clears the
 * fields and detaches both listeners, and a second call throws.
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

public class ExerciseActivity_ViewBinding implements Unbinder {
  private ExerciseActivity target;

  /**
   * Holds the guide-phonics view so unbind can detach the listener set here even after the
   * activity field is cleared.
   */
  private View view7f0802c3;

  /**
   * Holds the close icon for the same reason, so its listener can be removed in unbind.
   */
  private View view7f080338;

  public ExerciseActivity_ViewBinding(ExerciseActivity target) {
    // Uses the decor view as the root, so any view id in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public ExerciseActivity_ViewBinding(final ExerciseActivity target, View source) {
    this.target = target;

    View view;
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.exercise_seek_bar, "field 'seekBar'", QjySeekBar.class);
    target.examFragContainer = Utils.findRequiredViewAsType(source, R.id.exam_frag_container, "field 'examFragContainer'", RelativeLayout.class);
    // The description string goes into the exception message that ButterKnife throws if the id is
    // missing from source.
    view = Utils.findRequiredView(source, R.id.guide_phonics_iv, "field 'guidePhonicsIv' and method 'onViewClicked'");
    target.guidePhonicsIv = Utils.castView(view, R.id.guide_phonics_iv, "field 'guidePhonicsIv'", ImageView.class);
    view7f0802c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvCenterTop = Utils.findRequiredViewAsType(source, R.id.tv_center_top, "field 'tvCenterTop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view7f080338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExerciseActivity target = this.target;
    // The target is cleared before the fields, so a repeated unbind fails here instead of touching
    // views that have already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seekBar = null;
    target.examFragContainer = null;
    target.guidePhonicsIv = null;
    target.tvType = null;
    target.tvCenterTop = null;
    target.ivClose = null;

    view7f0802c3.setOnClickListener(null);
    view7f0802c3 = null;
    view7f080338.setOnClickListener(null);
    view7f080338 = null;
  }
}
