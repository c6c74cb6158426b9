/*
 * Connects TestActivity's annotated fields and click handler to its layout. The constructor looks
 * up each view by id in the given root, or in the window's decor view when none is given. It
 * assigns the views to the activity's fields, and gives the four clickable views debouncing
 * listeners that all call onViewClicked. unbind reverses this by clearing every field and
 * listener, and may run only once.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirafen.lib_common_ui.view.QjySeekBar;
import com.mirira.R;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  /**
   * Kept so unbind can detach the click listeners from these four views.
   */
  private View examActSkipView;
  private View examActCertainView;
  private View timeTvView;
  private View endBtnView;

  public TestActivity_ViewBinding(TestActivity target) {
    // Binds against the whole window, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequired helpers throw an IllegalStateException naming the field when the
    // id is missing or the view has another type.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.exercise_seek_bar, "field 'seekBar'", QjySeekBar.class);
    target.examFragContainer = Utils.findRequiredViewAsType(source, R.id.exam_frag_container, "field 'examFragContainer'", RelativeLayout.class);
    target.examActTime = Utils.findRequiredViewAsType(source, R.id.exam_act_time, "field 'examActTime'", TextView.class);
    // Found untyped first because the same view also gets a listener; castView then checks its
    // type for the field.
    view = Utils.findRequiredView(source, R.id.exam_act_skip, "field 'examActSkip' and method 'onViewClicked'");
    target.examActSkip = Utils.castView(view, R.id.exam_act_skip, "field 'examActSkip'", TextView.class);
    examActSkipView = view;
    // ButterKnife's debouncing listener ignores clicks that follow another click too closely,
    // which guards the step and submit logic in onViewClicked from double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_act_certain, "field 'examActCertain' and method 'onViewClicked'");
    target.examActCertain = Utils.castView(view, R.id.exam_act_certain, "field 'examActCertain'", TextView.class);
    examActCertainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time, "field 'timeTv' and method 'onViewClicked'");
    target.timeTv = Utils.castView(view, R.id.time, "field 'timeTv'", TextView.class);
    timeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.questionCount = Utils.findRequiredViewAsType(source, R.id.question_count, "field 'questionCount'", TextView.class);
    target.tipRl = Utils.findRequiredViewAsType(source, R.id.tip_rl, "field 'tipRl'", RelativeLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvCenterTop = Utils.findRequiredViewAsType(source, R.id.tv_center_top, "field 'tvCenterTop'", TextView.class);
    target.tvTitleTime = Utils.findRequiredViewAsType(source, R.id.tv_title_time, "field 'tvTitleTime'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.exerciseTitleBar = Utils.findRequiredViewAsType(source, R.id.exercise_title_bar, "field 'exerciseTitleBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.end_btn, "field 'endBtn' and method 'onViewClicked'");
    target.endBtn = Utils.castView(view, R.id.end_btn, "field 'endBtn'", TextView.class);
    endBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.endRl = Utils.findRequiredViewAsType(source, R.id.end_rl, "field 'endRl'", RelativeLayout.class);
    target.llBottomBtn = Utils.findRequiredViewAsType(source, R.id.ll_bottom_btn, "field 'llBottomBtn'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TestActivity target = this.target;
    // A second unbind fails here, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seekBar = null;
    target.examFragContainer = null;
    target.examActTime = null;
    target.examActSkip = null;
    target.examActCertain = null;
    target.timeTv = null;
    target.questionCount = null;
    target.tipRl = null;
    target.tvType = null;
    target.tvCenterTop = null;
    target.tvTitleTime = null;
    target.ivClose = null;
    target.exerciseTitleBar = null;
    target.endBtn = null;
    target.endRl = null;
    target.llBottomBtn = null;

    // Detaching the listeners stops them from reaching the activity after unbinding.
    examActSkipView.setOnClickListener(null);
    examActSkipView = null;
    examActCertainView.setOnClickListener(null);
    examActCertainView = null;
    timeTvView.setOnClickListener(null);
    timeTvView = null;
    endBtnView.setOnClickListener(null);
    endBtnView = null;
  }
}
