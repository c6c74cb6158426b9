/*
 * Attaches ExerciseCleanWrongResultActivity's views to its fields and routes its two buttons to
 * onViewClicked. The one-argument constructor uses the window's decor view as the root, and the
 * other accepts any root. Each required view is found by id, cast to its field type and stored.
 * The retry button and the no-error button get debounced listeners that both call
 * target.onViewClicked, which tells them apart by view id. unbind clears the target, every field
 * and both listeners, and a second call throws.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class ExerciseCleanWrongResultActivity_ViewBinding implements Unbinder {
  private ExerciseCleanWrongResultActivity target;

  /**
   * Holds the retry button so unbind can remove its listener after the activity's field is
   * cleared.
   */
  private View view7f080690;

  /**
   * Holds the no-error button for the same cleanup in unbind.
   */
  private View view7f080691;

  public ExerciseCleanWrongResultActivity_ViewBinding(ExerciseCleanWrongResultActivity target) {
    // Binding against the decor view lets ids from anywhere in the activity window be resolved.
    this(target, target.getWindow().getDecorView());
  }

  public ExerciseCleanWrongResultActivity_ViewBinding(final ExerciseCleanWrongResultActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.tvCleanCount = Utils.findRequiredViewAsType(source, R.id.tv_clean_count, "field 'tvCleanCount'", TextView.class);
    target.tvSpeedTime = Utils.findRequiredViewAsType(source, R.id.tv_speed_time, "field 'tvSpeedTime'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvWrongCount = Utils.findRequiredViewAsType(source, R.id.tv_wrong_count, "field 'tvWrongCount'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", SwipeRecyclerView.class);
    // A single lookup serves both the field and the click listener. The description string ends up
    // in the exception thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tvBtn' and method 'onViewClicked'");
    target.tvBtn = Utils.castView(view, R.id.tv_btn, "field 'tvBtn'", TextView.class);
    view7f080690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivBgNoError = Utils.findRequiredViewAsType(source, R.id.iv_bg_no_error, "field 'ivBgNoError'", ImageView.class);
    target.tvSpeedTimeNoError = Utils.findRequiredViewAsType(source, R.id.tv_speed_time_no_error, "field 'tvSpeedTimeNoError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_no_error, "field 'tvBtnNoError' and method 'onViewClicked'");
    target.tvBtnNoError = Utils.castView(view, R.id.tv_btn_no_error, "field 'tvBtnNoError'", TextView.class);
    view7f080691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llNoError = Utils.findRequiredViewAsType(source, R.id.ll_no_error, "field 'llNoError'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ExerciseCleanWrongResultActivity target = this.target;
    // The target is checked and cleared first, so a repeated unbind fails here before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.titleBar = null;
    target.tvCleanCount = null;
    target.tvSpeedTime = null;
    target.llTop = null;
    target.tvTip = null;
    target.tvWrongCount = null;
    target.recycleView = null;
    target.tvBtn = null;
    target.ivBgNoError = null;
    target.tvSpeedTimeNoError = null;
    target.tvBtnNoError = null;
    target.llNoError = null;

    // The listeners are detached so the views no longer hold callbacks into the activity.
    view7f080690.setOnClickListener(null);
    view7f080690 = null;
    view7f080691.setOnClickListener(null);
    view7f080691 = null;
  }
}
