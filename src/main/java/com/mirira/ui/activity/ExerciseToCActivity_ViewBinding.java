/*
 * Binds ExerciseToCActivity's annotated fields to views found by id under a root view. Only
 * back_rl gets a debouncing click listener, and it calls the no-argument onViewClicked. unbind
 * nulls every field, detaches that listener and throws if run twice.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;

public class ExerciseToCActivity_ViewBinding implements Unbinder {
  private ExerciseToCActivity target;

  private View backRlView;

  /**
   * Searches from the window's decor view, so every id must be in the activity's content.
   */
  public ExerciseToCActivity_ViewBinding(ExerciseToCActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExerciseToCActivity_ViewBinding(final ExerciseToCActivity target, View source) {
    this.target = target;

    View view;
    // A missing back_rl, or one that is not a RelativeLayout, fails here with an exception naming
    // the field and its click method.
    view = Utils.findRequiredView(source, R.id.back_rl, "field 'backRl' and method 'onViewClicked'");
    target.backRl = Utils.castView(view, R.id.back_rl, "field 'backRl'", RelativeLayout.class);
    backRlView = view;
    // Rapid repeat taps are dropped, and the clicked view is not forwarded because the handler
    // takes no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.containLl = Utils.findRequiredViewAsType(source, R.id.contain_ll, "field 'containLl'", RelativeLayout.class);
    target.tvPractise = Utils.findRequiredViewAsType(source, R.id.tv_practise, "field 'tvPractise'", TextView.class);
    target.tvConsolidate = Utils.findRequiredViewAsType(source, R.id.tv_consolidate, "field 'tvConsolidate'", TextView.class);
    // Here cl_top is cast to LinearLayout, so this activity's layout must declare that id with a
    // LinearLayout type.
    target.clTop = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'clTop'", LinearLayout.class);
    target.point2 = Utils.findRequiredView(source, R.id.point_2, "field 'point2'");
    target.tvReview = Utils.findRequiredViewAsType(source, R.id.tv_review, "field 'tvReview'", TextView.class);
    target.point1 = Utils.findRequiredView(source, R.id.point_1, "field 'point1'");
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.point0 = Utils.findRequiredView(source, R.id.point_0, "field 'point0'");
    target.topContainer = Utils.findRequiredViewAsType(source, R.id.top_container, "field 'topContainer'", ConstraintLayout.class);
    target.pointLine = Utils.findRequiredView(source, R.id.point_line, "field 'pointLine'");
  }

  /**
   * Nulls target first, so a second call throws. The back view's listener is removed through the
   * stored reference, since the target field is already null.
   */
  @Override
  public void unbind() {
    ExerciseToCActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backRl = null;
    target.containLl = null;
    target.tvPractise = null;
    target.tvConsolidate = null;
    target.clTop = null;
    target.point2 = null;
    target.tvReview = null;
    target.point1 = null;
    target.titleBar = null;
    target.point0 = null;
    target.topContainer = null;
    target.pointLine = null;

    backRlView.setOnClickListener(null);
    backRlView = null;
  }
}
