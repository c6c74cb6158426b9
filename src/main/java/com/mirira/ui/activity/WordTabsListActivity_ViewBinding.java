/*
 * Wires WordTabsListActivity to its layout: the constructor finds tab_group and tv_switch under
 * the source view, stores them in the activity's fields, and sends clicks on tv_switch and iv_back
 * to onViewClicked through debouncing listeners. unbind clears the fields and listeners again.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirira.R;

public class WordTabsListActivity_ViewBinding implements Unbinder {
  private WordTabsListActivity target;

  /**
   * Clicked views are kept so unbind can remove their listeners.
   */
  private View view2131231533;

  private View view2131232669;

  /**
   * With no source given, the window's decor view is the root for all lookups.
   */
  public WordTabsListActivity_ViewBinding(WordTabsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WordTabsListActivity_ViewBinding(final WordTabsListActivity target, View source) {
    this.target = target;

    View view;
    target.tabGroup = Utils.findRequiredViewAsType(source, R.id.tab_group, "field 'tabGroup'", RadioGroup.class);
    // tv_switch is looked up once and serves both as the bound field and as a click source.
    view = Utils.findRequiredView(source, R.id.tv_switch, "field 'tvSwitch' and method 'onViewClicked'");
    target.tvSwitch = Utils.castView(view, R.id.tv_switch, "field 'tvSwitch'", TextView.class);
    view2131232669 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131231533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WordTabsListActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabGroup = null;
    target.tvSwitch = null;

    view2131232669.setOnClickListener(null);
    view2131232669 = null;
    view2131231533.setOnClickListener(null);
    view2131231533 = null;
  }
}
