/*
 * Ties each view field of LiveCourseConfirmOrderActivity to its layout id and sends clicks on the
 * four tappable views to ClickView. The one-argument constructor binds against the activity's
 * window decor view. The two-argument one looks up every view under source, failing if a required
 * view is missing or of the wrong type, and keeps the clickable views in fields so unbind can
 * detach their listeners. unbind clears the activity's fields and the listeners, and a second call
 * throws.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;

public class LiveCourseConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private LiveCourseConfirmOrderActivity target;

  /**
   * These four fields keep the clickable views only so unbind can remove their listeners later.
   */
  private View view7f080052;

  private View view7f080051;

  private View view7f0805ff;

  private View view7f0801c6;

  public LiveCourseConfirmOrderActivity_ViewBinding(LiveCourseConfirmOrderActivity target) {
    // Looks up views under the whole window, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LiveCourseConfirmOrderActivity_ViewBinding(final LiveCourseConfirmOrderActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing under source or the view is not of the given class; the quoted
    // text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    // This view is both a field and a click target, so one lookup is cast into the field, kept for
    // unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.address_con_default, "field 'address_con_default' and method 'ClickView'");
    target.address_con_default = Utils.castView(view, R.id.address_con_default, "field 'address_con_default'", ConstraintLayout.class);
    view7f080052 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been posted
    // through, so one tap reaches ClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_con, "field 'address_con' and method 'ClickView'");
    target.address_con = Utils.castView(view, R.id.address_con, "field 'address_con'", ConstraintLayout.class);
    view7f080051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickView(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.book_subject = Utils.findRequiredViewAsType(source, R.id.book_subject, "field 'book_subject'", TextView.class);
    target.book_name = Utils.findRequiredViewAsType(source, R.id.book_name, "field 'book_name'", TextView.class);
    target.video_time = Utils.findRequiredViewAsType(source, R.id.video_time, "field 'video_time'", TextView.class);
    target.avatarCon1 = Utils.findRequiredViewAsType(source, R.id.avatarCon1, "field 'avatarCon1'", ConstraintLayout.class);
    target.avatar1 = Utils.findRequiredViewAsType(source, R.id.avatar1, "field 'avatar1'", SimpleDraweeView.class);
    target.teacher_status1 = Utils.findRequiredViewAsType(source, R.id.teacher_status1, "field 'teacher_status1'", TextView.class);
    target.teacher1 = Utils.findRequiredViewAsType(source, R.id.teacher1, "field 'teacher1'", TextView.class);
    target.avatarCon2 = Utils.findRequiredViewAsType(source, R.id.avatarCon2, "field 'avatarCon2'", ConstraintLayout.class);
    target.avatar2 = Utils.findRequiredViewAsType(source, R.id.avatar2, "field 'avatar2'", SimpleDraweeView.class);
    target.teacher_status2 = Utils.findRequiredViewAsType(source, R.id.teacher_status2, "field 'teacher_status2'", TextView.class);
    target.teacher2 = Utils.findRequiredViewAsType(source, R.id.teacher2, "field 'teacher2'", TextView.class);
    target.teacher_more = Utils.findRequiredViewAsType(source, R.id.teacher_more, "field 'teacher_more'", TextView.class);
    target.original_price = Utils.findRequiredViewAsType(source, R.id.original_price, "field 'original_price'", TextView.class);
    target.current_price = Utils.findRequiredViewAsType(source, R.id.current_price, "field 'current_price'", TextView.class);
    target.coupon = Utils.findRequiredViewAsType(source, R.id.coupon, "field 'coupon'", TextView.class);
    target.original_price_again = Utils.findRequiredViewAsType(source, R.id.original_price_again, "field 'original_price_again'", TextView.class);
    target.current_price_again = Utils.findRequiredViewAsType(source, R.id.current_price_again, "field 'current_price_again'", TextView.class);
    target.coupon_price = Utils.findRequiredViewAsType(source, R.id.coupon_price, "field 'coupon_price'", TextView.class);
    target.real_price = Utils.findRequiredViewAsType(source, R.id.real_price, "field 'real_price'", TextView.class);
    target.order_price = Utils.findRequiredViewAsType(source, R.id.order_price, "field 'order_price'", TextView.class);
    // submit and coupon_con have no field on the activity, so they only get a plain lookup, with
    // the method name used in the error text.
    view = Utils.findRequiredView(source, R.id.submit, "method 'ClickView'");
    view7f0805ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.coupon_con, "method 'ClickView'");
    view7f0801c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local before nulling the field, so the rest of the method can still
    // clear the activity's views.
    LiveCourseConfirmOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.titleBar = null;
    target.address_con_default = null;
    target.address_con = null;
    target.name = null;
    target.mobile = null;
    target.address = null;
    target.book_subject = null;
    target.book_name = null;
    target.video_time = null;
    target.avatarCon1 = null;
    target.avatar1 = null;
    target.teacher_status1 = null;
    target.teacher1 = null;
    target.avatarCon2 = null;
    target.avatar2 = null;
    target.teacher_status2 = null;
    target.teacher2 = null;
    target.teacher_more = null;
    target.original_price = null;
    target.current_price = null;
    target.coupon = null;
    target.original_price_again = null;
    target.current_price_again = null;
    target.coupon_price = null;
    target.real_price = null;
    target.order_price = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    view7f080052.setOnClickListener(null);
    view7f080052 = null;
    view7f080051.setOnClickListener(null);
    view7f080051 = null;
    view7f0805ff.setOnClickListener(null);
    view7f0805ff = null;
    view7f0801c6.setOnClickListener(null);
    view7f0801c6 = null;
  }
}
