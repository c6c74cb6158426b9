/*
 * Binds views from LiveCourseDetailActivity's layout onto the activity's fields and sends clicks
 * on six of them to the activity's clickView method. The constructor looks up each id under a root
 * view and casts it to the field's type. For each clickable view it also keeps the view in a
 * private field and attaches a debounced listener. unbind reverses this: it nulls every bound
 * field on the activity and detaches the six listeners, and it may run only once per instance.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mirafen.lib_common_ui.view.CommonTextTabView;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirafen.lib_common_ui.view.JudgeNestedScrollView;
import com.mirira.R;

public class LiveCourseDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, and a second unbind call
   * detects that null and throws.
   */
  private LiveCourseDetailActivity target;

  /**
   * The six view* fields keep the clickable views so unbind can still reach them to remove their
   * listeners after the activity's own fields have been nulled.
   */
  private View view7f0801cb;

  private View view7f0802bc;

  private View view7f0800a8;

  private View view7f080407;

  private View view7f080408;

  private View view7f080409;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole
   * activity window. The activity's content view must already be set, or the required lookups
   * fail.
   */
  public LiveCourseDetailActivity_ViewBinding(LiveCourseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root view. Each required lookup throws if the id is not found under
   * source or the view is not of the expected class. The quoted description names the field in
   * that error.
   */
  public LiveCourseDetailActivity_ViewBinding(final LiveCourseDetailActivity target,
      View source) {
    this.target = target;

    // Scratch holder reused for each clickable view, from its lookup through the cast, the stored
    // reference and the listener setup.
    View view;
    target.video_live = Utils.findRequiredViewAsType(source, R.id.video_live, "field 'video_live'", SimpleDraweeView.class);
    target.video_time = Utils.findRequiredViewAsType(source, R.id.video_time, "field 'video_time'", TextView.class);
    target.teacher_con = Utils.findRequiredViewAsType(source, R.id.teacher_con, "field 'teacher_con'", LinearLayout.class);
    target.course_con = Utils.findRequiredViewAsType(source, R.id.course_con, "field 'course_con'", LinearLayout.class);
    // A clickable view is found as a plain View first so that the same instance can be cast for
    // the field and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.course_more, "field 'course_more' and method 'clickView'");
    target.course_more = Utils.castView(view, R.id.course_more, "field 'course_more'", TextView.class);
    view7f0801cb = view;
    // DebouncingOnClickListener ignores a click that follows another too closely. All six
    // listeners forward to the same clickView method, so that method must branch on the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.videoLiveWebView = Utils.findRequiredViewAsType(source, R.id.video_live_web_view, "field 'videoLiveWebView'", WebView.class);
    target.videoLiveType = Utils.findRequiredViewAsType(source, R.id.video_live_type, "field 'videoLiveType'", TextView.class);
    target.videoLiveBook = Utils.findRequiredViewAsType(source, R.id.video_live_book, "field 'videoLiveBook'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.original_price = Utils.findRequiredViewAsType(source, R.id.original_price, "field 'original_price'", TextView.class);
    target.current_price = Utils.findRequiredViewAsType(source, R.id.current_price, "field 'current_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.go_study, "field 'go_study' and method 'clickView'");
    target.go_study = Utils.castView(view, R.id.go_study, "field 'go_study'", TextView.class);
    view7f0802bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.booked_count = Utils.findRequiredViewAsType(source, R.id.booked_count, "field 'booked_count'", TextView.class);
    target.booked_des = Utils.findRequiredViewAsType(source, R.id.booked_des, "field 'booked_des'", TextView.class);
    view = Utils.findRequiredView(source, R.id.book, "field 'book' and method 'clickView'");
    target.book = Utils.castView(view, R.id.book, "field 'book'", TextView.class);
    view7f0800a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.book_limit = Utils.findRequiredViewAsType(source, R.id.book_limit, "field 'book_limit'", TextView.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", JudgeNestedScrollView.class);
    target.first_con = Utils.findRequiredViewAsType(source, R.id.first_con, "field 'first_con'", ConstraintLayout.class);
    target.two_con = Utils.findRequiredViewAsType(source, R.id.two_con, "field 'two_con'", LinearLayout.class);
    target.three_con = Utils.findRequiredViewAsType(source, R.id.three_con, "field 'three_con'", LinearLayout.class);
    target.menu_con = Utils.findRequiredViewAsType(source, R.id.menu_con, "field 'menu_con'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.menu1, "field 'menu1' and method 'clickView'");
    target.menu1 = Utils.castView(view, R.id.menu1, "field 'menu1'", CommonTextTabView.class);
    view7f080407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu2, "field 'menu2' and method 'clickView'");
    target.menu2 = Utils.castView(view, R.id.menu2, "field 'menu2'", CommonTextTabView.class);
    view7f080408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu3, "field 'menu3' and method 'clickView'");
    target.menu3 = Utils.castView(view, R.id.menu3, "field 'menu3'", CommonTextTabView.class);
    view7f080409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // space is bound as a plain View with no cast, so any view class in the layout satisfies it.
    target.space = Utils.findRequiredView(source, R.id.space, "field 'space'");
    target.waiting = Utils.findRequiredViewAsType(source, R.id.waiting, "field 'waiting'", TextView.class);
  }

  /**
   * Call at most once. A second call finds target already null and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    LiveCourseDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the check above rejects any later call.
    this.target = null;

    // Drops the activity's references to the bound views. Any activity code that reads these
    // fields after unbind sees null.
    target.video_live = null;
    target.video_time = null;
    target.teacher_con = null;
    target.course_con = null;
    target.course_more = null;
    target.videoLiveWebView = null;
    target.videoLiveType = null;
    target.videoLiveBook = null;
    target.titleBar = null;
    target.original_price = null;
    target.current_price = null;
    target.go_study = null;
    target.booked_count = null;
    target.booked_des = null;
    target.book = null;
    target.book_limit = null;
    target.scroll_view = null;
    target.first_con = null;
    target.two_con = null;
    target.three_con = null;
    target.menu_con = null;
    target.menu1 = null;
    target.menu2 = null;
    target.menu3 = null;
    target.space = null;
    target.waiting = null;

    // Listeners are removed through the kept views because the activity's fields were nulled
    // above. Each anonymous listener holds the activity, so this also drops that reference from
    // the view.
    view7f0801cb.setOnClickListener(null);
    view7f0801cb = null;
    view7f0802bc.setOnClickListener(null);
    view7f0802bc = null;
    view7f0800a8.setOnClickListener(null);
    view7f0800a8 = null;
    view7f080407.setOnClickListener(null);
    view7f080407 = null;
    view7f080408.setOnClickListener(null);
    view7f080408 = null;
    view7f080409.setOnClickListener(null);
    view7f080409 = null;
  }
}
