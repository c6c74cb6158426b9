/*
 * Binds the result-screen views of ExerciseResultActivity by id. Clicks from seven of them go to
 * the single onViewClicked(View) handler: the right and left buttons, the two _100 buttons, the
 * large gift image and the two _100 share views. Every listener hands over the tapped view, so the
 * activity dispatches on its id. The constructor does all lookups up front. unbind() nulls the
 * fourteen bound fields, then detaches and drops the seven kept click views, and it may run only
 * once.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirafen.lib_common_ui.view.CommonTextView;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirafen.lib_common_ui.view.HollowTextView;
import com.mirira.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

// Generated code from Butter Knife. Do not modify!
public class ExerciseResultActivity_ViewBinding implements Unbinder {
  private ExerciseResultActivity target;

  /**
   * These seven View fields each keep one clickable view so unbind() can clear its listener. They
   * are declared in the same order as the click bindings below.
   */
  private View view7f090694;

  private View view7f090693;

  private View view7f090691;

  private View view7f090692;

  private View view7f090695;

  private View view7f090697;

  private View view7f090696;

  public ExerciseResultActivity_ViewBinding(ExerciseResultActivity target) {
    // Uses the window's decor view as the lookup root, so the content layout has to be in place
    // first.
    this(target, target.getWindow().getDecorView());
  }

  public ExerciseResultActivity_ViewBinding(final ExerciseResultActivity target, View source) {
    this.target = target;

    View view;
    // Field names differ from their ids; for example, recycleView is exercise_result_recycle_view.
    // Search by the id string when tracing a field back to the layout.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.exercise_result_recycle_view, "field 'recycleView'", SwipeRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.exercise_result_right, "field 'rightButton' and method 'onViewClicked'");
    // Cast to CommonTextView, while leftButton is a HollowTextView. A layout that swaps these view
    // classes fails the cast check at bind time.
    target.rightButton = Utils.castView(view, R.id.exercise_result_right, "field 'rightButton'", CommonTextView.class);
    view7f090694 = view;
    // Every listener here forwards p0, the tapped view, so one handler covers all seven.
    // Debouncing drops repeat taps until it re-enables.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.exercise_result_title_bar, "field 'titleBar'", CommonTitleBar.class);
    view = Utils.findRequiredView(source, R.id.exercise_result_left, "field 'leftButton' and method 'onViewClicked'");
    target.leftButton = Utils.castView(view, R.id.exercise_result_left, "field 'leftButton'", HollowTextView.class);
    view7f090693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // title100 is a second CommonTitleBar beside titleBar, looked up from its own id.
    target.title100 = Utils.findRequiredViewAsType(source, R.id.exercise_result_title_100, "field 'title100'", CommonTitleBar.class);
    view = Utils.findRequiredView(source, R.id.exercise_result_button_100, "field 'buttonRight100' and method 'onViewClicked'");
    target.buttonRight100 = Utils.castView(view, R.id.exercise_result_button_100, "field 'buttonRight100'", TextView.class);
    view7f090691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // right100, time100 and clean100 are bound only as text fields, with no click handling.
    target.right100 = Utils.findRequiredViewAsType(source, R.id.right_100, "field 'right100'", TextView.class);
    target.time100 = Utils.findRequiredViewAsType(source, R.id.time_100, "field 'time100'", TextView.class);
    target.clean100 = Utils.findRequiredViewAsType(source, R.id.clean_100, "field 'clean100'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exercise_result_left_100, "field 'buttonLeft100' and method 'onViewClicked'");
    target.buttonLeft100 = Utils.castView(view, R.id.exercise_result_left_100, "field 'buttonLeft100'", TextView.class);
    view7f090692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lL100 = Utils.findRequiredViewAsType(source, R.id.exercise_result_ll_100, "field 'lL100'", LinearLayout.class);
    // The gift image is both a bound field and a click source, so it is also stored in
    // view7f090695.
    view = Utils.findRequiredView(source, R.id.iv_gift_big, "field 'ivGiftBig' and method 'onViewClicked'");
    target.ivGiftBig = Utils.castView(view, R.id.iv_gift_big, "field 'ivGiftBig'", ImageView.class);
    view7f090695 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exercise_bottom_share_100, "field 'exerciseBottomShare100' and method 'onViewClicked'");
    target.exerciseBottomShare100 = Utils.castView(view, R.id.exercise_bottom_share_100, "field 'exerciseBottomShare100'", TextView.class);
    view7f090697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exercise_share_100, "field 'exerciseShare100' and method 'onViewClicked'");
    target.exerciseShare100 = Utils.castView(view, R.id.exercise_share_100, "field 'exerciseShare100'", TextView.class);
    view7f090696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExerciseResultActivity target = this.target;
    // A repeated unbind() stops here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.rightButton = null;
    target.titleBar = null;
    target.leftButton = null;
    target.title100 = null;
    target.buttonRight100 = null;
    target.right100 = null;
    target.time100 = null;
    target.clean100 = null;
    target.buttonLeft100 = null;
    target.lL100 = null;
    target.ivGiftBig = null;
    target.exerciseBottomShare100 = null;
    target.exerciseShare100 = null;

    // Each kept view loses its listener, which holds the target, and is then dropped, so neither
    // the activity nor the views stay reachable through this object.
    view7f090694.setOnClickListener(null);
    view7f090694 = null;
    view7f090693.setOnClickListener(null);
    view7f090693 = null;
    view7f090691.setOnClickListener(null);
    view7f090691 = null;
    view7f090692.setOnClickListener(null);
    view7f090692 = null;
    view7f090695.setOnClickListener(null);
    view7f090695 = null;
    view7f090697.setOnClickListener(null);
    view7f090697 = null;
    view7f090696.setOnClickListener(null);
    view7f090696 = null;
  }
}
