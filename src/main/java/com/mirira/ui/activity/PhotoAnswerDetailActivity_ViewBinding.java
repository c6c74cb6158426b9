/*
 * Connects the result layout to PhotoAnswerDetailActivity: eight views are looked up into its
 * fields, and iv_back sends its click to onViewClicked. Required lookups throw if an id is
 * missing. unbind clears the fields and the listener and may run only once.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirira.R;

public class PhotoAnswerDetailActivity_ViewBinding implements Unbinder {
  private PhotoAnswerDetailActivity target;

  /**
   * Kept only so unbind can remove the back view's listener.
   */
  private View viewBack;

  /**
   * Searches from the decor view, so the layout must already be set.
   */
  public PhotoAnswerDetailActivity_ViewBinding(PhotoAnswerDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotoAnswerDetailActivity_ViewBinding(final PhotoAnswerDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup checks the view class. The quoted name appears only in the error if the lookup
    // fails.
    target.tvResults = Utils.findRequiredViewAsType(source, R.id.tv_results, "field 'tvResults'", TextView.class);
    target.tvMemoryTime = Utils.findRequiredViewAsType(source, R.id.tv_memory_time, "field 'tvMemoryTime'", TextView.class);
    target.tvRightRate = Utils.findRequiredViewAsType(source, R.id.tv_right_rate, "field 'tvRightRate'", TextView.class);
    target.tvAnswerTime = Utils.findRequiredViewAsType(source, R.id.tv_answer_time, "field 'tvAnswerTime'", TextView.class);
    target.tvCommitTime = Utils.findRequiredViewAsType(source, R.id.tv_commit_time, "field 'tvCommitTime'", TextView.class);
    target.constraintLayoutTop = Utils.findRequiredViewAsType(source, R.id.constraintLayout_top, "field 'constraintLayoutTop'", ConstraintLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The back view is a click target only, so no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    // Repeat taps are debounced, and the View argument is dropped because onViewClicked takes no
    // arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoAnswerDetailActivity target = this.target;
    // A second unbind call fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvResults = null;
    target.tvMemoryTime = null;
    target.tvRightRate = null;
    target.tvAnswerTime = null;
    target.tvCommitTime = null;
    target.constraintLayoutTop = null;
    target.tv1 = null;
    target.recyclerView = null;

    // The listener captures the activity, so removing it lets the view release the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
