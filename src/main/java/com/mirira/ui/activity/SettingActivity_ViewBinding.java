/*
 * Assigns the two checkbox fields of SettingActivity and routes clicks on the pronunciation row
 * and the address row to its viewClick. The two row views are kept in fields, so unbind can remove
 * their click listeners as well as clear the activity's fields.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirira.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View pronContView;

  private View constraintLayoutAddressView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.definitionSwitch = Utils.findRequiredViewAsType(source, R.id.definition_switch, "field 'definitionSwitch'", CheckBox.class);
    target.chys = Utils.findRequiredViewAsType(source, R.id.chys, "field 'chys'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.pron_cont, "method 'viewClick'");
    pronContView = view;
    // ButterKnife's debouncing listener ignores a click that closely follows another, so a double
    // tap opens one screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.constraintLayout_address, "method 'viewClick'");
    constraintLayoutAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Nulling target right after this check makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.definitionSwitch = null;
    target.chys = null;

    // Removing the listeners releases the anonymous classes that capture the activity.
    pronContView.setOnClickListener(null);
    pronContView = null;
    constraintLayoutAddressView.setOnClickListener(null);
    constraintLayoutAddressView = null;
  }
}
