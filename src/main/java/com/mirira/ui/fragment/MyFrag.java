package com.mirira.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mirafen.lib_base.utils.CountDownTimerUtils;
import com.mirafen.lib_base.utils.DeviceUtil;
import com.mirafen.lib_base.utils.StringUtils;
import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirafen.lib_common_ui.base.LazyFragment;
import com.mirafen.lib_image_loader.app.ImageLoaderManager;
import com.mirafen.lib_version_update.app.UpdateHelper;
import com.mirira.R;
import com.mirira.application.QjyApp;
import com.mirira.bean.UserProfileBean;
import com.mirira.dialog.MyDialog;
import com.mirira.module.common.CommonPresenter;
import com.mirira.module.my.UserContract;
import com.mirira.module.my.UserModel;
import com.mirira.module.my.UserPresenter;
import com.mirira.ui.activity.AboutUsActivity;
import com.mirira.ui.activity.CheckStudyCardActivity;
import com.mirira.ui.activity.FeedBackActivity;
import com.mirira.ui.activity.InterClassActivity;
import com.mirira.ui.activity.MessageListActivity;
import com.mirira.ui.activity.MyNoteActivity;
import com.mirira.ui.activity.MyProfileActivity;
import com.mirira.ui.activity.MyStudyCardActivity;
import com.mirira.ui.activity.MyStudyCardNewActivity;
import com.mirira.ui.activity.OrderListActivity;
import com.mirira.ui.activity.SettingActivity;
import com.mirira.ui.activity.StoreListActivity;
import com.mirira.ui.activity.VoucherActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Profile tab fragment. It shows the cached user's name, masked mobile and avatar, a new-message
 * dot and an update dot, and routes each row tap to its screen. It also handles the phone-binding
 * callbacks for sending a code and binding the number.
 */
public class MyFrag extends LazyFragment<UserPresenter, UserModel> implements UserContract.PhoneManagerView {

