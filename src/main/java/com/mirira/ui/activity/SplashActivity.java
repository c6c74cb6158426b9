/*
 * Entry screen that decides where a launch goes. initData reads a stored token and, one second
 * later on a timer thread, either opens login or asks the presenter to refresh that token. A
 * refreshed token leads to a profile request, whose result saves the user, binds the push account
 * and chooses between the main and profile-completion screens. Each screen opened here is followed
 * by finish(). In parallel it requests update info and stores any new version info on the app.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.orhanobut.logger.Logger;
import com.mirafen.lib_base.utils.DeviceUtil;
import com.mirafen.lib_common_ui.app.AppStatusManager;
import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirafen.lib_network.app.NetWorkHelper;
import com.mirafen.lib_version_update.update.model.AppVersionInfoDTO;
import com.mirira.R;
import com.mirira.application.QjyApp;
import com.mirira.bean.dto.RefreshTokenDTO;
import com.mirira.bean.dto.UserInfoDTO;
import com.mirira.module.common.CommonPresenter;
import com.mirira.module.login.LoginContract;
import com.mirira.module.login.LoginModel;
import com.mirira.module.login.LoginPresenter;
import com.mirira.utils.Md5Util;
import com.tencent.mmkv.MMKV;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends BaseActivity<LoginPresenter, LoginModel> implements LoginContract.SplashView {

    private CommonPresenter commonPresenter;
    private Timer timer;

    public static void start(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        setTheme(R.style.AppTheme_Launcher);
        return R.layout.act_splash;
    }

    @Override
    protected void initViewAndEvents() {
        ARouter.getInstance().inject(SplashActivity.this);
        AppStatusManager.getInstance().setAppStatus(1);
        mMultipleStateView.setFitsSystemWindows(false);
        handleLaunch();
    }

    @Override
    protected void initData() {
        initAppData();
    }

    private void initAppData() {
        // An absent "TOKEN" key decodes to "", which login treats as not logged in.
        String token = MMKV.defaultMMKV().decodeString("TOKEN", "");
        getAppVersionInfo();
        startTimer(token);
    }

    private void getAppVersionInfo() {
        if (commonPresenter == null) {
            commonPresenter = new CommonPresenter();
        }
        // Sends the app id string and the installed version code; the listener keeps only the
        // new_version_info part of the result.
        commonPresenter.checkUpdate("fenmerio-student", DeviceUtil.getVersionCode(QjyApp.getContext()), new CommonPresenter.OnUpdateResultListener() {
            @Override
            public void onResult(AppVersionInfoDTO appVersionInfoDTO) {
                QjyApp.setAppVersionInfoDTO(appVersionInfoDTO.new_version_info);
            }
        });
    }

    private void startTimer(String token) {
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                login(token);
            }
        };
        // One-shot delay of 1000 ms; the task runs on the Timer's own thread, not the main thread.
        timer.schedule(task, 1000);
    }

    private void login(String token) {
        if (TextUtils.isEmpty(token)) {
            // 登录
            LoginNewActivity.start(context);
            finish();
        } else {
            // 刷新登录
            if (mPresenter != null) {
                // The stored token is handed to NetWorkHelper before refreshToken is requested; if
                // mPresenter is null, nothing is opened.
                NetWorkHelper.setToken(token);
                mPresenter.refreshToken();
            }
        }
    }

    @Override
    public void refreshTokenResult(RefreshTokenDTO dto) {
        if (dto != null) {
            NetWorkHelper.setToken(dto.token);
            // 获取个人信息
            mPresenter.getMyProfileAndSetting();
        } else {
            // 登录
            LoginNewActivity.start(context);
            finish();
        }
    }

    @Override
    public void errorToken(Throwable e) {
        // 登录
        LoginNewActivity.start(context);
        finish();
    }

    @Override
    public void getMyProfileAndSettingView(UserInfoDTO dto) {
        if (dto != null) {
            QjyApp.saveToken(dto.token);
            QjyApp.setUserInfo(dto);
            // 绑定推送账户
            bindPushAccount(QjyApp.getUser_2().login_name);
            if ("1".equals(dto.user.register)) {
                // 注册过
                if ("1".equals(dto.user.complete)) {
                    // 已经完善个人信息
                    MainActivity.start(this);
                } else {
                    // 未完善个人信息，跳到完善页面
                    LoginCompleteInfoActivity.start(this);
                }
            } else if ("0".equals(dto.user.register)) {
                // 未注册过 先随便跳到首页
                MainActivity.start(this);
            }
        } else {
            // 登录
            LoginNewActivity.start(context);
        }
        finish();
    }


    @Override
    protected void onDestroy() {
        // A splash that closes before its timer fires (as handleLaunch's does) opens nothing.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    private void handleLaunch() {
        // Only a start that is not the task root and arrives as MAIN with the LAUNCHER category is
        // closed, such as a tap on the launcher icon while the app already has activities in its
        // task; other starts continue.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                }
            }
        }
    }

    private void bindPushAccount(String login_name) {
        final CloudPushService pushService = PushServiceFactory.getCloudPushService();
        // The push account is Md5Util.encryption of the login name, not the name itself; both
        // callbacks only log the outcome.
        pushService.bindAccount(Md5Util.encryption(login_name), new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                Logger.e("------绑定账户成功----" + login_name + "-------accountId:" + Md5Util.encryption(login_name) + "-------deviceId:" + pushService.getDeviceId());
            }

            @Override
            public void onFailed(String s, String s1) {
                Logger.e("------绑定账户失败----" + login_name + "---" + s + "---" + s1);
            }
        });
    }
}
