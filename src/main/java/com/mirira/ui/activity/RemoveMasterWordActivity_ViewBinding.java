/*
 * Connects RemoveMasterWordActivity to its layout: it finds the back, continue and "know" views
 * plus the flow layout, assigns them to the activity's fields and routes their clicks to
 * onViewClicked. The three clickable views are kept in fields so unbind can detach their listeners
 * and drop every reference it set.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nex3z.flowlayout.FlowLayout;
import com.mirira.R;
import com.mirira.view.ScaleTextView;

public class RemoveMasterWordActivity_ViewBinding implements Unbinder {
  private RemoveMasterWordActivity target;

  private View view2131231533;

  private View view2131232496;

  private View view2131232514;

  public RemoveMasterWordActivity_ViewBinding(RemoveMasterWordActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public RemoveMasterWordActivity_ViewBinding(final RemoveMasterWordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the message names the field and method
    // that need it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Stored so unbind can remove this listener later.
    view2131231533 = view;
    // DebouncingOnClickListener ignores a click that arrives right after another one, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_know, "field 'tvKnow' and method 'onViewClicked'");
    target.tvKnow = Utils.castView(view, R.id.tv_know, "field 'tvKnow'", ScaleTextView.class);
    view2131232514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_on, "field 'tvGoOn' and method 'onViewClicked'");
    target.tvGoOn = Utils.castView(view, R.id.tv_go_on, "field 'tvGoOn'", ScaleTextView.class);
    view2131232496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RemoveMasterWordActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.flowLayout = null;
    target.tvKnow = null;
    target.tvGoOn = null;

    // Listeners are removed as well as the fields nulled, so the views no longer keep the activity
    // reachable.
    view2131231533.setOnClickListener(null);
    view2131231533 = null;
    view2131232514.setOnClickListener(null);
    view2131232514 = null;
    view2131232496.setOnClickListener(null);
    view2131232496 = null;
  }
}
