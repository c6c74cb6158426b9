/*
 * Looks up the live course order detail screen's views and stores them in the activity's fields,
 * and sends clicks on go_study to the activity's no-argument onViewClicked(). The one-argument
 * constructor hands the window's decor view to the two-argument one, which does the lookups. Each
 * lookup goes through ButterKnife's Utils, which throws if the id is not found under the root view
 * or the view is not of the requested class. unbind() reverses the work once: it nulls every field
 * it set and detaches the click listener, and a second call throws IllegalStateException.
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

public class LiveCourseOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind() sets it to null, so a non-null value means the bindings are
   * still live and a repeat unbind can be detected.
   */
  private LiveCourseOrderDetailActivity target;

  /**
   * Holds the go_study view beyond the activity's own goStudy field, so unbind() can still remove
   * its click listener after that field has been nulled.
   */
  private View view7f0902e4;

  /**
   * The decor view is the root of the whole window, so every id is searched across the full
   * screen. The activity's content view must already be set, or the required lookups fail.
   */
  public LiveCourseOrderDetailActivity_ViewBinding(LiveCourseOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LiveCourseOrderDetailActivity_ViewBinding(final LiveCourseOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The string argument names the field in the exception message if the view is missing or
    // cannot be cast.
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
    target.originalPriceAgain = Utils.findRequiredViewAsType(source, R.id.original_price_again, "field 'originalPriceAgain'", TextView.class);
    target.currentPriceAgain = Utils.findRequiredViewAsType(source, R.id.current_price_again, "field 'currentPriceAgain'", TextView.class);
    target.couponPrice = Utils.findRequiredViewAsType(source, R.id.coupon_price, "field 'couponPrice'", TextView.class);
    target.realPrice = Utils.findRequiredViewAsType(source, R.id.real_price, "field 'realPrice'", TextView.class);
    target.priceCon = Utils.findRequiredViewAsType(source, R.id.price_con, "field 'priceCon'", ConstraintLayout.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'orderNum'", TextView.class);
    target.subTime = Utils.findRequiredViewAsType(source, R.id.sub_time, "field 'subTime'", TextView.class);
    target.payTime = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'payTime'", TextView.class);
    target.payType = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'payType'", TextView.class);
    target.orderCon = Utils.findRequiredViewAsType(source, R.id.order_con, "field 'orderCon'", ConstraintLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.expressCon = Utils.findRequiredViewAsType(source, R.id.express_con, "field 'expressCon'", ConstraintLayout.class);
    target.expressCompany = Utils.findRequiredViewAsType(source, R.id.express_company, "field 'expressCompany'", TextView.class);
    target.expressSn = Utils.findRequiredViewAsType(source, R.id.express_sn, "field 'expressSn'", TextView.class);
    target.addressCon = Utils.findRequiredViewAsType(source, R.id.address_con, "field 'addressCon'", ConstraintLayout.class);
    // go_study is fetched untyped first because the same view both fills the goStudy field and
    // receives a listener. The description names both the field and the method, so a missing view
    // reports both bindings.
    view = Utils.findRequiredView(source, R.id.go_study, "field 'goStudy' and method 'onViewClicked'");
    target.goStudy = Utils.castView(view, R.id.go_study, "field 'goStudy'", TextView.class);
    view7f0902e4 = view;
    // The debouncing listener drops a second click delivered before the first one's dispatch has
    // finished, so a quick double tap reaches onViewClicked() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local first because the field is cleared on the next lines, while the views
    // still have to be nulled on this activity.
    LiveCourseOrderDetailActivity target = this.target;
    // Calling unbind() twice lands here, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point every bound field on the activity is null, so activity code that touches
    // these views after unbind() throws NullPointerException.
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
    target.originalPriceAgain = null;
    target.currentPriceAgain = null;
    target.couponPrice = null;
    target.realPrice = null;
    target.priceCon = null;
    target.orderNum = null;
    target.subTime = null;
    target.payTime = null;
    target.payType = null;
    target.orderCon = null;
    target.name = null;
    target.mobile = null;
    target.address = null;
    target.expressCon = null;
    target.expressCompany = null;
    target.expressSn = null;
    target.addressCon = null;
    target.goStudy = null;

    // The anonymous listener captures the activity, so it is removed from the view as well as
    // dropping the view reference.
    view7f0902e4.setOnClickListener(null);
    view7f0902e4 = null;
  }
}
