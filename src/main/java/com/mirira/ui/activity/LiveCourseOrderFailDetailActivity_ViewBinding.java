/*
 * Looks up LiveCourseOrderFailDetailActivity's views and stores them in its @BindView fields.
 * Clicks on go_pay, pay_again and cancel_order are sent to onViewClicked(View) with the clicked
 * view, and that method switches on the view's id. Each lookup goes through ButterKnife's Utils,
 * which throws if an id is not found under the root view or the view has the wrong class. unbind()
 * must be called once: it nulls every field it set and removes the three listeners, and a second
 * call throws IllegalStateException.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;

public class LiveCourseOrderFailDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind() sets it to null, which is how a repeated unbind is
   * detected.
   */
  private LiveCourseOrderFailDetailActivity target;

  /**
   * Each of the three view fields keeps one clickable view, so unbind() can remove its listener
   * after the activity's own field for it is nulled.
   */
  private View view7f0902fd;

  private View view7f090371;

  private View view7f090720;

  public LiveCourseOrderFailDetailActivity_ViewBinding(
      LiveCourseOrderFailDetailActivity target) {
    // The window's decor view is used as the root, so lookups search the whole screen. The content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LiveCourseOrderFailDetailActivity_ViewBinding(
      final LiveCourseOrderFailDetailActivity target, View source) {
    this.target = target;

    // Reused in turn for go_pay, pay_again and cancel_order, each needing both a field and a
    // listener.
    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.avatar1 = Utils.findRequiredViewAsType(source, R.id.avatar1, "field 'avatar1'", SimpleDraweeView.class);
    target.teacherStatus1 = Utils.findRequiredViewAsType(source, R.id.teacher_status1, "field 'teacherStatus1'", TextView.class);
    target.teacher1 = Utils.findRequiredViewAsType(source, R.id.teacher1, "field 'teacher1'", TextView.class);
    target.avatar2 = Utils.findRequiredViewAsType(source, R.id.avatar2, "field 'avatar2'", SimpleDraweeView.class);
    target.teacherStatus2 = Utils.findRequiredViewAsType(source, R.id.teacher_status2, "field 'teacherStatus2'", TextView.class);
    target.teacher2 = Utils.findRequiredViewAsType(source, R.id.teacher2, "field 'teacher2'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
    target.bookSubject = Utils.findRequiredViewAsType(source, R.id.book_subject, "field 'bookSubject'", TextView.class);
    target.bookName = Utils.findRequiredViewAsType(source, R.id.book_name, "field 'bookName'", TextView.class);
    target.videoTime = Utils.findRequiredViewAsType(source, R.id.video_time, "field 'videoTime'", TextView.class);
    target.avatarCon1 = Utils.findRequiredViewAsType(source, R.id.avatarCon1, "field 'avatarCon1'", ConstraintLayout.class);
    target.avatarCon2 = Utils.findRequiredViewAsType(source, R.id.avatarCon2, "field 'avatarCon2'", ConstraintLayout.class);
    target.teacherMore = Utils.findRequiredViewAsType(source, R.id.teacher_more, "field 'teacherMore'", TextView.class);
    target.currentPrice = Utils.findRequiredViewAsType(source, R.id.current_price, "field 'currentPrice'", TextView.class);
    target.productCon = Utils.findRequiredViewAsType(source, R.id.product_con, "field 'productCon'", ConstraintLayout.class);
    target.originalPrice = Utils.findRequiredViewAsType(source, R.id.original_price, "field 'originalPrice'", TextView.class);
    target.currentPriceAgain = Utils.findRequiredViewAsType(source, R.id.current_price_again, "field 'currentPriceAgain'", TextView.class);
    target.couponPrice = Utils.findRequiredViewAsType(source, R.id.coupon_price, "field 'couponPrice'", TextView.class);
    target.realPrice = Utils.findRequiredViewAsType(source, R.id.real_price, "field 'realPrice'", TextView.class);
    target.priceCon = Utils.findRequiredViewAsType(source, R.id.price_con, "field 'priceCon'", ConstraintLayout.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'orderNum'", TextView.class);
    target.subTime = Utils.findRequiredViewAsType(source, R.id.sub_time, "field 'subTime'", TextView.class);
    // Fetched untyped, then cast into goPay. The description names both the field and the method,
    // so a missing view reports both bindings.
    view = Utils.findRequiredView(source, R.id.go_pay, "field 'goPay' and method 'onViewClicked'");
    target.goPay = Utils.castView(view, R.id.go_pay, "field 'goPay'", TextView.class);
    view7f0902fd = view;
    // The debouncing listener drops a click delivered before an earlier one's dispatch has
    // finished, so a double tap on go_pay does not start the pay screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because one handler serves three buttons and tells them
        // apart by id.
        target.onViewClicked(p0);
      }
    });
    // Same pattern for pay_again, stored in view7f090720.
    view = Utils.findRequiredView(source, R.id.pay_again, "field 'payAgain' and method 'onViewClicked'");
    target.payAgain = Utils.castView(view, R.id.pay_again, "field 'payAgain'", TextView.class);
    view7f090720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern for cancel_order, stored in view7f090371.
    view = Utils.findRequiredView(source, R.id.cancel_order, "field 'cancelOrder' and method 'onViewClicked'");
    target.cancelOrder = Utils.castView(view, R.id.cancel_order, "field 'cancelOrder'", TextView.class);
    view7f090371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two lookups come after the click wiring. Each lookup is independent of the others, so
    // their order has no effect.
    target.failStatus = Utils.findRequiredViewAsType(source, R.id.fail_status, "field 'failStatus'", ImageView.class);
    target.orderState = Utils.findRequiredViewAsType(source, R.id.order_state, "field 'orderState'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local because the field is cleared next, while the views still have to be nulled
    // on this activity.
    LiveCourseOrderFailDetailActivity target = this.target;
    // A second unbind() lands here, since the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field on the activity is null, so a timer tick or callback that
    // touches these views afterwards throws NullPointerException.
    target.titleBar = null;
    target.avatar1 = null;
    target.teacherStatus1 = null;
    target.teacher1 = null;
    target.avatar2 = null;
    target.teacherStatus2 = null;
    target.teacher2 = null;
    target.orderTime = null;
    target.bookSubject = null;
    target.bookName = null;
    target.videoTime = null;
    target.avatarCon1 = null;
    target.avatarCon2 = null;
    target.teacherMore = null;
    target.currentPrice = null;
    target.productCon = null;
    target.originalPrice = null;
    target.currentPriceAgain = null;
    target.couponPrice = null;
    target.realPrice = null;
    target.priceCon = null;
    target.orderNum = null;
    target.subTime = null;
    target.goPay = null;
    target.payAgain = null;
    target.cancelOrder = null;
    target.failStatus = null;
    target.orderState = null;

    // Each anonymous listener captures the activity, so it is removed from its view as well as
    // dropping the stored view.
    view7f0902fd.setOnClickListener(null);
    view7f0902fd = null;
    view7f090720.setOnClickListener(null);
    view7f090720 = null;
    view7f090371.setOnClickListener(null);
    view7f090371 = null;
  }
}
