/*
 * Connects NumberMemorySelectIndexActivity to its layout. The constructor looks up thirteen
 * CheckBox views and the start ScaleTextView by id and writes them into the activity's fields. It
 * also routes clicks on the start view to onViewClicked(). unbind() later reverses all of it, and
 * it may run only once. Between the two calls the binding holds the activity and the start view.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirira.R;
import com.mirira.view.ScaleTextView;

public class NumberMemorySelectIndexActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); a null value marks the bindings as already released.
   */
  private NumberMemorySelectIndexActivity target;

  /**
   * Kept only so unbind() can detach the click listener it installs.
   */
  private View tvStartView;

  /**
   * Uses the window's decor view as the root to search, so the content layout must already be set.
   */
  public NumberMemorySelectIndexActivity_ViewBinding(NumberMemorySelectIndexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NumberMemorySelectIndexActivity_ViewBinding(final NumberMemorySelectIndexActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field when the id is absent or the view is not a
    // CheckBox, so a layout mismatch fails at bind time instead of as a null later.
    target.cb40 = Utils.findRequiredViewAsType(source, R.id.cb_40, "field 'cb40'",
        CheckBox.class);
    target.cb80 = Utils.findRequiredViewAsType(source, R.id.cb_80, "field 'cb80'",
        CheckBox.class);
    target.cb120 = Utils.findRequiredViewAsType(source, R.id.cb_120, "field 'cb120'",
        CheckBox.class);
    target.cb160 = Utils.findRequiredViewAsType(source, R.id.cb_160, "field 'cb160'",
        CheckBox.class);
    target.cb200 = Utils.findRequiredViewAsType(source, R.id.cb_200, "field 'cb200'",
        CheckBox.class);
    target.cb240 = Utils.findRequiredViewAsType(source, R.id.cb_240, "field 'cb240'",
        CheckBox.class);
    target.cb280 = Utils.findRequiredViewAsType(source, R.id.cb_280, "field 'cb280'",
        CheckBox.class);
    target.cbMinute1 = Utils.findRequiredViewAsType(source, R.id.cb_minute_1, "field 'cbMinute1'",
        CheckBox.class);
    target.cbMinute2 = Utils.findRequiredViewAsType(source, R.id.cb_minute_2, "field 'cbMinute2'",
        CheckBox.class);
    target.cbMinute5 = Utils.findRequiredViewAsType(source, R.id.cb_minute_5, "field 'cbMinute5'",
        CheckBox.class);
    target.cbGuildNo = Utils.findRequiredViewAsType(source, R.id.cb_guild_no, "field 'cbGuildNo'",
        CheckBox.class);
    target.cbGuild3 = Utils.findRequiredViewAsType(source, R.id.cb_guild_3, "field 'cbGuild3'",
        CheckBox.class);
    target.cbGuild4 = Utils.findRequiredViewAsType(source, R.id.cb_guild_4, "field 'cbGuild4'",
        CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'onViewClicked'");
    target.tvStart = Utils.castView(view, R.id.tv_start, "field 'tvStart'", ScaleTextView.class);
    tvStartView = view;
    // The debouncing listener drops clicks that arrive in rapid succession, so a quick double tap
    // calls onViewClicked() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    NumberMemorySelectIndexActivity target = this.target;
    // A second unbind() call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cb40 = null;
    target.cb80 = null;
    target.cb120 = null;
    target.cb160 = null;
    target.cb200 = null;
    target.cb240 = null;
    target.cb280 = null;
    target.cbMinute1 = null;
    target.cbMinute2 = null;
    target.cbMinute5 = null;
    target.cbGuildNo = null;
    target.cbGuild3 = null;
    target.cbGuild4 = null;
    target.tvStart = null;

    // Removing the listener stops the view from keeping the anonymous listener reachable, and
    // through it the activity.
    tvStartView.setOnClickListener(null);
    tvStartView = null;
  }
}
