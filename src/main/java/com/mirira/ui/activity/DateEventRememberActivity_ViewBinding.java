/*
 * Binds the memorise screen's header, clock label, list and bottom bar into the activity's fields
 * by id, and routes taps on the back icon and the finish button to the activity's onViewClicked.
 * All lookups happen in the constructor, so a missing id fails at bind time. unbind nulls the
 * fields, which the activity's timer tick checks for on the clock label, and detaches both
 * listeners; it may run only once.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirira.R;
import com.mirira.view.ScaleTextView;

public class DateEventRememberActivity_ViewBinding implements Unbinder {
  private DateEventRememberActivity target;

  /**
   * The two clickable views are held here so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View ivBackView;

  private View finishRememberView;

  @UiThread
  public DateEventRememberActivity_ViewBinding(DateEventRememberActivity target) {
    // The decor view is the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DateEventRememberActivity_ViewBinding(final DateEventRememberActivity target,
      View source) {
    this.target = target;

    View view;
    // The same lookup feeds both the field and the click wiring.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores rapid repeat taps, so the activity does not run its click
    // handler twice, which would start the answer screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    // The timer tick checks this field for null, so clearing it in unbind stops further clock
    // updates.
    target.tvRightClock = Utils.findRequiredViewAsType(source, R.id.tv_right_clock, "field 'tvRightClock'", TextView.class);
    target.constraintLayoutTop = Utils.findRequiredViewAsType(source, R.id.constraintLayout_top, "field 'constraintLayoutTop'", ConstraintLayout.class);
    target.llCenter = Utils.findRequiredViewAsType(source, R.id.ll_center, "field 'llCenter'", LinearLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_finish_remember, "field 'tvFinishRemember' and method 'onViewClicked'");
    target.tvFinishRemember = Utils.castView(view, R.id.tv_finish_remember, "field 'tvFinishRemember'", ScaleTextView.class);
    finishRememberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.constraintLayoutBottom = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bottom, "field 'constraintLayoutBottom'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DateEventRememberActivity target = this.target;
    // Throws on a second unbind, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvCenter = null;
    target.tvRightClock = null;
    target.constraintLayoutTop = null;
    target.llCenter = null;
    target.recycleView = null;
    target.tvFinishRemember = null;
    target.constraintLayoutBottom = null;

    // Detaching the listeners stops the retained views from calling back into an unbound activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    finishRememberView.setOnClickListener(null);
    finishRememberView = null;
  }
}
