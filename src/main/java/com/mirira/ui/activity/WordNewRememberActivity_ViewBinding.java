/*
 * Binds WordNewRememberActivity's clock, pager and page-count views into its fields, and routes
 * taps on the finish and back buttons to onViewClicked, which switches on the view id. The two
 * buttons are not activity fields. Their views are kept in this object only so unbind can remove
 * their listeners after clearing the activity's fields.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirira.R;
import com.tmall.ultraviewpager.UltraViewPager;

public class WordNewRememberActivity_ViewBinding implements Unbinder {
  private WordNewRememberActivity target;

  private View finishRememberView;

  private View backView;

  @UiThread
  public WordNewRememberActivity_ViewBinding(WordNewRememberActivity target) {
    // Searches the whole decor view of the activity's window for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WordNewRememberActivity_ViewBinding(final WordNewRememberActivity target, View source) {
    this.target = target;

    target.tvRightClock = Utils.findRequiredViewAsType(source, R.id.tv_right_clock, "field 'tvRightClock'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", UltraViewPager.class);
    target.pageCount = Utils.findRequiredViewAsType(source, R.id.page_count, "field 'pageCount'", TextView.class);
    View view;
    // Only a click method is bound to this view, so it is looked up untyped and needs no cast.
    view = Utils.findRequiredView(source, R.id.tv_finish_remember, "method 'onViewClicked'");
    finishRememberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WordNewRememberActivity target = this.target;
    // target is set to null right after this check, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRightClock = null;
    target.viewpager = null;
    target.pageCount = null;

    finishRememberView.setOnClickListener(null);
    finishRememberView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
