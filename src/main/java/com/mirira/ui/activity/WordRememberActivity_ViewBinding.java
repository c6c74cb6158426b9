/*
 * Finds the memorisation screen's six views under a root view, assigns them to the activity's
 * fields, and sends clicks on the back and finish views to onViewClicked. unbind undoes all of
 * this, and it may be called only once.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirira.R;
import com.mirira.view.ScaleTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WordRememberActivity_ViewBinding implements Unbinder {
  private WordRememberActivity target;

  /**
   * The two views that receive listeners, kept so unbind can detach them.
   */
  private View ivBackClickView;

  private View finishRememberClickView;

  /**
   * Uses the window's decor view as the root to search.
   */
  public WordRememberActivity_ViewBinding(WordRememberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the listeners capture it. A missing or mistyped id makes the Utils
   * lookups throw with the field's name.
   */
  public WordRememberActivity_ViewBinding(final WordRememberActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // Debounced, so a fast double tap on back or finish does not run onViewClicked again before
    // the first click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRightClock = Utils.findRequiredViewAsType(source, R.id.tv_right_clock, "field 'tvRightClock'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_finish_remember, "field 'tvFinishRemember' and method 'onViewClicked'");
    target.tvFinishRemember = Utils.castView(view, R.id.tv_finish_remember, "field 'tvFinishRemember'", ScaleTextView.class);
    finishRememberClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.constraintLayoutBottom = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bottom, "field 'constraintLayoutBottom'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    WordRememberActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvRightClock = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvFinishRemember = null;
    target.constraintLayoutBottom = null;

    // Detaching the listeners is needed because they still hold the activity captured in the
    // constructor, even after the fields are nulled.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    finishRememberClickView.setOnClickListener(null);
    finishRememberClickView = null;
  }
}
