/*
 * Lets the user join a class by number in two rounds with the presenter: the number is looked up
 * first, then a dialog chosen by the reply confirms the join. A class whose secure flag is 0 gets
 * a plain confirm dialog; any other value gets a dialog that collects a password. The two dialog
 * fields are shared with the join callbacks. These dismiss the dialogs on success or on status
 * 205, and otherwise write the error message into them.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirafen.lib_base.utils.CommonUtil;
import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirafen.lib_network.base.BaseHttpResponse;
import com.mirira.R;
import com.mirira.bean.InterClassBean;
import com.mirira.dialog.MyDialog;
import com.mirira.module.my.inter_class.InterClassContract;
import com.mirira.module.my.inter_class.InterClassModel;
import com.mirira.module.my.inter_class.InterClassPresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * 加入班级
 */
public class InterClassActivity extends BaseActivity<InterClassPresenter, InterClassModel> implements InterClassContract.InterClassView {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.iv_inter_class)
    ImageView ivInterClass;
    @BindView(R.id.tv_inter_class)
    TextView tvInterClass;
    @BindView(R.id.et_class_number)
    EditText etClassNumber;
    @BindView(R.id.tv_inter_button)
    TextView tvInterButton;

    /**
     * Neither dialog field is ever cleared, so both can be non-null at once, and the error
     * callback then updates both.
     */
    private MyDialog myNoPwdDialog;
    private MyDialog myDialog;


    // 跳转到当前的Activity
    public static void start(Context context) {
        Intent intent = new Intent(context, InterClassActivity.class);
        context.startActivity(intent);
    }

    // 重写的方法

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_inter_class;
    }

    @Override
    protected void initViewAndEvents() {
        // The title bar's right button opens MyInterClassActivity directly, without any request.
        titleBar.setOnRightClickListener(v -> MyInterClassActivity.start(this));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity after
        // super.onCreate returns.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_inter_button)
    public void onViewClicked() {
        // Continues only when CommonUtil.isFastClick() returns true; otherwise the tap is dropped
        // with no feedback.
        if (!CommonUtil.isFastClick()) {
            return;
        }
        // The number is trimmed both for this check and for the request, so " 123 " is sent as
        // "123" and a field of only spaces counts as empty.
        if (TextUtils.isEmpty(etClassNumber.getText().toString().trim())) {
            ToastUtils.showCenterToast("请输入班级号");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("class_number", etClassNumber.getText().toString().trim());
        mPresenter.getClassMessage(map);
    }

    @Override
    public void getClassMessage(InterClassBean bean) {
        // Both confirm callbacks re-read the EditText when pressed, so the number sent to
        // getJoinClass is whatever the field holds at that moment.
        if (bean.classes.secure == 0) {
            myNoPwdDialog = MyDialog.getInstance(23);
            myNoPwdDialog.showClassNameDialog(getSupportFragmentManager(), bean.classes.title, () -> {
                Map<String, Object> map = new HashMap<>();
                map.put("class_number", etClassNumber.getText().toString().trim());
                mPresenter.getJoinClass(map);
            });
        } else {
            showPwdDialog(bean);
        }
    }

    private void showPwdDialog(InterClassBean bean) {
        myDialog = MyDialog.getInstance(24);
        myDialog.showInterClassPwdDialog(getSupportFragmentManager(), bean.classes.title, code -> {
            Map<String, Object> map = new HashMap<>();
            map.put("class_number", etClassNumber.getText().toString().trim());
            map.put("password", code);
            mPresenter.getJoinClass(map);
        });
    }

    @Override
    public void getJoinClass() {
        ToastUtils.showCenterToast("加入班级成功");
        if (myDialog != null) {
            myDialog.dismiss();
        }
        if (myNoPwdDialog != null) {
            myNoPwdDialog.dismiss();
        }
        MyInterClassActivity.start(this);
    }

    @Override
    public void onJoinClassError(BaseHttpResponse<Object> baseHttpResponse) {
        // On status 205 the dialogs close and, only when data is present, a separate dialog shows
        // the server message. Any other status leaves the dialogs open and shows the message
        // inside them.
        if (baseHttpResponse.status == 205) {
            if (myDialog != null) {
                myDialog.dismiss();
            }
            if (myNoPwdDialog != null) {
                myNoPwdDialog.dismiss();
            }
            if (baseHttpResponse.data != null) {
                showNotInterClassDialog(baseHttpResponse.message);
            }
        } else {
            if (myDialog != null) {
                myDialog.setNoticeViewShow(baseHttpResponse.message);
            }

            if (myNoPwdDialog != null) {
                myNoPwdDialog.showNameNotice(baseHttpResponse.message);
            }
        }
    }

    private void showNotInterClassDialog(String message) {
        // A local dialog, not the myDialog field, so the join callbacks never dismiss it; its
        // confirm callback does nothing.
        MyDialog myDialog = MyDialog.getInstance(25);
        myDialog.showCanNotInterClassDialog(getSupportFragmentManager(), message, () -> {
        });
    }

}
