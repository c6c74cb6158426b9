/*
 * Binding for ForgetPasswordActivity: it assigns eleven view fields from a root view and routes
 * clicks on six views to the activity's clickView. The three step buttons only carry a click
 * handler. They are kept in private fields here, as are the three views that are both fields and
 * click targets, so unbind can detach every listener. unbind clears the activity's fields, removes
 * the listeners and drops the target; calling it twice throws IllegalStateException.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  /**
   * Click targets kept only so unbind can clear their listeners.
   */
  private View eyeView;

  private View eyeAgainView;

  private View sendCodeView;

  private View stepOneView;

  private View stepTwoView;

  private View stepThreeView;

  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target parameter is final so the anonymous listeners below can call back into it.
   */
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.phoneStep = Utils.findRequiredViewAsType(source, R.id.phone_step, "field 'phoneStep'", ConstraintLayout.class);
    target.codeWStep = Utils.findRequiredViewAsType(source, R.id.code_step, "field 'codeWStep'", ConstraintLayout.class);
    target.resetPswStep = Utils.findRequiredViewAsType(source, R.id.reset_psw_step, "field 'resetPswStep'", ConstraintLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.inputCode = Utils.findRequiredViewAsType(source, R.id.input_code, "field 'inputCode'", EditText.class);
    target.psw = Utils.findRequiredViewAsType(source, R.id.psw, "field 'psw'", EditText.class);
    target.pswAgain = Utils.findRequiredViewAsType(source, R.id.psw_again, "field 'pswAgain'", EditText.class);
    // findRequiredView followed by castView lets one View be stored as the eye field and also
    // receive a listener. The description names both uses for the error raised when the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.eye, "field 'eye' and method 'clickView'");
    target.eye = Utils.castView(view, R.id.eye, "field 'eye'", ImageView.class);
    eyeView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick. doClick
    // passes the clicked view on, so clickView can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.eye_again, "field 'eyeAgain' and method 'clickView'");
    target.eyeAgain = Utils.castView(view, R.id.eye_again, "field 'eyeAgain'", ImageView.class);
    eyeAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_code, "field 'sendCode' and method 'clickView'");
    target.sendCode = Utils.castView(view, R.id.send_code, "field 'sendCode'", TextView.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // The step buttons have no field in the activity; they are looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.step_one, "method 'clickView'");
    stepOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.step_two, "method 'clickView'");
    stepTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.step_three, "method 'clickView'");
    stepThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneStep = null;
    target.codeWStep = null;
    target.resetPswStep = null;
    target.titleBar = null;
    target.phone = null;
    target.inputCode = null;
    target.psw = null;
    target.pswAgain = null;
    target.eye = null;
    target.eyeAgain = null;
    target.sendCode = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    eyeView.setOnClickListener(null);
    eyeView = null;
    eyeAgainView.setOnClickListener(null);
    eyeAgainView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    stepOneView.setOnClickListener(null);
    stepOneView = null;
    stepTwoView.setOnClickListener(null);
    stepTwoView = null;
    stepThreeView.setOnClickListener(null);
    stepThreeView = null;
  }
}
