/*
 * Binds MyPlanActivity's views with ButterKnife. The constructor looks up each view by id, assigns
 * it to the matching activity field, and fails if a view is missing or of the wrong type. It also
 * routes clicks on four views to onViewClicked through a debouncing listener. unbind clears those
 * fields and listeners, and a second call throws.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirafen.lib_common_ui.view.QjySeekBar;
import com.mirira.R;
import com.mirira.view.MyConstraintLayout;
import com.mirira.view.ScaleTextView;

public class MyPlanActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null means the bindings are already cleared.
   */
  private MyPlanActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners.
   */
  private View ivSwitchView;

  private View tvReviewPlanView;

  private View tvResetPlanView;

  private View tvChangeBookView;

  public MyPlanActivity_ViewBinding(MyPlanActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public MyPlanActivity_ViewBinding(final MyPlanActivity target, View source) {
    this.target = target;

    View view;
    // The quoted field text appears only in the exception message when the view is missing or of
    // the wrong type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
    target.ivBook = Utils.findRequiredViewAsType(source, R.id.iv_book, "field 'ivBook'", SimpleDraweeView.class);
    target.tvDateStart = Utils.findRequiredViewAsType(source, R.id.tv_date_start, "field 'tvDateStart'", TextView.class);
    target.wheelViewNum = Utils.findRequiredViewAsType(source, R.id.wheel_view_num, "field 'wheelViewNum'", WheelView.class);
    target.wheelViewDay = Utils.findRequiredViewAsType(source, R.id.wheel_view_day, "field 'wheelViewDay'", WheelView.class);
    target.tvDateComplete = Utils.findRequiredViewAsType(source, R.id.tv_date_complete, "field 'tvDateComplete'", TextView.class);
    target.tvReviewNum = Utils.findRequiredViewAsType(source, R.id.tv_review_num, "field 'tvReviewNum'", TextView.class);
    target.tvStudyTime = Utils.findRequiredViewAsType(source, R.id.tv_study_time, "field 'tvStudyTime'", TextView.class);
    // These views get a click listener as well as a field, so the lookup and the cast are done as
    // separate steps.
    view = Utils.findRequiredView(source, R.id.iv_switch, "field 'ivSwitch' and method 'onViewClicked'");
    target.ivSwitch = Utils.castView(view, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
    ivSwitchView = view;
    // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession before
    // handing the click to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_review_plan, "field 'tvReviewPlan' and method 'onViewClicked'");
    target.tvReviewPlan = Utils.castView(view, R.id.tv_review_plan, "field 'tvReviewPlan'", ScaleTextView.class);
    tvReviewPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv_6, "field 'tv6'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reset_plan, "field 'tvResetPlan' and method 'onViewClicked'");
    target.tvResetPlan = Utils.castView(view, R.id.tv_reset_plan, "field 'tvResetPlan'", ScaleTextView.class);
    tvResetPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.constraintLayout1 = Utils.findRequiredViewAsType(source, R.id.constraintLayout_1, "field 'constraintLayout1'", MyConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_change_book, "field 'tvChangeBook' and method 'onViewClicked'");
    target.tvChangeBook = Utils.castView(view, R.id.tv_change_book, "field 'tvChangeBook'", TextView.class);
    tvChangeBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWordLearned = Utils.findRequiredViewAsType(source, R.id.tv_word_learned, "field 'tvWordLearned'", TextView.class);
    target.tvWordTotal = Utils.findRequiredViewAsType(source, R.id.tv_word_total, "field 'tvWordTotal'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", QjySeekBar.class);
  }

  @Override
  public void unbind() {
    MyPlanActivity target = this.target;
    // The target is nulled before its fields are cleared, so a repeated unbind fails at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.tvBookName = null;
    target.ivBook = null;
    target.tvDateStart = null;
    target.wheelViewNum = null;
    target.wheelViewDay = null;
    target.tvDateComplete = null;
    target.tvReviewNum = null;
    target.tvStudyTime = null;
    target.ivSwitch = null;
    target.tvReviewPlan = null;
    target.tv6 = null;
    target.tvResetPlan = null;
    target.constraintLayout1 = null;
    target.tvChangeBook = null;
    target.tvWordLearned = null;
    target.tvWordTotal = null;
    target.seekBar = null;

    // Detaching the listeners drops the anonymous listeners that still reference the activity
    // through target.
    ivSwitchView.setOnClickListener(null);
    ivSwitchView = null;
    tvReviewPlanView.setOnClickListener(null);
    tvReviewPlanView = null;
    tvResetPlanView.setOnClickListener(null);
    tvResetPlanView = null;
    tvChangeBookView.setOnClickListener(null);
    tvChangeBookView = null;
  }
}
