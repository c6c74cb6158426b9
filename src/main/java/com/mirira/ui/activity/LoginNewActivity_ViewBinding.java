/*
 * Attaches the login screen's views to fields of a LoginNewActivity and sends clicks on twelve of
 * those views to the activity's single onViewClicked handler. unbind undoes both steps. The
 * constructor finds each required view by id under a source view, casts it to the field's widget
 * type and stores it on the target. It also keeps each clickable view in a reference of its own,
 * so unbind can later remove that view's listener. unbind may run once after construction, and a
 * second call throws.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirira.R;

public class LoginNewActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views. It is set to null by unbind, and that null marks the
   * bindings as already cleared.
   */
  private LoginNewActivity target;

  /**
   * These references hold each clickable view apart from the target's fields. unbind nulls the
   * target fields first and still needs these references to detach the listeners.
   */
  private View getVerifyCodeViewRef;

  private View verifyCodeLlViewRef;

  private View loginViewRef;

  private View forgetPswViewRef;

  private View agreeTvViewRef;

  private View pwdEyeViewRef;

  private View pwdDeleteViewRef;

  private View nameDeleteViewRef;

  private View phoneDeleteViewRef;

  private View phoneBtnViewRef;

  private View pwdBtnViewRef;

  private View wechatLoginViewRef;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   * Otherwise the required lookups throw because the ids are not found.
   */
  public LoginNewActivity_ViewBinding(LoginNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginNewActivity_ViewBinding(final LoginNewActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view. The view is found untyped first so that the
    // same instance can be cast into its field and also given a listener.
    View view;
    target.loginPhoneName = Utils.findRequiredViewAsType(source, R.id.login_phone_name, "field 'loginPhoneName'", EditText.class);
    target.loginPhone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'loginPhone'", EditText.class);
    target.loginPwdLl = Utils.findRequiredViewAsType(source, R.id.login_pwd_ll, "field 'loginPwdLl'", LinearLayout.class);
    // The description string is used only in the error message when the id is missing or the view
    // has the wrong type.
    view = Utils.findRequiredView(source, R.id.login_get_verify_code, "field 'loginGetVerifyCode' and method 'onViewClicked'");
    target.loginGetVerifyCode = Utils.castView(view, R.id.login_get_verify_code, "field 'loginGetVerifyCode'", TextView.class);
    getVerifyCodeViewRef = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // dispatched, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every click listener here forwards to this same method, which must tell the views apart
        // by the clicked view's id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_verify_code_ll, "field 'loginVerifyCodeLl' and method 'onViewClicked'");
    target.loginVerifyCodeLl = Utils.castView(view, R.id.login_verify_code_ll, "field 'loginVerifyCodeLl'", LinearLayout.class);
    verifyCodeLlViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onViewClicked'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", TextView.class);
    loginViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_psw, "field 'forgetPsw' and method 'onViewClicked'");
    target.forgetPsw = Utils.castView(view, R.id.forget_psw, "field 'forgetPsw'", TextView.class);
    forgetPswViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Plain inputs with no click handling are found and cast in one call, and no reference to them
    // is kept here.
    target.loginPwdEt = Utils.findRequiredViewAsType(source, R.id.login_pwd_et, "field 'loginPwdEt'", EditText.class);
    target.loginVerifyEt = Utils.findRequiredViewAsType(source, R.id.login_verify_et, "field 'loginVerifyEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_agree_tv, "field 'loginAgreeTv' and method 'onViewClicked'");
    target.loginAgreeTv = Utils.castView(view, R.id.login_agree_tv, "field 'loginAgreeTv'", TextView.class);
    agreeTvViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_pwd_eye, "field 'loginPwdEye' and method 'onViewClicked'");
    target.loginPwdEye = Utils.castView(view, R.id.login_pwd_eye, "field 'loginPwdEye'", ImageView.class);
    pwdEyeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_pwd_delete, "field 'loginPwdDelete' and method 'onViewClicked'");
    target.loginPwdDelete = Utils.castView(view, R.id.login_pwd_delete, "field 'loginPwdDelete'", ImageView.class);
    pwdDeleteViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_name_delete, "field 'loginNameDelete' and method 'onViewClicked'");
    target.loginNameDelete = Utils.castView(view, R.id.login_name_delete, "field 'loginNameDelete'", ImageView.class);
    nameDeleteViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_phone_delete, "field 'loginPhoneDelete' and method 'onViewClicked'");
    target.loginPhoneDelete = Utils.castView(view, R.id.login_phone_delete, "field 'loginPhoneDelete'", ImageView.class);
    phoneDeleteViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The agreement checkbox is bound without a listener, so its checked state is only read from
    // the field.
    target.loginAgreeSelectCb = Utils.findRequiredViewAsType(source, R.id.login_agree_select_cb, "field 'loginAgreeSelectCb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.phone_btn, "field 'phoneBtn' and method 'onViewClicked'");
    target.phoneBtn = Utils.castView(view, R.id.phone_btn, "field 'phoneBtn'", TextView.class);
    phoneBtnViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.pwd_btn, "field 'pwdBtn' and method 'onViewClicked'");
    target.pwdBtn = Utils.castView(view, R.id.pwd_btn, "field 'pwdBtn'", TextView.class);
    pwdBtnViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // This view gets only a click listener and no field on the target. Because of that, unbind
    // never clears a target field for it and only removes its listener.
    view = Utils.findRequiredView(source, R.id.iv_wechat_login, "method 'onViewClicked'");
    wechatLoginViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local and nulls the field before any other work. A repeated call then
    // finds null and throws instead of clearing everything twice.
    LoginNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all seventeen view fields on the activity so that it no longer refers to the views
    // after unbinding. The activity must not touch these fields afterwards, or it will hit null.
    target.loginPhoneName = null;
    target.loginPhone = null;
    target.loginPwdLl = null;
    target.loginGetVerifyCode = null;
    target.loginVerifyCodeLl = null;
    target.login = null;
    target.forgetPsw = null;
    target.loginPwdEt = null;
    target.loginVerifyEt = null;
    target.loginAgreeTv = null;
    target.loginPwdEye = null;
    target.loginPwdDelete = null;
    target.loginNameDelete = null;
    target.loginPhoneDelete = null;
    target.loginAgreeSelectCb = null;
    target.phoneBtn = null;
    target.pwdBtn = null;

    // Removes each listener before dropping the reference. Each anonymous listener captures
    // target, so a view left with its listener would still keep the activity reachable.
    getVerifyCodeViewRef.setOnClickListener(null);
    getVerifyCodeViewRef = null;
    verifyCodeLlViewRef.setOnClickListener(null);
    verifyCodeLlViewRef = null;
    loginViewRef.setOnClickListener(null);
    loginViewRef = null;
    forgetPswViewRef.setOnClickListener(null);
    forgetPswViewRef = null;
    agreeTvViewRef.setOnClickListener(null);
    agreeTvViewRef = null;
    pwdEyeViewRef.setOnClickListener(null);
    pwdEyeViewRef = null;
    pwdDeleteViewRef.setOnClickListener(null);
    pwdDeleteViewRef = null;
    nameDeleteViewRef.setOnClickListener(null);
    nameDeleteViewRef = null;
    phoneDeleteViewRef.setOnClickListener(null);
    phoneDeleteViewRef = null;
    phoneBtnViewRef.setOnClickListener(null);
    phoneBtnViewRef = null;
    pwdBtnViewRef.setOnClickListener(null);
    pwdBtnViewRef = null;
    // This is the only place the field-less click view's listener is detached, since the target
    // holds no field for it.
    wechatLoginViewRef.setOnClickListener(null);
    wechatLoginViewRef = null;
  }
}
