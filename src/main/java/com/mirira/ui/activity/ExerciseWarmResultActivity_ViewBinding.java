/*
 * Binds the fields of ExerciseWarmResultActivity to the views of its layout. It routes clicks on
 * the right and left result buttons to the activity's single onViewClicked handler. Views are
 * looked up by id under the source view, checked for the expected type, and written straight into
 * the activity's fields, so those fields must stay visible within the package. unbind clears every
 * field and both listeners, and it may be called only once.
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
import com.mirafen.lib_common_ui.view.HollowTextView;
import com.mirira.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class ExerciseWarmResultActivity_ViewBinding implements Unbinder {
  private ExerciseWarmResultActivity target;

  /**
   * Holds the right button so that unbind can detach its listener.
   */
  private View view7f080252;

  /**
   * Holds the left button so that unbind can detach its listener.
   */
  private View view7f08024c;

  public ExerciseWarmResultActivity_ViewBinding(ExerciseWarmResultActivity target) {
    // Searches the whole window by starting at its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ExerciseWarmResultActivity_ViewBinding(final ExerciseWarmResultActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception that names the field when the id is absent or the
    // view has another type, so a layout change shows up here at bind time.
    target.exerciseResultRate = Utils.findRequiredViewAsType(source, R.id.exercise_result_rate, "field 'exerciseResultRate'", TextView.class);
    target.exerciseResultRight = Utils.findRequiredViewAsType(source, R.id.exercise_result_right, "field 'exerciseResultRight'", TextView.class);
    target.exerciseResultMessage = Utils.findRequiredViewAsType(source, R.id.exercise_result_message, "field 'exerciseResultMessage'", TextView.class);
    target.exerciseResultHeadTitleBar = Utils.findRequiredViewAsType(source, R.id.exercise_result_head_title_bar, "field 'exerciseResultHeadTitleBar'", CommonTitleBar.class);
    target.itemExerciseResultCountIv = Utils.findRequiredViewAsType(source, R.id.item_exercise_result_count_iv, "field 'itemExerciseResultCountIv'", ImageView.class);
    target.itemExerciseResultCountTv = Utils.findRequiredViewAsType(source, R.id.item_exercise_result_count_tv, "field 'itemExerciseResultCountTv'", TextView.class);
    // The view is found first and cast separately, so the same reference can be stored in the
    // field and also given a click listener.
    view = Utils.findRequiredView(source, R.id.exercise_result_right_btn, "field 'exerciseResultRightBtn' and method 'onViewClicked'");
    target.exerciseResultRightBtn = Utils.castView(view, R.id.exercise_result_right_btn, "field 'exerciseResultRightBtn'", CommonTextView.class);
    view7f080252 = view;
    // The clicked view p0 is passed on, so the shared handler can tell the two buttons apart by
    // id. DebouncingOnClickListener drops repeat clicks that arrive before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The local view variable is reused for the left button once the right button's reference has
    // been stored.
    view = Utils.findRequiredView(source, R.id.exercise_result_left_btn, "field 'exerciseResultLeftBtn' and method 'onViewClicked'");
    target.exerciseResultLeftBtn = Utils.castView(view, R.id.exercise_result_left_btn, "field 'exerciseResultLeftBtn'", HollowTextView.class);
    view7f08024c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleBarWhite = Utils.findRequiredViewAsType(source, R.id.title_bar_white, "field 'titleBarWhite'", CommonTitleBar.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", SwipeRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ExerciseWarmResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind throws instead of repeating the
    // work.
    this.target = null;

    target.exerciseResultRate = null;
    target.exerciseResultRight = null;
    target.exerciseResultMessage = null;
    target.exerciseResultHeadTitleBar = null;
    target.itemExerciseResultCountIv = null;
    target.itemExerciseResultCountTv = null;
    target.exerciseResultRightBtn = null;
    target.exerciseResultLeftBtn = null;
    target.titleBarWhite = null;
    target.recycleView = null;
    target.refreshLayout = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    view7f080252.setOnClickListener(null);
    view7f080252 = null;
    view7f08024c.setOnClickListener(null);
    view7f08024c = null;
  }
}
