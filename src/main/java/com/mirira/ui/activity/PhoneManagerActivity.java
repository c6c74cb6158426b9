/*
 * Verifies or changes the phone number bound to the account through SMS codes. The "state" extra
 * chooses the starting panel: for a bound account, changeCon sends a code to the old phone and
 * validates it, and a successful validCodeView switches to bindCon. In bindCon the user enters a
 * new phone number and code to bind it. sendCodeView starts a countdown on the send button that
 * was used, and bindPhoneView saves the new number and closes the screen.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirafen.lib_base.utils.CountDownTimerUtils;
import com.mirafen.lib_base.utils.RegUtils;
import com.mirafen.lib_base.utils.StringUtils;
import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirira.R;
import com.mirira.application.QjyApp;
import com.mirira.module.my.UserContract;
import com.mirira.module.my.UserModel;
import com.mirira.module.my.UserPresenter;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定手机
 */
public class PhoneManagerActivity extends BaseActivity<UserPresenter, UserModel> implements UserContract.PhoneManagerView {

    /**
     * These state values are used both as the "state" extra and as the tag passed to sendCode, so
     * sendCodeView knows which button to count down.
     */
    public static int BIND_PHONE_STATE = 1;
    public static int NO_BIND_PHONE_STATE = 2;
    /**
     * Each countdown runs 60 * 1000 = 60000 with a step of 1000, as passed to CountDownTimerUtils.
     */
    public static int currentCodeTime = 60 * 1000;
    public static int oldCodeTime = 60 * 1000;
    @BindView(R.id.change_con)
    ConstraintLayout changeCon;
    @BindView(R.id.old_code)
    EditText oldCode;
    @BindView(R.id.old_phone)
    TextView oldPhone;
    /**
     * Old bound number, read from the intent only in BIND_PHONE_STATE, so it stays "" otherwise.
     */
    private String phone = "";
    @BindView(R.id.bind_con)
    ConstraintLayout bindCon;
    @BindView(R.id.current_phone)
    EditText currentPhone;
    @BindView(R.id.current_code)
    EditText currentCode;
    @BindView(R.id.original_send_code)
    TextView originalSendCode;
    @BindView(R.id.current_send_code)
    TextView currentSendCode;
    private CountDownTimerUtils originalTimer;
    private CountDownTimerUtils currentTimer;

    public static void start(Context context, int state, String mobile) {
        Intent intent = new Intent(context, PhoneManagerActivity.class);
        intent.putExtra("state", state);
        intent.putExtra("mobile", mobile);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_phone_manager;
    }

    @Override
    protected void initViewAndEvents() {
        // A missing extra gives 0, which is treated like NO_BIND_PHONE_STATE and opens the bind
        // panel.
        int state = getIntent().getIntExtra("state", 0);
        if (state == BIND_PHONE_STATE) {
            setVisibleState(changeCon, bindCon);
            phone = getIntent().getStringExtra("mobile");
            oldPhone.setText("验证原手机号：" + StringUtils.getPhoneSecret(phone));
        } else {
            setVisibleState(bindCon, changeCon);
        }
    }

    @Override
    protected void initData() {


    }


    @OnClick({R.id.next_step, R.id.original_send_code, R.id.current_send_code, R.id.bind_new_phone})
    public void clickView(View view) {
        Map<String, String> params = new HashMap<>();

        switch (view.getId()) {
            case R.id.next_step:
                // The old-phone code is only checked for being non-empty here; validCodeView runs
                // after the presenter reports success.
                if (!TextUtils.isEmpty(oldCode.getText().toString())) {
                    params.put("mobile", phone);
                    params.put("code", oldCode.getText().toString());
                    mPresenter.validCode(params);
                } else {
                    ToastUtils.showCenterToast("验证码不能为空");
                }
                return;
            case R.id.original_send_code:
                //原绑定状态
                params.put("mobile", phone);
                mPresenter.sendCode(params, BIND_PHONE_STATE);
                break;
            case R.id.current_send_code:
                sendCurrentPhoneCode();
                break;
            case R.id.bind_new_phone:
                validPhoneAndCode();
                break;
        }

    }

    /**
     * The phone format is checked before the code, so a bad number reports the phone error even
     * when the code is also empty.
     */
    private void validPhoneAndCode() {
        if (RegUtils.isPhoneNum(currentPhone.getText().toString())) {
            if (!TextUtils.isEmpty(currentCode.getText().toString())) {
                Map<String, String> params = new HashMap<>();
                params.put("code", currentCode.getText().toString());
                params.put("mobile", currentPhone.getText().toString());
                mPresenter.bindPhone(params);
            } else {
                ToastUtils.showCenterToast("验证码不能为空");
            }
        } else {
            ToastUtils.showCenterToast("请输入正确的手机号");
        }
    }

    private void sendCurrentPhoneCode() {
        if (RegUtils.isPhoneNum(currentPhone.getText().toString())) {
            Map<String, String> params = new HashMap<>();
            params.put("mobile", currentPhone.getText().toString());
            mPresenter.sendCode(params, NO_BIND_PHONE_STATE);
        } else {
            ToastUtils.showCenterToast("请输入正确的手机号");
        }
    }

    private void setVisibleState(ConstraintLayout visibleState, ConstraintLayout goneState) {
        visibleState.setVisibility(View.VISIBLE);
        goneState.setVisibility(View.GONE);
    }

    /**
     * Any running timer for the same button is cancelled before a new one starts, so two
     * countdowns never drive one TextView.
     */
    @Override
    public void sendCodeView(Object o, int state) {
        if (state == BIND_PHONE_STATE) {
            ToastUtils.showCenterToast("已向手机" + StringUtils.getPhoneSecret(phone) + "发送验证短信，请注意查收");
            if (originalTimer != null) {
                originalTimer.cancel();
            }
            originalTimer = new CountDownTimerUtils(originalSendCode, oldCodeTime, 1000);
            originalTimer.start();
        } else {
            ToastUtils.showCenterToast("已向手机" + currentPhone.getText().toString() + "发送验证短信，请注意查收");
            if (currentTimer != null) {
                currentTimer.cancel();
            }
            currentTimer = new CountDownTimerUtils(currentSendCode, currentCodeTime, 1000);
            currentTimer.start();
        }
    }

    /**
     * Both timers are cancelled so they stop updating views after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (originalTimer != null) {
            originalTimer.cancel();
            originalTimer = null;
        }
        if (currentTimer != null) {
            currentTimer.cancel();
            currentTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void validCodeView(Object o) {
        // After the old phone is verified, the verify panel is hidden and the bind panel is shown.
        setVisibleState(bindCon, changeCon);
    }

    @Override
    public void bindPhoneView(Object o) {
        // Updates the in-memory user and the saved login name and login type, then posts
        // "event_refresh_profile" so that profile screens listening on EventBus reload, before
        // closing.
        QjyApp.getUser_2().mobile = currentPhone.getText().toString();
        MMKV.defaultMMKV().encode("login_name", currentPhone.getText().toString());
        MMKV.defaultMMKV().encode("login_type", "verifyCode");
        EventBus.getDefault().post(new BaseBean("event_refresh_profile"));
        ToastUtils.showCenterToast("手机绑定成功");
        finish();
    }
}
