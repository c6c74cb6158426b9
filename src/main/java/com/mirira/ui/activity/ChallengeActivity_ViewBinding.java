/*
 * Attaches debounced click listeners to the back icon and the two challenge entries of
 * ChallengeActivity, and routes all three to its onViewClicked. No fields are injected. The three
 * views are kept privately so that unbind can remove their listeners, and unbind may run only
 * once.
 */
package com.mirira.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirira.R;

public class ChallengeActivity_ViewBinding implements Unbinder {
  private ChallengeActivity target;

  /**
   * Held only for unbind, because the activity has no field for these views.
   */
  private View ivBackView;

  private View constraintLayoutPkView;

  private View constraintLayoutMakeLevelView;

  public ChallengeActivity_ViewBinding(ChallengeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChallengeActivity_ViewBinding(final ChallengeActivity target, View source) {
    this.target = target;

    View view;
    // The message names only the method, since this view fills no field; a missing id throws from
    // this lookup.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.constraintLayout_pk, "method 'onViewClicked'");
    constraintLayoutPkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.constraintLayout_make_level, "method 'onViewClicked'");
    constraintLayoutMakeLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChallengeActivity target = this.target;
    // Throws on a second call; the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each listener breaks the view's link to the anonymous listener that captures the
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    constraintLayoutPkView.setOnClickListener(null);
    constraintLayoutPkView = null;
    constraintLayoutMakeLevelView.setOnClickListener(null);
    constraintLayoutMakeLevelView = null;
  }
}
