/*
 * Binds the pager, share button and root layout of ShareActivity, and sends clicks on the share
 * button and the close icon to onViewClicked. The share button is both a field and a click target,
 * so one lookup serves both: it is found as a plain view, then cast to ScaleTextView for the
 * field. Unbind clears the three fields and removes both listeners.
 */
package com.mirira.ui.activity;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirira.R;
import com.mirira.view.ScaleTextView;
import com.tmall.ultraviewpager.UltraViewPager;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  private View tvShareView;

  private View ivCloseView;

  public ShareActivity_ViewBinding(ShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", UltraViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", ScaleTextView.class);
    tvShareView = view;
    // Debouncing drops a click that closely follows another, so a quick double tap does not open
    // two share dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.constraintRoot = Utils.findRequiredViewAsType(source, R.id.constraint_root, "field 'constraintRoot'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareActivity target = this.target;
    // Because target is nulled next, a second unbind throws here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvShare = null;
    target.constraintRoot = null;

    // The view fields are kept only so these listeners, which capture the activity, can be
    // removed.
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