    @BindView(R.id.head_pic)
    SimpleDraweeView headPic;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.mobile)
    TextView mobile;
    @BindView(R.id.iv_message_status)
    ImageView ivMessageStatus;
    @BindView(R.id.iv_update_status)
    ImageView ivUpdateStatus;
    @BindView(R.id.tv_version)
    TextView tv_version;


    private MyDialog bindingDialog;
    private CommonPresenter commonPresenter;

    @Override
    protected void initViewAndEvents() {
        mMultipleStateView.setFitsSystemWindows(false);
        if (commonPresenter == null) {
            commonPresenter = new CommonPresenter();
        }
        // The message dot follows the callback's status. Opening the message list hides it again
        // without asking.
        commonPresenter.hasNewPushMessage(status -> {
            if (status) {
                ivMessageStatus.setVisibility(View.VISIBLE);
            } else {
                ivMessageStatus.setVisibility(View.GONE);
            }
        });
        // A check_status above zero means a newer version exists. The update row tests the same
        // value to choose between the update flow and the up-to-date toast.
        ivUpdateStatus.setVisibility(QjyApp.getAppVersionInfoDTO().new_version_info.check_status > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initData() {
        refreshMyProfileData();
        tv_version.setText(DeviceUtil.getVersionName(QjyApp.getContext()));
    }

    /**
     *  刷新我的 个人信息 框
     */
    private void refreshMyProfileData() {
        // When no user is cached, nothing is set and the views keep what they already show.
        UserProfileBean user = QjyApp.getUser_2();
        if (user != null) {
            name.setText(user.name);
            // A null or empty mobile shows a bind prompt instead of a masked number.
            mobile.setText(TextUtils.isEmpty(user.mobile) ? "未绑定手机" : StringUtils.getPhoneSecret(user.mobile));
            ImageLoaderManager.displayNoCache(headPic, user.avatar);
        }
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_my;
    }

    /**
     * Left empty; data is loaded in initData instead.
     */
    @Override
    protected void lazyLoadData() {

    }

    @OnClick({R.id.head_pic, R.id.head_view, R.id.iv_setting, R.id.my_store_con, R.id.my_card_con, R.id.update_con, R.id.voucher_con,
            R.id.iv_message, R.id.order_con, R.id.tv_class, R.id.tv_card, R.id.icon_note, R.id.tv_note, R.id.about_us_con, R.id.feed_back_con,
            R.id.icon_class, R.id.icon_card})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.head_pic:
            case R.id.head_view:
                MyProfileActivity.start(getContext(), "");
                break;
            case R.id.tv_note:
            case R.id.icon_note:
                //我的笔记
                MyNoteActivity.start(getContext());
                break;
            case R.id.iv_setting:
                //设置
                SettingActivity.start(getContext());
                break;
            case R.id.my_store_con:
                //我的收藏
                StoreListActivity.start(getActivity());
                break;
            case R.id.my_card_con:
                //我的学习卡
                MyStudyCardActivity.start(getContext());
                break;
            case R.id.voucher_con:
                //我的代金券
                VoucherActivity.start(getActivity());
                break;
            case R.id.order_con:
                //我的订单
                OrderListActivity.start(getContext());
                break;
            case R.id.tv_card:
            case R.id.icon_card:
                //学习卡，未绑定手机时先绑定
                if (TextUtils.isEmpty(QjyApp.getUser_2().mobile)) {
                    showBindingView();
                } else {
                    if ("NORMAL".equals(QjyApp.getUserInfo().member.status)) {
                        MyStudyCardNewActivity.start(getContext());
                    } else if ("VALID".equals(QjyApp.getUserInfo().member.status)) {
                        CheckStudyCardActivity.start(getContext());
                    } else if ("INVALID".equals(QjyApp.getUserInfo().member.status)) {
                        showInvalidView();
                    }
                }
                break;
            case R.id.tv_class:
            case R.id.icon_class:
                InterClassActivity.start(getActivity());
                break;
            case R.id.about_us_con:
                AboutUsActivity.start(getActivity());
                break;
            case R.id.feed_back_con:
                FeedBackActivity.start(getContext());
                break;
            case R.id.iv_message:
                MessageListActivity.start(getActivity());
                // Hidden at once rather than waiting for the next status check.
                ivMessageStatus.setVisibility(View.GONE);
                break;
            case R.id.update_con:
                if (QjyApp.getAppVersionInfoDTO().new_version_info.check_status > 0) {
                    UpdateHelper.init(getContext());
                    UpdateHelper.checkUpdate(getActivity(), QjyApp.getAppVersionInfoDTO().new_version_info, true);
                } else {
                    ToastUtils.showCenterToast("当前已是最新版本~");
                }
                break;
        }
    }

    private void showInvalidView() {
        MyDialog instance = MyDialog.getInstance(32);
        String msg = "您的会员已于\n" + QjyApp.getUserInfo().member.end_time_title + "到期";
        instance.showMemberInvalid(msg, getChildFragmentManager(), () -> {
            MyStudyCardNewActivity.start(getContext());
            instance.dismiss();
        }, true);
    }

    /**
     * Shared between the two dialog callbacks. The bind request sends the number from the last
     * send step, not whatever is in the field when the code is submitted.
     */
    private String inputMobile;
    private TextView tvCodeView;
    private CountDownTimerUtils codeTimer;
    /**
     * 显示输入手机界面
     */
    private void showBindingView() {
        bindingDialog = MyDialog.getInstance(30);
        bindingDialog.showBindingMobile(getChildFragmentManager(), (mobile, tv) -> {
            inputMobile = mobile;
            tvCodeView = tv;
            Map<String, String> params = new HashMap<>();
            params.put("mobile", mobile);
            mPresenter.sendCode(params, 2);
        }, code -> {
            // An empty code is rejected here, and no bind request is made.
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showCenterToast("验证码不能为空");
            } else {
                Map<String, String> bindParams = new HashMap<>();
                bindParams.put("mobile", inputMobile);
                bindParams.put("code", code);
                mPresenter.bindPhone(bindParams);
            }
        });
    }

    @Override
    public void sendCodeView(Object data, int type) {
        ToastUtils.showCenterToast("已向手机" + inputMobile + "发送验证短信，请注意查收");
        // Resend countdown on the send button: 60000 ms in 1000 ms ticks, so 60 one-second steps.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        codeTimer = new CountDownTimerUtils(tvCodeView, 60000L, 1000L);
        codeTimer.start();
    }

    /**
     * 绑定手机
     */
    @Override
    public void bindPhoneView(Object data) {
        // The cached user is updated in place. The profile box then shows the masked number, and
        // the next card tap passes the mobile check instead of reopening this dialog.
        bindingDialog.dismiss();
        ToastUtils.showCenterToast("手机绑定成功");
        QjyApp.getUser_2().mobile = inputMobile;
        refreshMyProfileData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(BaseBean baseBean) {
        // Only these two types are acted on; any other msgType is ignored. The first redraws from
        // the cache, and the second refetches through the presenter.
        switch (baseBean.msgType) {
            case "event_refresh_profile":
                refreshMyProfileData();
                break;
            case "event_update_user_info":
                mPresenter.getMyProfileAndSetting();
                break;
        }
    }

    @Override
    public void validCodeView(Object o) {

    }

    @Override
    public void onDestroy() {
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer = null;
        }
        super.onDestroy();
    }
}
