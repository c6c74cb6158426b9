/*
 * Runs the login screen, which offers login by password, login by SMS verification code and WeChat
 * authorization, and blocks every login request until the agreement box is checked.
 * initViewAndEvents restores the last login name and mode from MMKV, rebuilds the agreement links
 * as custom clickable spans, wires the clear-button watchers and opens in code mode. Clicks go
 * through onViewClicked to validation and then to the presenter. showContent handles a login
 * result: it stores the token and user info, binds the push account, and then either opens the
 * next screen or posts an event, depending on isStartMain and the user's register flags, before
 * finishing.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.orhanobut.logger.Logger;
import com.mirafen.lib_base.utils.ActivityUtils;
import com.mirafen.lib_base.utils.LiveEventBus;
import com.mirafen.lib_base.utils.RegUtils;
import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirafen.lib_common_ui.bean.DialogBean;
import com.mirafen.lib_common_ui.dialog.DialogUtils;
import com.mirafen.lib_common_ui.utils.UIUtil;
import com.mirafen.lib_network.app.NetWorkHelper;
import com.mirafen.lib_version_update.app.UpdateHelper;
import com.mirira.R;
import com.mirira.application.QjyApp;
import com.mirira.bean.dto.UserInfoDTO;
import com.mirira.bean.event.WechatLoginEvent;
import com.mirira.enumeration.LoginType;
import com.mirira.module.login.LoginContract;
import com.mirira.module.login.LoginModel;
import com.mirira.module.login.LoginPresenter;
import com.mirira.utils.Md5Util;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * des : 新版登录页
 */
public class LoginNewActivity extends BaseActivity<LoginPresenter, LoginModel> implements LoginContract.loginView {

