/*
 * Binds LiveCourseConfirmPayActivity's view fields to layout views by id and sends clicks on the
 * two pay-option views and the pay button to its ClickView method. The constructor looks up each
 * view under the given root and fails with the quoted field text if a view is missing or has the
 * wrong type. unbind clears those fields and detaches the three click listeners.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;

public class LiveCourseConfirmPayActivity_ViewBinding implements Unbinder {
  private LiveCourseConfirmPayActivity target;

  /**
   * Keeps the clickable views so unbind can remove their listeners after the target's fields are
   * cleared.
   */
  private View view7f0804a1;

  private View view7f080824;

  private View view7f080056;

  /**
   * Uses the window's decor view as the root, so the content layout must already be set.
   */
  public LiveCourseConfirmPayActivity_ViewBinding(LiveCourseConfirmPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LiveCourseConfirmPayActivity_ViewBinding(final LiveCourseConfirmPayActivity target,
      View source) {
    this.target = target;

    View view;
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", CommonTitleBar.class);
    target.order_time = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'order_time'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.order_num = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'order_num'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wechat_pay, "field 'wechat_pay' and method 'ClickView'");
    target.wechat_pay = Utils.castView(view, R.id.wechat_pay, "field 'wechat_pay'", TextView.class);
    view7f080824 = view;
    // DebouncingOnClickListener drops clicks that come right after another one, so a quick double
    // tap calls ClickView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.alias_pay, "field 'alias_pay' and method 'ClickView'");
    target.alias_pay = Utils.castView(view, R.id.alias_pay, "field 'alias_pay'", TextView.class);
    view7f080056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay, "field 'pay' and method 'ClickView'");
    target.pay = Utils.castView(view, R.id.pay, "field 'pay'", TextView.class);
    view7f0804a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ClickView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LiveCourseConfirmPayActivity target = this.target;
    // A second unbind throws here, because the target reference was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bar = null;
    target.order_time = null;
    target.title = null;
    target.order_num = null;
    target.price = null;
    target.wechat_pay = null;
    target.alias_pay = null;
    target.pay = null;

    // Removing the listeners stops their anonymous classes from keeping a reference to the unbound
    // activity.
    view7f080824.setOnClickListener(null);
    view7f080824 = null;
    view7f080056.setOnClickListener(null);
    view7f080056 = null;
    view7f0804a1.setOnClickListener(null);
    view7f0804a1 = null;
  }
}
