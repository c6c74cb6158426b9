/*
 * Binds a phone number to the account identified by the code passed in the launch intent, using
 * two server round trips. A tap on get-code checks the number and asks the presenter to send a
 * code. The presenter's sendLoginCode callback then starts a 60-second resend lockout. A tap on
 * bind logs in with the phone and code. The resulting showContent callback requests the binding,
 * and bindSocialiteResult then either restarts login or saves the session and routes onward.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.orhanobut.logger.Logger;
import com.mirafen.lib_base.utils.ActivityUtils;
import com.mirafen.lib_base.utils.RegUtils;
import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirafen.lib_network.app.NetWorkHelper;
import com.mirira.R;
import com.mirira.application.QjyApp;
import com.mirira.bean.dto.UserInfoDTO;
import com.mirira.enumeration.LoginType;
import com.mirira.module.login.LoginContract;
import com.mirira.module.login.LoginModel;
import com.mirira.module.login.LoginPresenter;
import com.mirira.utils.Md5Util;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc 绑定手机号
 */
public class BindPhoneActivity extends BaseActivity<LoginPresenter, LoginModel> implements LoginContract.loginView {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_verify_code)
    EditText etVerifyCode;
    @BindView(R.id.tv_bind)
    TextView tvBind;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;

    /**
     * Counts down the resend lockout and is kept in a field so onDestroy can cancel it.
     */
    private CountDownTimer timer;
    /**
     * Read from the launch intent under the key "code" and passed unchanged to bindSocialite.
     */
    private String code;
    /**
     * Holds the login response from showContent until bindSocialiteResult uses it, and is null
     * before showContent runs.
     */
    private UserInfoDTO userInfoBean;

    /**
     * Callers launch through here so the extra's key matches the one initData reads.
     */
    public static void start(Context context, String code) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra("code", code);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_bind_phone_wechat;
    }

    @Override
    protected void initViewAndEvents() {
        mMultipleStateView.setFitsSystemWindows(false);
    }

    @Override
    protected void initData() {
        code = getIntent().getStringExtra("code");
    }

    @Override
    public void showContent(UserInfoDTO response, LoginType type) {
        userInfoBean = response;
        // The binding is for the account just logged in, so it is sent with that account's token.
        NetWorkHelper.setToken(response.token);
        // The binding request goes out here, after login has succeeded, and its outcome arrives in
        // bindSocialiteResult.
        mPresenter.bindSocialite(code, "3");
    }

    @OnClick({R.id.tv_bind, R.id.tv_get_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_bind:
                bindPhone();
                break;
            case R.id.tv_get_code:
                getVerifyCode();
                break;
            default:
                break;
        }
    }

    /**
     * 登录
     */
    private void bindPhone() {
        String phone = etPhone.getText().toString().trim();
        String verifyCode = etVerifyCode.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showCenterToast("请输入您的手机号");
            return;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.showCenterToast("请填写验证码");
            return;
        }
        // The verification code is sent in the password field, together with fixed numeric
        // user_type and login_type values for the server.
        HashMap<String, Object> params = new HashMap<>();
        params.put("login_name", phone);
        params.put("password", verifyCode);
        params.put("user_type", 1);
        params.put("login_type", 2);

        mPresenter.login(params, LoginType.common);
    }

    /**
     * 获取验证码
     */
    private void getVerifyCode() {
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showCenterToast("请输入手机号");
            return;
        }
        // A non-empty but malformed number stops here, so no code request is sent for it.
        if (!RegUtils.isPhoneNum(phone)) {
            ToastUtils.showCenterToast("请输入正确的手机号");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        mPresenter.sendLoginCode(params);
    }

    @Override
    public void bindSocialiteResult(boolean isSuccess) {
        // On failure the token installed in showContent is cleared and the user is sent back to
        // the login screen rather than continuing with an unbound account.
        if (!isSuccess) {
            QjyApp.clearToken();
            LoginNewActivity.start(this);
            this.finish();
            return;
        }
        // The push account is the MD5 of login_name, while saveLoginData stores the mobile field
        // as the login name.
        bindPushAccount(userInfoBean.user.login_name);
        saveLoginData(userInfoBean);
        QjyApp.saveToken(userInfoBean.token);
        QjyApp.setUserInfo(userInfoBean);
        // Routing works like this: register "1" with complete "1" goes to the main screen,
        // register "1" otherwise goes to the profile-completion screen, and register "0" goes to
        // the main screen. Any other register value starts no screen, but this activity still
        // finishes.
        if ("1".equals(userInfoBean.user.register)) {
            if ("1".equals(userInfoBean.user.complete)) {
                MainActivity.start(this);
            } else {
                LoginCompleteInfoActivity.start(this);
            }
        } else if ("0".equals(userInfoBean.user.register)) {
            MainActivity.start(this);
        }

        // The event tells EventBus subscribers that login succeeded, and then the login screen is
        // finished through ActivityUtils along with this one.
        BaseBean baseBean = new BaseBean("event_login_success");
        EventBus.getDefault().post(baseBean);
        ActivityUtils.get().finish(LoginNewActivity.class);
        this.finish();
    }

    /**
     * 绑定推送账户
     */
    private void bindPushAccount(final String account) {
        // Both callbacks only log, so the result of the push binding does not change the login
        // flow.
        PushServiceFactory.getCloudPushService().bindAccount(Md5Util.encryption(account), new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Logger.e("------绑定账户成功----" + account);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Logger.e("------绑定账户失败----" + account + "---" + errorCode + "---" + errorMessage);
            }
        });
    }

    /**
     * A null bean writes nothing. Otherwise it stores the mobile number and the "verifyCode" login
     * type in MMKV, then installs the token for the app and for the network layer.
     */
    private void saveLoginData(UserInfoDTO loginSuccessBean) {
        if (loginSuccessBean != null) {
            MMKV.defaultMMKV().encode("login_name", loginSuccessBean.user.mobile);
            MMKV.defaultMMKV().encode("login_type", "verifyCode");
            QjyApp.setUserInfo(loginSuccessBean);
            QjyApp.saveToken(loginSuccessBean.token);
            NetWorkHelper.setToken(loginSuccessBean.token);
        }
    }

    @Override
    public void sendLoginCode() {
        // Turning clickability off blocks another code request while the countdown runs, and
        // onFinish turns it back on.
        tvGetCode.setClickable(false);
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the remainder, so for example 59400 ms shows as 59.
                String widOne = "<font color='#ff8c00'>" + millisUntilFinished / 1000 + "</font>";
                tvGetCode.setText(Html.fromHtml("重新获取(" + widOne + ")"));
            }

            @Override
            public void onFinish() {
                tvGetCode.setClickable(true);
                tvGetCode.setText("获取验证码");
            }
        };
        timer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from updating views after the activity is
        // destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }
}
