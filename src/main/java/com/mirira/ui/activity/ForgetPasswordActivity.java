/*
 * Runs password reset as three panels on one screen: phone number, verification code, then new
 * password. The step field (1 to 3) records which panel is visible. Presenter callbacks move it
 * forward, and the title bar's left button or system back move it backward, with step 1 closing
 * the screen. Each panel's button builds a parameter map from the EditTexts. Earlier panels are
 * only hidden, so the phone and code fields still hold their values when the final reset request
 * is built. A countdown on the send-code label starts after each accepted code request and is
 * cancelled in onDestroy.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirafen.lib_base.utils.CountDownTimerUtils;
import com.mirafen.lib_base.utils.RegUtils;
import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirafen.lib_common_ui.bean.DialogBean;
import com.mirafen.lib_common_ui.dialog.DialogUtils;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;
import com.mirira.module.login.LoginContract;
import com.mirira.module.login.LoginModel;
import com.mirira.module.login.LoginPresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * 忘记密码
 */
public class ForgetPasswordActivity extends BaseActivity<LoginPresenter, LoginModel>
        implements CommonTitleBar.OnTitleBarClick, LoginContract.ForgetPswView {

    /**
     * Countdown length in milliseconds, handed to CountDownTimerUtils. It is static, so every
     * instance of this screen shares it.
     */
    public static int forgetPasswordTime = 60000;

    // 第一步  输入手机号
    @BindView(R.id.phone_step)
    ConstraintLayout phoneStep;

    // 第二步  输入验证码
    @BindView(R.id.code_step)
    ConstraintLayout codeWStep;

    // 第三步
    @BindView(R.id.reset_psw_step)
    ConstraintLayout resetPswStep;

    // 标题
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;

    // 电话号码
    @BindView(R.id.phone)
    EditText phone;

    // 输入验证码
    @BindView(R.id.input_code)
    EditText inputCode;

    // 输入密码
    @BindView(R.id.psw)
    EditText psw;

    // 再次输入密码
    @BindView(R.id.psw_again)
    EditText pswAgain;

    // 显示密码
    @BindView(R.id.eye)
    ImageView eye;

    // 再次显示密码
    @BindView(R.id.eye_again)
    ImageView eyeAgain;

    // 获取验证码
    @BindView(R.id.send_code)
    TextView sendCode;
    /**
     * Timer that drives the send-code label. At most one is live, because sendCodeResult cancels
     * the old one before creating a new one.
     */
    private CountDownTimerUtils codeTimer;


    // 跳转到当前的Activity
    public static void start(Context context) {
        Intent intent = new Intent(context, ForgetPasswordActivity.class);
        context.startActivity(intent);
    }

    // 重写的方法

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_forget_password;
    }

    @Override
    protected void initViewAndEvents() {
        titleBar.setOnTitleBarClick(this);
    }

    @Override
    protected void initData() {

    }

    // 当前步骤（1-3）
    public int step = 1;


    @Override
    public void sendCodeResult(Object o) {
        // Runs only after the server accepts the phone number. On the first send step goes from 1
        // to 2, and the 60 s countdown starts on the send-code label, ticking every 1000 ms.
        if (step == 1) {
            step++;
            startStepTwo();
        }
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        codeTimer = new CountDownTimerUtils(sendCode, forgetPasswordTime, 1000);
        codeTimer.start();
    }

    @Override
    public void validCodeResult(Object o) {
        // Advances without a check, so a code accepted while on step 2 leads to step 3 and the
        // password panel.
        step++;
        startStepThree();
    }

    @Override
    public void finishPswResult(Object o) {
        DialogBean bean = new DialogBean();
        // When the dialog reports a click through the position callback, finish() closes this
        // screen.
        bean.showCommonDialog(this, 0, "重置密码成功，请重新登陆", "", "", "好的", null, position -> {
            finish();
        });
        DialogUtils dialogUtils = new DialogUtils(bean);
        dialogUtils.show();

    }

    /**
     * Checks run in order: empty first, then a mismatch with the repeat field, then the RegUtils
     * pattern, so only the first failing rule is toasted. For example, "abc" typed twice passes
     * the first two checks and is judged only by RegUtils. On success, the phone and code from the
     * earlier panels are sent with the new password.
     */
    private void validPassword() {
        String password = psw.getText().toString();
        String pswAgain = this.pswAgain.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showCenterToast("密码不能为空");
        } else if (!password.equals(pswAgain)) {
            ToastUtils.showCenterToast("两次输入密码不一致");
        } else if (!RegUtils.isValidPassWord(password)) {
            ToastUtils.showCenterToast("6-12位数字字母组合，字母区分大小写");
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("mobile", phone.getText().toString());
            map.put("code", inputCode.getText().toString());
            map.put("password", password);
            mPresenter.resetPassword(map);
        }
    }


    /**
     * 处理左侧按钮的监听
     */
    private void clickLeftListener() {
        // Back navigation mirrors the forward path: 3 goes to 2 and shows the code panel, 2 goes
        // to 1 and shows the phone panel, and any other value closes the screen. The running code
        // timer is left untouched.
        if (step == 3) {
            step--;
            startStepTwo();
        } else if (step == 2) {
            step--;
            startStepOne();
        } else {
            finish();
        }
    }

    /**
     * Each startStep method sets the title and shows exactly one of the three panels, hiding the
     * other two with GONE so they take no layout space.
     */
    private void startStepOne() {
        titleBar.setCenterString("忘记密码");
        phoneStep.setVisibility(View.VISIBLE);
        codeWStep.setVisibility(View.GONE);
        resetPswStep.setVisibility(View.GONE);
    }

    private void startStepTwo() {
        titleBar.setCenterString("输入验证码");
        phoneStep.setVisibility(View.GONE);
        codeWStep.setVisibility(View.VISIBLE);
        resetPswStep.setVisibility(View.GONE);
    }

    private void startStepThree() {
        titleBar.setCenterString("重置密码");
        phoneStep.setVisibility(View.GONE);
        codeWStep.setVisibility(View.GONE);
        resetPswStep.setVisibility(View.VISIBLE);
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.eye, R.id.eye_again, R.id.send_code, R.id.step_one, R.id.step_two, R.id.step_three})
    public void clickView(View view) {
        // Every bound button reaches here through the view binding, and the id picks the action.
        switch (view.getId()) {
            case R.id.eye:
                changePswState(psw, eye);
                break;
            case R.id.eye_again:
                changePswState(pswAgain, eyeAgain);
                break;
            case R.id.send_code://获取验证码
                // Requests a new code; the countdown restarts once the server accepts it.
                forgetPasswordTime = 60000;
                Map<String, Object> codeMap = new HashMap<>();
                codeMap.put("mobile", phone.getText().toString());
                mPresenter.sendCode(codeMap);
                break;
            case R.id.step_one://下一步按钮
                // Only this path checks the phone format before asking for a code. Success arrives
                // in sendCodeResult, which moves step from 1 to 2.
                if (RegUtils.isPhoneNum(phone.getText().toString())) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("mobile", phone.getText().toString());
                    mPresenter.sendCode(map);
                } else {
                    ToastUtils.showCenterToast("请输入正确的手机号");
                }
                break;
            case R.id.step_two:
                // An empty code does nothing here, with no toast. A non-empty one goes to the
                // presenter, and validCodeResult then advances the step.
                if (!TextUtils.isEmpty(inputCode.getText().toString())) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("mobile", phone.getText().toString());
                    map.put("code", inputCode.getText().toString());
                    mPresenter.validCode(map);
                }


                break;
            case R.id.step_three:
                validPassword();
                break;

            default:
                break;
        }

    }

    /**
     * 修改密码状态
     * 输入类型为单独的 TYPE_TEXT_VARIATION_PASSWORD（无 TYPE_CLASS_TEXT）时按明文显示
     */
    private void changePswState(EditText pswEditText, ImageView pswDisplayImage) {
        // Flips between two input types, the bare password variation and the text class combined
        // with it, and swaps the eye icon to match. Any other starting type goes to the else
        // branch on the first tap.
        int inputType = pswEditText.getInputType();
        if (inputType == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
            pswEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            pswDisplayImage.setImageResource(R.mipmap.icon_common_gray_eye_close);
        } else {
            pswEditText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
            pswDisplayImage.setImageResource(R.mipmap.icon_common_gray_eye_open);
        }
    }

    // 系统自带的方法

    @Override
    public void onLeftClick() {
        clickLeftListener();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onBackPressed() {
        // System back follows the same step-by-step path as the title bar's left button instead of
        // closing directly.
        clickLeftListener();
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so it stops updating the sendCode label after the screen is gone.
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer = null;
        }
        super.onDestroy();
    }
}
