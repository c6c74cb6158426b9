/*
 * Connects ExchangeActivity's annotated fields to views found under a root view, and routes clicks
 * on the add-address layout and the apply button to onViewClicked. unbind reverses this: it nulls
 * the fields and clears both click listeners.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mirira.R;
import com.mirira.view.ScaleTextView;

public class ExchangeActivity_ViewBinding implements Unbinder {
  private ExchangeActivity target;

  /**
   * Kept, like tvApplyView, only so unbind can remove the click listener it set.
   */
  private View constraintLayoutAddAddressView;

  public ExchangeActivity_ViewBinding(ExchangeActivity target) {
    // Binds against the window's decor view, so every view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  public ExchangeActivity_ViewBinding(final ExchangeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.constraintLayout_add_address, "field 'constraintLayoutAddAddress' and method 'onViewClicked'");
    target.constraintLayoutAddAddress = Utils.castView(view, R.id.constraintLayout_add_address, "field 'constraintLayoutAddAddress'", ConstraintLayout.class);
    constraintLayoutAddAddressView = view;
    // The debouncing listener drops a repeated click that arrives before the previous click has
    // been handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The plain display views need no listener, so they are found and cast in one call.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.constraintLayoutAddress = Utils.findRequiredViewAsType(source, R.id.constraintLayout_address, "field 'constraintLayoutAddress'", ConstraintLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", SimpleDraweeView.class);
    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tvGoodName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tvApply' and method 'onViewClicked'");
    target.tvApply = Utils.castView(view, R.id.tv_apply, "field 'tvApply'", ScaleTextView.class);
    tvApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Declared here but set in the constructor above, along with the other listener view.
   */
  private View tvApplyView;

  @Override
  public void unbind() {
    ExchangeActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.constraintLayoutAddAddress = null;
    target.tvName = null;
    target.tvMobile = null;
    target.tvAddress = null;
    target.constraintLayoutAddress = null;
    target.ivPic = null;
    target.tvGoodName = null;
    target.tvApply = null;

    // Removing the listeners drops their reference to the activity, in addition to nulling the
    // fields above.
    constraintLayoutAddAddressView.setOnClickListener(null);
    constraintLayoutAddAddressView = null;
    tvApplyView.setOnClickListener(null);
    tvApplyView = null;
  }
}