    /**
     * ButterKnife binds these views from act_login_new. The loginPhoneName/loginPwdEt pair serves
     * password mode, and the loginPhone/loginVerifyEt pair serves code mode.
     */
    @BindView(R.id.phone_btn)
    TextView phoneBtn;
    @BindView(R.id.pwd_btn)
    TextView pwdBtn;
    @BindView(R.id.login_phone_name)
    EditText loginPhoneName;
    @BindView(R.id.login_name_delete)
    ImageView loginNameDelete;
    @BindView(R.id.login_pwd_ll)
    LinearLayout loginPwdLl;
    @BindView(R.id.login_pwd_et)
    EditText loginPwdEt;
    @BindView(R.id.login_pwd_eye)
    ImageView loginPwdEye;
    @BindView(R.id.login_phone)
    EditText loginPhone;
    @BindView(R.id.login_phone_delete)
    ImageView loginPhoneDelete;
    @BindView(R.id.login_get_verify_code)
    TextView loginGetVerifyCode;
    @BindView(R.id.login_verify_et)
    EditText loginVerifyEt;
    @BindView(R.id.login_verify_code_ll)
    LinearLayout loginVerifyCodeLl;
    @BindView(R.id.forget_psw)
    TextView forgetPsw;
    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.login_agree_select_cb)
    CheckBox loginAgreeSelectCb;
    @BindView(R.id.login_agree_tv)
    TextView loginAgreeTv;
    @BindView(R.id.login_pwd_delete)
    ImageView loginPwdDelete;
    /**
     * A new timer is created on each successful code send. It stays null until then and is set
     * back to null in onDestroy.
     */
    private CountDownTimer timer;
    /**
     * True means password mode. initViewAndEvents switches to code mode at once, so this start
     * value only lasts until then. toLogin and saveLoginData both branch on it.
     */
    private boolean isPwdLogin = true;
    /**
     * Not private, so the generated injector in this package can assign it. When false, a login
     * success posts an event instead of opening a screen, and the back key closes every activity.
     */
    protected boolean isStartMain;
    /**
     * Last login result handed to showContent.
     */
    private UserInfoDTO userInfoBean;
    /**
     * WeChat authorization code from the last passing WechatLoginEvent. It is handed to
     * BindPhoneActivity when the result carries no user.
     */
    private String code;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_login_new;
    }

    @Override
    protected void initViewAndEvents() {
        // The injector may set isStartMain from the intent, but the field is read again below with
        // its own default.
        ARouter.getInstance().inject(this);
        mMultipleStateView.setFitsSystemWindows(false);
        // saveLoginData writes both keys after a login. The value "verifyCode" puts the saved name
        // into the phone field; any other value, including null, fills the account field.
        String loginName = MMKV.defaultMMKV().decodeString("login_name");
        String loginType = MMKV.defaultMMKV().decodeString("login_type");
        if ("verifyCode".equals(loginType)) {
            loginPhone.setText(loginName);
        } else {
            loginPhoneName.setText(loginName);
        }
        // A missing extra yields true, for example when the screen is opened through startTask,
        // which puts no extra.
        isStartMain = getIntent().getBooleanExtra("isStartMain", true);

        //设置协议部分文字
        loginAgreeTv.setText(Html.fromHtml("登录即代表同意<a href=\"http://app.learning.example/contract.html\">服务使用协议</a>和<a href=\"http://app.learning.example/privacy.html\">隐私政策</a>"));
        // Without LinkMovementMethod, taps on the link spans would not reach their onClick.
        loginAgreeTv.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = loginAgreeTv.getText();
        // The links are rewritten only when the displayed text is Spannable; otherwise the default
        // links from Html.fromHtml stay in place.
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) loginAgreeTv.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            // The copy keeps the characters, but clearSpans drops every span on it, so only the
            // ClickableSpans added below remain. Start and end positions are still read from sp,
            // which holds the originals.
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            style.clearSpans();
            for (int i = 0; i < urls.length; i++) {
                URLSpan url = urls[i];
                style.removeSpan(url);
                // finalI picks the page title: index 0 opens the service agreement, and any later
                // index opens the privacy policy, each with its own link's URL.
                final int finalI = i;
                style.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (finalI == 0) {
                            //服务使用协议
                            WebViewActivity.start(LoginNewActivity.this, "服务使用协议", url.getURL());
                        } else {
                            //隐私政策
                            WebViewActivity.start(LoginNewActivity.this, "隐私政策", url.getURL());
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Both links are drawn in the accent colour and underlined.
                        ds.setColor(getResources().getColor(R.color.color_ff8c00));
                        ds.setUnderlineText(true);
                    }
                }, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
            loginAgreeTv.setText(style);
        }
        loginPwdEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the trimmed password is non-empty, so typing
                // only spaces keeps it hidden.
                String loginPwd = loginPwdEt.getText().toString().trim();
                if (!TextUtils.isEmpty(loginPwd)) {
                    loginPwdDelete.setVisibility(View.VISIBLE);
                } else {
                    loginPwdDelete.setVisibility(View.GONE);
                }
            }
        });
        // Sets the initial visibility for a prefilled account name, because the watcher below only
        // reacts to later edits.
        if (!TextUtils.isEmpty(loginPhoneName.getText().toString().trim())) {
            loginNameDelete.setVisibility(View.VISIBLE);
        }
        loginPhoneName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(loginPhoneName.getText().toString().trim())) {
                    loginNameDelete.setVisibility(View.VISIBLE);
                } else {
                    loginNameDelete.setVisibility(View.GONE);
                }
                // Focus is pulled back to the account field after every change, including a clear
                // from the delete icon.
                loginPhoneName.requestFocus();
            }
        });

        // Same initial check for a phone number restored in code mode.
        if (!TextUtils.isEmpty(loginPhone.getText().toString().trim())) {
            loginPhoneDelete.setVisibility(View.VISIBLE);
        }
        loginPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(loginPhone.getText().toString().trim())) {
                    loginPhoneDelete.setVisibility(View.VISIBLE);
                } else {
                    loginPhoneDelete.setVisibility(View.GONE);
                }
            }
        });
        // Opens in verification-code mode, which sets isPwdLogin to false.
        changeLoginType(true);
        // Checking the box, whether by hand or through the privacy dialog's option "2", triggers a
        // version check. Unchecking does nothing.
        loginAgreeSelectCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkAppVersionInfo();
                }
            }
        });

        //显示 隐私政策弹窗
        showCustomerService();
    }

    @Override
    protected void initData() {
        // Closes every other activity tracked by ActivityUtils, so this screen is the only one
        // left.
        ActivityUtils.get().finishOthers(this);
        TextUtils.isEmpty(MMKV.defaultMMKV().decodeString("login_agree", ""));
    }

    /**
     * @desc 检测版本信息
     */
    private void checkAppVersionInfo() {
        // canShowUpdateDialog acts as a one-shot flag. It is cleared after the first check, so
        // later checkbox toggles return here.
        if (!QjyApp.getAppVersionInfoDTO().canShowUpdateDialog) {
            return;
        }
        UpdateHelper.init(context);
        UpdateHelper.checkUpdate(this, QjyApp.getAppVersionInfoDTO().new_version_info);
        QjyApp.getAppVersionInfoDTO().canShowUpdateDialog = false;
    }

    /**
     * Defaults isStartMain to true.
     */
    public static void start(Context context) {
        start(context, true);
    }

    public static void start(Context context, boolean isStartMain) {
        Intent intent = new Intent(context, LoginNewActivity.class);
        intent.putExtra("isStartMain", isStartMain);
        context.startActivity(intent);
    }

    public static void startTask(Context context) {
        Intent intent = new Intent(context, LoginNewActivity.class);
        // NEW_TASK together with CLEAR_TASK removes the task's existing activities and starts this
        // screen at its root. No isStartMain extra is put, so the screen reads it as true.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @OnClick({2131231717, 2131231727, 2131231714, 2131231366, 2131231976, 2131231917, 2131231716, 2131231725,
            2131231723, 2131231719, 2131231721, 2131231633})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id. The WeChat button registers the app through
        // QjyApp.regToWx before checking the agreement box, and starts authorization only when the
        // box is checked.
        switch (view.getId()) {
            case R.id.phone_btn:
                changeLoginType(true);
                break;
            case R.id.pwd_btn:
                changeLoginType(false);
                break;
            case R.id.login_name_delete:
                deletePwd(loginPhoneName);
                break;
            case R.id.login_pwd_delete:
                deletePwd(loginPwdEt);
                break;
            case R.id.forget_psw:
                ForgetPasswordActivity.start(context);
                break;
            case R.id.login_pwd_eye:
                changePswState();
                break;
            case R.id.login_phone_delete:
                deletePwd(loginPhone);
                break;
            case R.id.login_get_verify_code:
                getVerifyCode();
                break;
            case R.id.login:
                toLogin();
                break;
            case R.id.iv_wechat_login:
                QjyApp.regToWx();
                if (loginAgreeSelectCb.isChecked()) {
                    invokeWeChatLogin();
                } else {
                    ToastUtils.showCenterToast("请先勾选同意后再进行登录");
                }
                break;
            default:
                break;

        }
    }

    /**
     * Rejects an empty phone number first, then one that RegUtils.isPhoneNum refuses, each with
     * its own toast. The button is disabled only when sendLoginCode is called back, not here.
     */
    private void getVerifyCode() {
        String phone = loginPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showCenterToast("请输入手机号");
            return;
        }
        if (!RegUtils.isPhoneNum(phone)) {
            ToastUtils.showCenterToast("请输入正确的手机号");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        mPresenter.sendLoginCode(map);
    }

    /**
     * 切换登录模式
     *
     * @param isShowVerifyCodeLogin
     */
    private void changeLoginType(boolean isShowVerifyCodeLogin) {
        // In code mode, forgetPsw turns into a non-clickable hint line, the button reads as
        // register/login, and the password row is hidden.
        if (isShowVerifyCodeLogin) {
            isPwdLogin = false;
            forgetPsw.setClickable(false);
            login.setText("注册/登录");
            phoneBtn.setTextColor(getResources().getColor(R.color.color_ff8c00));
            pwdBtn.setTextColor(getResources().getColor(R.color.color_5f5f5f));
            forgetPsw.setText("未注册的手机号通过验证后将自动注册，手机号即为帐号");//提示，勿点击
            forgetPsw.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
            forgetPsw.setTextColor(getResources().getColor(R.color.color_b3b3b3));
            loginPwdLl.setVisibility(View.GONE);
            loginVerifyCodeLl.setVisibility(View.VISIBLE);
        } else {
            // Password mode restores forgetPsw as a clickable link to ForgetPasswordActivity and
            // moves focus to the account field.
            isPwdLogin = true;
            forgetPsw.setClickable(true);
            login.setText("登录");
            forgetPsw.setText("忘记密码");
            phoneBtn.setTextColor(getResources().getColor(R.color.color_5f5f5f));
            pwdBtn.setTextColor(getResources().getColor(R.color.color_ff8c00));
            forgetPsw.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
            forgetPsw.setTextColor(getResources().getColor(R.color.color_5f5f5f));
            loginPwdLl.setVisibility(View.VISIBLE);
            loginVerifyCodeLl.setVisibility(View.GONE);
            loginPhoneName.requestFocus();
        }
    }

    /**
     * Clears any of the three inputs. An already empty field is not touched, so its watcher does
     * not fire for nothing.
     */
    private void deletePwd(EditText editText) {
        if (!TextUtils.isEmpty(editText.getText().toString())) {
            editText.setText("");
        }
    }

    /**
     * @desc 切换密码展示状态
     */
    private void changePswState() {
        // The test compares the whole input type, so only the bare TYPE_TEXT_VARIATION_PASSWORD
        // value takes the first branch. Each branch sets the value the other branch tests for, so
        // taps alternate between the two states and eye icons.
        if (loginPwdEt.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
            //隐藏密码
            loginPwdEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            loginPwdEye.setImageResource(R.mipmap.icon_login_eye_close);
        } else {
            //显示密码
            loginPwdEt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
            loginPwdEye.setImageResource(R.mipmap.icon_login_eye_open);
        }
    }

    private void toLogin() {
        UIUtil.hideSoftKey(this);
        String loginName;
        String password;
        // Fields are chosen by mode. Password mode sends the account and password; code mode sends
        // the phone number as login_name and the SMS code as password.
        if (isPwdLogin) {
            loginName = loginPhoneName.getText().toString().trim();
            password = loginPwdEt.getText().toString().trim();
            if (TextUtils.isEmpty(loginName)) {
                ToastUtils.showCenterToast("请输入手机号/账号");
                return;
            }
            if (TextUtils.isEmpty(password)) {
                ToastUtils.showCenterToast("请输入密码");
                return;
            }
        } else {
            loginName = loginPhone.getText().toString().trim();
            password = loginVerifyEt.getText().toString().trim();
            if (TextUtils.isEmpty(loginName)) {
                ToastUtils.showCenterToast("请输入您的手机号");
                return;
            }
            if (TextUtils.isEmpty(password)) {
                ToastUtils.showCenterToast("请填写验证码");
                return;
            }
        }
        // The agreement is checked after the fields, so an empty field is reported first.
        if (!loginAgreeSelectCb.isChecked()) {
            ToastUtils.showCenterToast("请先勾选同意后再进行登录");
            return;
        }
        // Records the user's agreement only once a request is about to be sent.
        MMKV.defaultMMKV().encode("login_agree", "1");
        HashMap<String, Object> map = new HashMap<>();
        map.put("login_name", loginName);
        map.put("password", password);
        map.put("user_type", 1);
        // login_type 1 means password and 2 means verification code; onPushMessageOpen sends 3 for
        // WeChat. user_type is always 1 in this class.
        map.put("login_type", isPwdLogin ? 1 : 2);
        mPresenter.login(map, LoginType.common);
    }

    /**
     * 登录成功执行方法
     */
    @Override
    public void showContent(UserInfoDTO bean, LoginType loginParam) {
        userInfoBean = bean;
        // A WeChat result with no user goes to phone binding with the stored code and leaves this
        // screen open. A WeChat result with a user follows the same steps as a common login.
        if (loginParam == LoginType.wechat) {
            if (bean.user != null) {
                bindPushAccount(bean.user.login_name);
                saveLoginData(bean);
                QjyApp.saveToken(bean.token);
                QjyApp.setUserInfo(bean);
                if (isStartMain) {
                    // Routing works as follows: register "1" opens MainActivity when complete is
                    // "1" and LoginCompleteInfoActivity otherwise, and register "0" opens
                    // MainActivity. Any other value opens nothing, but the screen still finishes
                    // below.
                    String registerStatus = bean.user.register;
                    if ("1".equals(registerStatus)) {
                        String isCompleteRegisterInfo = bean.user.complete;
                        if ("1".equals(isCompleteRegisterInfo)) {
                            MainActivity.start(this);
                        } else {
                            LoginCompleteInfoActivity.start(this);
                        }
                    } else if ("0".equals(registerStatus)) {
                        MainActivity.start(this);
                    }
                } else {
                    // No screen is opened in this case; listeners on this channel receive a null
                    // payload, and finish() below returns to the previous screen.
                    LiveEventBus.get().with("event_login_again_to_commit_exercise").post(null);
                }
                // Posted on EventBus for every login that gets this far, just before the screen
                // finishes.
                BaseBean baseBean = new BaseBean("event_login_success");
                EventBus.getDefault().post(baseBean);
                this.finish();
            } else {
                //绑定手机号
                BindPhoneActivity.start(this, code);
            }
        } else {
            // The same sequence as the WeChat branch that has a user, run for password and code
            // logins.
            bindPushAccount(bean.user.login_name);
            saveLoginData(bean);
            QjyApp.saveToken(bean.token);
            QjyApp.setUserInfo(bean);
            if (isStartMain) {
                String registerStatus = bean.user.register;
                if ("1".equals(registerStatus)) {
                    String isCompleteRegisterInfo = bean.user.complete;
                    if ("1".equals(isCompleteRegisterInfo)) {
                        MainActivity.start(this);
                    } else {
                        LoginCompleteInfoActivity.start(this);
                    }
                } else if ("0".equals(registerStatus)) {
                    MainActivity.start(this);
                }
            } else {
                LiveEventBus.get().with("event_login_again_to_commit_exercise").post(null);
            }

            BaseBean baseBean = new BaseBean("event_login_success");
            EventBus.getDefault().post(baseBean);
            this.finish();

        }
    }

    @Override
    public void sendLoginCode() {
        // Blocks repeat requests until the countdown finishes.
        loginGetVerifyCode.setClickable(false);
        // A 60-second countdown that ticks each second. A new timer replaces the field on every
        // send.
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Seconds come from integer division, so 42300 ms left shows 42 in the accent
                // colour inside the resend label.
                String time = "<font color='#ff8c00'>" + millisUntilFinished / 1000 + "</font>";
                loginGetVerifyCode.setText(Html.fromHtml("重新获取(" + time + ")"));
            }

            @Override
            public void onFinish() {
                // Re-enables the button and restores its original label.
                loginGetVerifyCode.setClickable(true);
                loginGetVerifyCode.setText("获取验证码");
            }
        };
        timer.start();
    }

    /**
     * 保存登录信息到mmkv
     *
     * @param bean
     */
    private void saveLoginData(UserInfoDTO bean) {
        // A null bean is skipped. Otherwise the current mode decides what is remembered for the
        // next launch.
        if (bean == null) {
            return;
        }
        // Password mode remembers the account name with an empty type. Code mode remembers the
        // mobile number with "verifyCode", which initViewAndEvents uses to fill the matching
        // field.
        if (isPwdLogin) {
            MMKV.defaultMMKV().encode("login_name", bean.user.login_name);
            MMKV.defaultMMKV().encode("login_type", "");
        } else {
            MMKV.defaultMMKV().encode("login_name", bean.user.mobile);
            MMKV.defaultMMKV().encode("login_type", "verifyCode");
        }
        QjyApp.setUserInfo(bean);
        QjyApp.saveToken(bean.token);
        // Also hands the token to NetWorkHelper, in addition to the copy kept by QjyApp.
        NetWorkHelper.setToken(bean.token);
    }


    /**
     * Bind results need no action on this screen.
     */
    @Override
    public void bindSocialiteResult(boolean b) {

    }

    /**
     * 收到微信登录回调后执行
     *
     * @param wechatLoginEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushMessageOpen(WechatLoginEvent wechatLoginEvent) {
        // A passing event starts a login_type 3 request with the authorization code. The code is
        // also kept in the field for BindPhoneActivity in case the result has no user.
        if (wechatLoginEvent.isPass) {
            code = wechatLoginEvent.code;
            HashMap<String, Object> map = new HashMap<>();
            map.put("user_type", 1);
            map.put("login_type", 3);
            map.put("code", wechatLoginEvent.code);
            mPresenter.login(map, LoginType.wechat);
        } else {
            // A failing event only shows an informational dialog that suggests code login; nothing
            // is sent.
            DialogBean dialogBean = new DialogBean();
            dialogBean.showCommonDialog(this, 0, "", "微信授权未通过\n建议使用手机验证码登录", "",
                    "我知道了", null, null);
            DialogUtils dialogUtils = new DialogUtils(dialogBean);
            dialogUtils.show();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks and the finish callback, which would otherwise update
        // views of a destroyed activity.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the screen was opened with isStartMain false, back closes all activities and
        // consumes the key. In every other case the default handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!isStartMain) {
                ActivityUtils.get().finishAll();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Binds the push account to what Md5Util.encryption returns for the login name. Both callbacks
     * only log, so a failed bind does not affect the login.
     */
    private void bindPushAccount(String loginName) {
        PushServiceFactory.getCloudPushService().bindAccount(Md5Util.encryption(loginName), new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Logger.e("------绑定账户成功----" + loginName);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Logger.e("------绑定账户失败----" + loginName + "---" + errorCode + "---" + errorMessage);
            }
        });
    }

    /**
     * Unbinds the current push account; success and failure are only logged.
     */
    private void unBindPushAccount() {
        PushServiceFactory.getCloudPushService().unbindAccount(new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Logger.e("------解绑账户成功----");
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Logger.e("------解绑账户失败----" + errorCode + "---" + errorMessage);
            }
        });
    }

    private void invokeWeChatLogin() {
        // Sends an authorization request with the snsapi_userinfo scope and a fixed state string.
        // Nothing here waits for the reply.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_qjy";
        api.sendReq(req);
    }

    /**
     * Shown each time initViewAndEvents runs.
     */
    private void showCustomerService() {
        DialogBean dialogBean = new DialogBean();
        // The dialog returns a string code. "0" and "1" open the agreement and privacy pages, and
        // "2" checks the agreement box, which also fires the version check. "3" ends the process
        // through System.exit(0), and any other value does nothing.
        dialogBean.showCustomerServiceDialog(this, 9, data -> {
            if ("0".equals(data)) {
                WebViewActivity.start(context, "用户服务协议", "http://app.learning.example/contract.html");
            } else if ("1".equals(data)) {
                WebViewActivity.start(context, "隐私政策", "http://app.learning.example/privacy.html");
            } else if ("2".equals(data)) {
                loginAgreeSelectCb.setChecked(true);
            } else if ("3".equals(data)) {
                System.exit(0);
            }
        });
        DialogUtils dialogUtils = new DialogUtils(dialogBean);
        dialogUtils.show();
    }
}
