/*
 * Shows and edits the signed-in user's profile. A cached user object fills the name, gender,
 * birthday, login name, phone and avatar fields. A server profile request fills the password row
 * label and the WeChat binding row. Gender and birthday edits write into the cached user and then
 * send one-field update requests. Avatar edits go from picker to upload credentials, then an
 * object-storage upload, then a profile update. Update replies and profile replies post
 * event_refresh_profile, which onEventMain turns into a redraw from the cached user; logout clears
 * the token, the push account and the saved search history.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;
import com.mirafen.lib_base.utils.StringUtils;
import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirafen.lib_common_ui.bean.DialogBean;
import com.mirafen.lib_common_ui.constant.Constant;
import com.mirafen.lib_common_ui.dialog.BottomDialog;
import com.mirafen.lib_common_ui.dialog.DatePickerDialog;
import com.mirafen.lib_common_ui.dialog.DialogUtils;
import com.mirafen.lib_image_loader.app.GlideEngine;
import com.mirafen.lib_image_loader.app.ImageLoaderManager;
import com.mirafen.lib_network.aliyun_oss.OssService;
import com.mirafen.lib_network.aliyun_oss.OssStsBean;
import com.mirira.R;
import com.mirira.application.QjyApp;
import com.mirira.bean.UserProfileBean;
import com.mirira.bean.dto.UpdateProfileDTO;
import com.mirira.bean.dto.UserProfileDTO;
import com.mirira.bean.dto.WordSearchDTO;
import com.mirira.bean.event.WechatLoginEvent;
import com.mirira.module.my.UserContract;
import com.mirira.module.my.UserModel;
import com.mirira.module.my.UserPresenter;
import com.mirira.utils.MediaUtils;
import com.mirira.utils.Util;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Requests go out through mPresenter, and their results come back through the overridden callbacks
 * further down: refreshProfileView, validOriginalPswView, getUploadOssView, getUserProfile and
 * handleWechatBindAndUnBindResult.
 */
