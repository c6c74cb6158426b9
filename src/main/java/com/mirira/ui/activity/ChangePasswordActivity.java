/*
 * Collects a new password twice and submits it through UserPresenter, for both first-time setup
 * and changing an existing password. start passes the mode (0 for setup, 1 for change) and the old
 * password as extras, and launches for a result. initViewAndEvents reads the mode and retitles the
 * screen for setup. On submit the input is checked locally, then updatePsw is called; the success
 * callback updatePswView returns RESULT_OK to the caller and closes the screen.
 */
package com.mirira.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirafen.lib_base.utils.RegUtils;
import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;
import com.mirira.module.my.UserContract;
import com.mirira.module.my.UserModel;
import com.mirira.module.my.UserPresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置密码
 */
public class ChangePasswordActivity extends BaseActivity<UserPresenter, UserModel> implements UserContract.ChangePasswordView {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.psw)
    EditText psw;
    @BindView(R.id.psw_again)
    EditText pswAgain;
    @BindView(R.id.eye_psw)
    ImageView eyePsw;
    @BindView(R.id.eye_psw_again)
    ImageView eyePswAgain;

    /**
     * Becomes -1 when the extra is missing, which applies neither the setup texts nor the
     * old-password entry.
     */
    private int isSetPwd;//是否设置密码 0首次设置 1修改密码

    /**
     * The caller gets requestCode back in onActivityResult, with RESULT_OK only after the update
     * succeeds.
     */
    public static void start(Activity activity, String pwd, int isSetPwd, int requestCode) {
        Intent intent = new Intent(activity, ChangePasswordActivity.class);
        intent.putExtra("pwd", pwd);
        intent.putExtra("isSetPwd", isSetPwd);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initViewAndEvents() {
        isSetPwd = getIntent().getIntExtra("isSetPwd", -1);
        // Only mode 0 changes the texts; mode 1 keeps the layout's own title and hints.
        if (isSetPwd == 0) {
            titleBar.setCenterString("设置密码");
            psw.setHint("请设置密码");
            pswAgain.setHint("再次输入密码");
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_change_password;
    }

    @OnClick({R.id.eye_psw, R.id.eye_psw_again, R.id.submit})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.eye_psw:
                changePswState(psw, eyePsw);
                break;
            case R.id.eye_psw_again:
                changePswState(pswAgain, eyePswAgain);
                break;
            case R.id.submit:
                //修改密码
                validPassword();
                break;
        }
    }

    private void validPassword() {
        String pwd = psw.getText().toString();
        String pwdAgain = pswAgain.getText().toString();
        // Checks run in order and stop at the first failure: empty, then mismatch, then format.
        // For example, "abc123" and "abc124" gets the mismatch toast, and the format check never
        // runs.
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showCenterToast("密码不能为空");
        } else if (!pwd.equals(pwdAgain)) {
            ToastUtils.showCenterToast("两次输入密码不一致");
        } else if (!RegUtils.isValidPassWord(pwd)) {
            ToastUtils.showCenterToast("6-12位数字字母组合，字母区分大小写");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("pwd", pwd);
            // Both entries are sent, although they are equal by this point.
            map.put("pwd_confirmation", pwdAgain);
            if (isSetPwd == 1) {
                //是从修改密码进入，需要传原始密码
                map.put("old_pwd", getIntent().getStringExtra("pwd"));
            }
            mPresenter.updatePsw(map);
        }
    }

    // The bare password variation shows the text; adding the text class hides it again.
    private void changePswState(EditText editText, ImageView imageView) {
        int inputType = editText.getInputType();
        // Compares for equality with the bare variation only. Any other input type, including the
        // class-plus-variation value set on the next line, takes the else branch, so each tap
        // flips between the two states.
        if (inputType == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            imageView.setImageResource(R.mipmap.icon_common_gray_eye_close);
        } else {
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
            imageView.setImageResource(R.mipmap.icon_common_gray_eye_open);
        }
    }

    @Override
    public void updatePswView(Object data) {
        // Called by the presenter only when the update succeeds; the caller then sees RESULT_OK
        // with no data.
        setResult(Activity.RESULT_OK);
        finish();
    }
}
