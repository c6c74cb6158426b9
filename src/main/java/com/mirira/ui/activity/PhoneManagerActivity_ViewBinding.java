/*
 * Connects the phone-number management layout to the activity: eight views are looked up into
 * activity fields, and four views forward their clicks to the activity's clickView method.
 * ButterKnife's required lookups throw if an id is absent, so the constructor needs the layout to
 * be in place. unbind undoes the work by clearing those fields and detaching the four listeners,
 * and it may run only once.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirira.R;

public class PhoneManagerActivity_ViewBinding implements Unbinder {
  private PhoneManagerActivity target;

  /**
   * Kept only so unbind can detach the listener again. The three fields below exist for the same
   * reason.
   */
  private View viewOriginalSendCode;

  private View viewCurrentSendCode;

  private View viewNextStep;

  private View viewBindNewPhone;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public PhoneManagerActivity_ViewBinding(PhoneManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhoneManagerActivity_ViewBinding(final PhoneManagerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view and checks its class in one step. The quoted text only
    // names the field in the error thrown on failure.
    target.bindCon = Utils.findRequiredViewAsType(source, R.id.bind_con, "field 'bindCon'", ConstraintLayout.class);
    target.changeCon = Utils.findRequiredViewAsType(source, R.id.change_con, "field 'changeCon'", ConstraintLayout.class);
    // This view is both a field and a click source, so it is found once and then cast, instead of
    // being looked up twice.
    view = Utils.findRequiredView(source, R.id.original_send_code, "field 'originalSendCode' and method 'clickView'");
    target.originalSendCode = Utils.castView(view, R.id.original_send_code, "field 'originalSendCode'", TextView.class);
    viewOriginalSendCode = view;
    // The debouncing listener drops rapid repeat taps. All four clickable views share clickView,
    // which receives the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    target.oldPhone = Utils.findRequiredViewAsType(source, R.id.old_phone, "field 'oldPhone'", TextView.class);
    target.oldCode = Utils.findRequiredViewAsType(source, R.id.old_code, "field 'oldCode'", EditText.class);
    target.currentCode = Utils.findRequiredViewAsType(source, R.id.current_code, "field 'currentCode'", EditText.class);
    target.currentPhone = Utils.findRequiredViewAsType(source, R.id.current_phone, "field 'currentPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.current_send_code, "field 'currentSendCode' and method 'clickView'");
    target.currentSendCode = Utils.castView(view, R.id.current_send_code, "field 'currentSendCode'", TextView.class);
    viewCurrentSendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    // next_step and bind_new_phone are click targets only, so no activity field is assigned for
    // them.
    view = Utils.findRequiredView(source, R.id.next_step, "method 'clickView'");
    viewNextStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_new_phone, "method 'clickView'");
    viewBindNewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    PhoneManagerActivity target = this.target;
    // Clearing target first makes a second unbind call fail here, instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bindCon = null;
    target.changeCon = null;
    target.originalSendCode = null;
    target.oldPhone = null;
    target.oldCode = null;
    target.currentCode = null;
    target.currentPhone = null;
    target.currentSendCode = null;

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // it reachable.
    viewOriginalSendCode.setOnClickListener(null);
    viewOriginalSendCode = null;
    viewCurrentSendCode.setOnClickListener(null);
    viewCurrentSendCode = null;
    viewNextStep.setOnClickListener(null);
    viewNextStep = null;
    viewBindNewPhone.setOnClickListener(null);
    viewBindNewPhone = null;
  }
}