public class MyProfileActivity extends BaseActivity<UserPresenter, UserModel> implements UserContract.ProfileView {
    @BindView(R.id.head_pic)
    SimpleDraweeView headPic;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.birthday)
    TextView birthday;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.tv_wechat_name)
    TextView tvWechatName;
    @BindView(R.id.iv_wechat_avatar)
    SimpleDraweeView ivWechatAvatar;
    @BindView(R.id.tv_modify_psw)
    TextView tvModifyPsw;
    /**
     * Holds the cached user from the last refreshMyProfileData call that found one; when none is
     * found it keeps its earlier value, which is null at first.
     */
    private UserProfileBean mProfile;
    /**
     * Copied from the server profile in getUserProfile, so it reads 0 until that reply arrives;
     * the password row uses it to choose between setting a password directly and checking the old
     * one first.
     */
    private int passwordIsSet;//0未设置过1设置过密码
    /**
     * Request code passed to ChangePasswordActivity; a RESULT_OK return with this code re-requests
     * the server profile.
     */
    private static final int REQUEST_CODE_SET_PASSWORD = 0x6f;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_my_profile;
    }

    @Override
    protected void initViewAndEvents() {
        // The server reply sets userProfileDTO. The WeChat row click reads that field, so it does
        // nothing until this reply has arrived.
        mPresenter.getUserProfile();
    }

    @Override
    protected void initData() {
        // Records this screen under the statistics key through QjyApp.put before the fields are
        // filled.
        QjyApp.currentStatisticsKey = "my_profile";
        QjyApp.put(QjyApp.currentStatisticsKey);
        refreshMyProfileData();
    }

    /**
     * Does nothing when QjyApp.getUser_2 returns null, which leaves the earlier text in place.
     * Gender "1" shows 男 (male), "2" shows 女 (female), and any other value, null included, shows
     * 保密 (not disclosed).
     */
    private void refreshMyProfileData() {
        UserProfileBean userProfile = QjyApp.getUser_2();
        if (userProfile != null) {
            mProfile = userProfile;
            String sexTxt = "保密";
            if ("1".equals(userProfile.gender)) {
                sexTxt = "男";
            } else if ("2".equals(userProfile.gender)) {
                sexTxt = "女";
            }
            birthday.setText(userProfile.birthday);
            name.setText(userProfile.name + "");
            username.setText(userProfile.login_name);
            sex.setText(sexTxt);
            // With no mobile the phone view keeps whatever text it had; otherwise the number goes
            // through StringUtils.getPhoneSecret before it is shown.
            if (!TextUtils.isEmpty(userProfile.mobile)) {//已绑定手机号
                phone.setText(StringUtils.getPhoneSecret(userProfile.mobile));
            }
            ImageLoaderManager.displayNoCache(headPic, userProfile.avatar);
        }
    }

    /**
     * Puts userId into the extras under the key "userId" and starts the screen from the given
     * context.
     */
    public static void start(Context context, String userId) {
        Intent intent = new Intent(context, MyProfileActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    /**
     * The phone and gender branches read mProfile, which is only set once a cached user existed.
     * The WeChat branch reads userProfileDTO, which is only set once getUserProfile has returned;
     * before that it does nothing.
     */
    @OnClick({R.id.change_psw_cont, R.id.head_pic_cont, R.id.sex_cont, R.id.birthday_cont, R.id.phone_cont, R.id.exit, R.id.bind_wechat_cont})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.phone_cont:
                // A phone on record opens the manager in the bound state, and an empty or null one
                // opens it in the unbound state; the number is passed along either way.
                int state = PhoneManagerActivity.BIND_PHONE_STATE;
                if (TextUtils.isEmpty(mProfile.mobile)) {
                    state = PhoneManagerActivity.NO_BIND_PHONE_STATE;
                }
                PhoneManagerActivity.start(context, state, mProfile.mobile);
                break;
            case R.id.head_pic_cont:
                showPhotoDialog();
                break;
            case R.id.birthday_cont:

                // The picker hands back the chosen date as text; an empty result is ignored, and
                // anything else becomes the new birthday.
                DatePickerDialog datePickDialog = new DatePickerDialog(context, content -> {
                    if (!TextUtils.isEmpty(content)) {
                        updateBirthday(content);
                    }
                });

                datePickDialog.setIsLoop(false);
                datePickDialog.show();

                break;
            case R.id.sex_cont:
                DialogBean bean4 = new DialogBean();
                // The current mProfile.gender is passed in along with the title 性别 (gender); a
                // non-empty choice is sent through updateGender.
                bean4.showSexDialog(context, 5, "性别", mProfile.gender,
                        content -> {
                            if (!TextUtils.isEmpty(content)) {
                                updateGender(content);
                            }
                        });
                new DialogUtils(bean4).show();
                break;
            case R.id.change_psw_cont:
                // With no password yet, the set-password screen opens directly and gets null as
                // the old password. Otherwise the user types the old password, the presenter
                // checks it, and validOriginalPswView then opens the change screen.
                if (passwordIsSet == 0) {
                    ChangePasswordActivity.start(this, null, passwordIsSet, REQUEST_CODE_SET_PASSWORD);
                } else {
                    DialogBean bean3 = new DialogBean();
                    bean3.showInputDialog(context, 4, "验证原密码",
                            "请输入原密码", content -> {
                                Map<String, String> params = new HashMap<>();
                                params.put("pwd", content);
                                mPresenter.validOriginalPsw(params);
                                // The callback reads the dialogUtils field when it runs, and by
                                // then the assignment below has stored this dialog, so this call
                                // closes it.
                                dialogUtils.dismiss();
                            });
                    dialogUtils = new DialogUtils(bean3);
                    dialogUtils.show();
                }

                break;
            case R.id.exit:
                DialogBean bean2 = new DialogBean();
                // Only the second callback is set, and it runs exitLogin.
                bean2.showCommonDialog(this, 0, "是否退出登录?", "", "取消",
                        "确定", null, s -> exitLogin());
                new DialogUtils(bean2).show();
                break;
            case R.id.bind_wechat_cont:
                // Unbinding is refused while no phone is bound, so the account keeps another way
                // to sign in. The type "3" is the same one passed to bindSocialite. Until the
                // profile request has returned, the binding is not known and the tap does nothing.
                if (userProfileDTO == null) {
                    break;
                }
                if (userProfileDTO.socialite != null) {//已绑定微信，需要解绑
                    if (TextUtils.isEmpty(userProfileDTO.profile.mobile)) {
                        DialogBean bean = new DialogBean();
                        bean.showCommonDialog(this, 0, "", "为了您账号的安全和有效性，\n请绑定手机号之后再解绑微信。", "取消",
                                "确定", null, s -> PhoneManagerActivity.start(context, PhoneManagerActivity.NO_BIND_PHONE_STATE, mProfile.mobile));
                        new DialogUtils(bean).show();
                    } else {
                        DialogBean bean = new DialogBean();
                        bean.showCommonDialog(this, 0, "", "解绑之后该微信号将不能再登录此账号，确定解绑吗？", "取消",
                                "确定", null, s -> {
                                    // The outcome arrives in handleWechatBindAndUnBindResult,
                                    // which re-requests the profile to redraw the row.
                                    mPresenter.removeSocialite("3");
                                });
                        new DialogUtils(bean).show();
                    }
                } else {//未绑定过，绑定
                    // Binding needs the WeChat app on the device; the binding then goes on in
                    // onPushMessageOpen once a WechatLoginEvent arrives.
                    if (Util.checkAppInstalled(getApplicationContext(), "com.tencent.mm")) {
                        invokeWeChatLogin();
                    } else {
                        ToastUtils.showCenterToast("您的设备未安装微信");
                    }
                }

                break;
        }
    }

    /**
     * 微信绑定功能，微信授权返回之后
     *
     * @param wechatLoginEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushMessageOpen(WechatLoginEvent wechatLoginEvent) {
        // An approved authorization carries a code that bindSocialite sends with type "3". As with
        // unbinding, the outcome ends in handleWechatBindAndUnBindResult.
        if (wechatLoginEvent.isPass) {
            mPresenter.bindSocialite(wechatLoginEvent.code, "3");
        } else {
            ToastUtils.showCenterToast("微信授权未通过，绑定失败");
        }
    }


    /**
     * Clears the token first, then unbinds the push account (its result is only logged), then
     * replaces the saved search history, and last starts the login screen through startTask.
     */
    private void exitLogin() {
        QjyApp.clearToken();
        unBindPushAccount();
        clearSearchHistoryWord();
        LoginNewActivity.startTask(context);
    }

    /**
     * 退出登录清空历史搜索记录
     */
    private void clearSearchHistoryWord() {
        // Writes a new WordSearchDTO under the key search_history in the default MMKV store, in
        // place of the saved history.
        MMKV mmkv = MMKV.defaultMMKV();
        mmkv.encode("search_history", new WordSearchDTO());
    }

    /**
     * The top option asks for the camera permission and the center option for the storage
     * permission. Only a grant starts the picker, a refusal shows a toast, and an error from the
     * permission request is only printed.
     */
    private void showPhotoDialog() {
        BottomDialog.getInstance("拍照", "从手机中选择")
                .setOnItemClickListener(v -> {
                    switch (v.getId()) {
                        case R.id.tv_option_top:
                            RxPermissions rxPermissions = new RxPermissions(this);
                            rxPermissions
                                    .request(Constant.HARDWEAR_CAMERA_PERMISSION)
                                    .subscribe(granted -> {// Always true pre-M
                                        if (granted) {
                                            startCameraAction();
                                        } else {
                                            ToastUtils.showCenterToast("请打开拍照权限");
                                        }
                                    }, Throwable::printStackTrace);
                            break;
                        case R.id.tv_option_center:
                            RxPermissions rxPermissionsCenter = new RxPermissions(this);
                            rxPermissionsCenter
                                    .request(Constant.WRITE_READ_EXTERNAL_PERMISSION)
                                    .subscribe(granted -> {// Always true pre-M
                                        if (granted) {
                                            startAlbumAction();
                                        } else {
                                            ToastUtils.showCenterToast("请打开读取存储权限");
                                        }
                                    }, Throwable::printStackTrace);
                            break;
                    }
                })
                .show(getSupportFragmentManager(), "");
    }

    /**
     * Writes the date into the user object that QjyApp.getUser_2 returns, then sends a one-field
     * update; the screen is redrawn once refreshProfileView posts event_refresh_profile.
     */
    private void updateBirthday(String date) {
        QjyApp.getUser_2().birthday = date;
        Map<String, String> params1 = new HashMap<>();
        params1.put("birthday", date);
        mPresenter.updateProfile(params1);
    }

    /**
     * Same path as updateBirthday, with the chosen gender value under the key "gender".
     */
    private void updateGender(String gender) {
        QjyApp.getUser_2().gender = gender;
        Map<String, String> params3 = new HashMap<>();
        params3.put("gender", gender);
        mPresenter.updateProfile(params3);
    }

    @Override
    public void refreshProfileView(UpdateProfileDTO updateProfileDTO) {
        // Only a reply with a non-empty avatar changes the cached avatar, so birthday and gender
        // replies leave it alone. Both events are still posted after every update reply, avatar or
        // not.
        if (!TextUtils.isEmpty(updateProfileDTO.avatar)) {
            QjyApp.getUser_2().avatar = updateProfileDTO.avatar;
        }
        EventBus.getDefault().post(new BaseBean("event_refresh_profile"));
        BaseBean baseBean = new BaseBean("event_update_avatar_success");
        EventBus.getDefault().post(baseBean);
    }

    @Override
    public void validOriginalPswView(Object data, String original_pwd) {
        // Hands the old password the user typed, together with the current passwordIsSet, to the
        // change screen.
        ChangePasswordActivity.start(this, original_pwd, passwordIsSet, REQUEST_CODE_SET_PASSWORD);
    }


    /**
     * Camera capture for the avatar, cropped 1:1, with result code 909. The upload reads the
     * final local path (compressed, else cropped, else original).
     */
    private void startCameraAction() {
        /**
         * 单独拍照
         */
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofAll())
                .theme(R.style.picture_Sina_style)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .isCamera(false)
                .compress(true)
                .compressQuality(90)
                .enableCrop(true)// 是否裁剪
                .cutOutQuality(90)// 裁剪输出质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .withAspectRatio(1, 1)// 裁剪比例 1:1
                .forResult(909);
    }

    /**
     * Uses the same crop and compression settings as startCameraAction, but picks from the image
     * gallery and returns under request code 188.
     */
    private void startAlbumAction() {
        /**
         * 单独从图库选择照片
         */
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_Sina_style)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .isCamera(false)
                .compress(true)
                .compressQuality(90)
                .enableCrop(true)// 是否裁剪
                .cutOutQuality(90)// 裁剪输出质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .withAspectRatio(1, 1)// 裁剪比例 1:1
                .forResult(188);
    }

    /**
     * Keeps the picker result from onActivityResult until getUploadOssView runs, because the
     * upload credentials are requested in between; only the first entry is uploaded.
     */
    private List<LocalMedia> selectList;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for all three request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Both picker codes take one path: store the selection, then ask for upload
                // credentials of type user_avatar. The upload itself starts in getUploadOssView.
                case 188:
                case 909:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);

                    Map<String, String> params = new HashMap<>();
                    params.put("type", "user_avatar");
                    mPresenter.getUploadOss(params);
                    break;
                case REQUEST_CODE_SET_PASSWORD:
                    // Returning from the password screen re-fetches the profile, so passwordIsSet
                    // and the row label follow the new state.
                    mPresenter.getUserProfile();
                    break;
            }
        }
    }

    @Override
    public void getUploadOssView(OssStsBean bean) {
        // With no stored selection the credentials are dropped and nothing is uploaded. Example:
        // prefix "u/42" and a suffix of ".jpg" from getPathSuffix give the object name
        // "u/42/avatar.jpg".
        if (selectList != null && selectList.get(0) != null) {
            String path = MediaUtils.finalLocalMediaPath(selectList.get(0));
            bean.objectName = bean.prefix + "/avatar" + StringUtils.getPathSuffix(path);
            OssService ossService = new OssService(bean, context);
            // The outcome comes back on the main thread once the upload ends; the screen is not
            // held up meanwhile.
            ossService.asyncPutImage(path, new OssService.AsyncPutFileListener() {
                @Override
                public void asyncSuccess(PutObjectResult result) {
                    // The profile stores the object name, not a URL.
                    if (result.getStatusCode() == 200) {//上传成功
                        Map<String, String> params2 = new HashMap<>();
                        params2.put("avatar", bean.objectName);
                        mPresenter.updateProfile(params2);
                    } else {
                        // Only status 200 counts as success. Both failure paths call dismissDialog
                        // and show 上传失败 (upload failed).
                        dismissDialog();
                        ToastUtils.showCenterToast("上传失败");
                    }
                }

                @Override
                public void asyncFail() {
                    dismissDialog();
                    ToastUtils.showCenterToast("上传失败");
                }
            });
        }
    }

    /**
     * Holds the old-password dialog so that its own callback can close it.
     */
    private DialogUtils dialogUtils;
    /**
     * Last server profile; it is null until the first getUserProfile reply.
     */
    private UserProfileDTO userProfileDTO;

    @Override
    public void getUserProfile(UserProfileDTO userProfileDTO) {
        this.userProfileDTO = userProfileDTO;
        // A passwordIsSet of 1 labels the row 修改密码 (change password); any other value labels it
        // 设置密码 (set password).
        passwordIsSet = userProfileDTO.profile.password_is_set;
        if (passwordIsSet == 1) {
            tvModifyPsw.setText("修改密码");
        } else {
            tvModifyPsw.setText("设置密码");
        }
        // No socialite entry means WeChat is not bound: the row reads 未绑定 (not bound), and the
        // avatar is hidden but keeps its space in the layout.
        if (userProfileDTO.socialite == null) {//未绑定
            tvWechatName.setText("未绑定");
            ivWechatAvatar.setVisibility(View.INVISIBLE);
        } else {
            tvWechatName.setText(userProfileDTO.socialite.nickname);
            ImageLoaderManager.display(ivWechatAvatar,
                    userProfileDTO.socialite.avatar);
            ivWechatAvatar.setVisibility(View.VISIBLE);
        }
        tvWechatName.setVisibility(View.VISIBLE);
        // Also redraws the cached-user fields, through onEventMain.
        EventBus.getDefault().post(new BaseBean("event_refresh_profile"));
    }

    @Override
    public void handleWechatBindAndUnBindResult(boolean success) {
        // Ignores success and re-fetches the profile in every case, so the WeChat row shows the
        // binding the server currently holds.
        mPresenter.getUserProfile();
    }

    private void unBindPushAccount() {
        // The result is only logged; exitLogin goes on to the login screen without waiting for it.
        PushServiceFactory.getCloudPushService().unbindAccount(new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                Logger.e("------解绑账户成功----");
            }

            @Override
            public void onFailed(String s, String s1) {
                Logger.e("------解绑账户失败----" + s + "---" + s1);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(BaseBean msg) {
        // Only event_refresh_profile is handled here; other BaseBean messages, such as
        // event_update_avatar_success posted above, fall through.
        switch (msg.msgType) {
            case "event_refresh_profile":
                refreshMyProfileData();
                break;
        }
    }

    /**
     * 微信登录接入
     */
    private void invokeWeChatLogin() {
        // Sends an authorization request with the snsapi_userinfo scope and a fixed state string.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_qjy";
        api.sendReq(req);
    }

}
