/*
 * Handles calls that Dart sends on the channel named MethodChannelPlugin and turns them into
 * native screens, stored settings, analytics, sharing and speech recording. registerWith creates
 * the channel on an engine's messenger, keeps it in a static field and installs a new instance as
 * its handler. FlutterAppActivity then calls setActivity to bind the page used for navigation and
 * dialogs, and gets back that same channel. Speech results go the other way, pushed to Dart on the
 * channel. Settings are read from and written to the default MMKV store.
 */
package com.mirira.flutter;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.orhanobut.logger.Logger;
import com.mirafen.lib_base.utils.ActivityUtils;
import com.mirafen.lib_base.utils.DeviceUtil;
import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirafen.lib_common_ui.bean.DialogBean;
import com.mirafen.lib_common_ui.dialog.DialogUtils;
import com.mirira.application.QjyApp;
import com.mirira.ui.activity.FeedBackActivity;
import com.mirira.ui.activity.MainActivity;
import com.mirira.ui.activity.MemoryToolIndexActivity;
import com.mirira.ui.activity.MyProfileActivity;
import com.mirira.ui.activity.RecommendSeriesCourseActivity;
import com.mirira.ui.activity.WebViewActivity;
import com.mirira.utils.ShareUtil;
import com.mirira.xfyun.translate.XfTranslateHelper;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.greenrobot.eventbus.EventBus;

public class MethodChannelPlugin implements MethodChannel.MethodCallHandler {

    /**
     * Static, so each registerWith replaces it, and the recording callbacks send on whichever
     * channel is current.
     */
    private static MethodChannel channel;
    /**
     * Null until setActivity first runs; after that, cases that open screens use the page most
     * recently bound.
     */
    private FlutterAppActivity activity;
    private boolean isLast;
    /**
     * The token dialog and the activity it was built for; if they do not match, a new dialog is
     * built.
     */
    private DialogUtils tokenDialog;
    private FlutterAppActivity tokenDialogActivity;


    //注册接口的实现
    public static MethodChannelPlugin registerWith(BinaryMessenger messenger) {
        channel = new MethodChannel(messenger, "MethodChannelPlugin");
        MethodChannelPlugin instance = new MethodChannelPlugin();
        channel.setMethodCallHandler(instance);
        return instance;
    }

    //设置当前Activity
    public MethodChannel setActivity(FlutterAppActivity activity) {
        this.activity = activity;
        return channel;
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, MethodChannel.Result result) {
        switch (call.method) {
            case "getToken":
                // Returns an empty string when no token is stored under TOKEN.
                result.success(MMKV.defaultMMKV().decodeString("TOKEN", ""));
                break;

            case "pushToFeedBack": //去反馈建议
                FeedBackActivity.start(activity);
                break;

            case "pushToGuideCourse": //去引导课程
                // A missing courseId becomes an empty string and is passed with the flag true and
                // a fixed title string.
                String courseId = call.hasArgument("courseId") ? call.argument("courseId") : "";
                RecommendSeriesCourseActivity.start(activity, courseId, true, "\u8da3\u8bd7\u8bcd\u8bb0\u5fc6\u6cd5");
                break;

            case "pushToUserInfo": //去个人资料也
                MyProfileActivity.start(activity, "");
                break;

            case "backToWord":  //当前课程学习完回到首页事件
                MainActivity.pageType = 0;
                activity.finishActivity();
                break;

            case "startRecord":
                // Reset on each call, so a call without isLast records with false instead of the
                // previous value.
                isLast = false;
                if (call.hasArgument("isLast"))
                    isLast = (boolean) call.argument("isLast");
                System.out.println("*********" + isLast + "**********");
                // The callbacks send systemClose when speech ends and checkedResult with the text
                // on a result. An error also arrives as checkedResult, with an empty string.
                XfTranslateHelper.getInstance(activity).start(isLast, new XfTranslateHelper.OnRecordListener() {
                    @Override
                    public void onBeginOfSpeech() {

                    }

                    @Override
                    public void onEndOfSpeech() {
                        channel.invokeMethod("systemClose", "");
                    }

                    @Override
                    public void onResult(String result) {
                        channel.invokeMethod("checkedResult", result);
                    }

                    @Override
                    public void onError(String err) {
                        channel.invokeMethod("checkedResult", "");
                    }
                });
                break;

            case "cancelRecord":

                XfTranslateHelper.getInstance(activity).cancel();
                break;

            case "stopRecord":
                XfTranslateHelper.getInstance(activity).stop();
                break;

            case "tokenInvalid":
                handleTokenInvalid();
                break;

            case "pushToInformation": //去系统消息列表
                // Skipped when no page has been bound yet.
                if (activity != null) {
                    WebViewActivity.start(activity, "https://web.app.example/webview/advice/index.html");
                }
                break;
            case "onPageStart":
                // A missing pageName is sent as an empty string, here and in onPageEnd.
                String pageName = call.hasArgument("pageName") ? call.argument("pageName") : "";
                MobclickAgent.onPageStart(pageName);
                break;
            case "onPageEnd":
                String endPage = call.hasArgument("pageName") ? call.argument("pageName") : "";
                MobclickAgent.onPageEnd(endPage);
                break;

            case "pushToMemoryTools": //去记忆工具
                MainActivity.pageType = 2;
                MemoryToolIndexActivity.start(activity);
                break;

            case "backToWordIndex":
                MainActivity.pageType = 0;
                // The tab-change event is posted first. FlutterAppActivity registers with
                // ActivityUtils in onCreate, so the bound page is among those finishOthers acts
                // on.
                EventBus.getDefault().post(new BaseBean("event_change_main_activity_tab_index"));
                ActivityUtils.get().finishOthers(MainActivity.class);
                break;

            case "hideTabBar":

                break;

            case "showTabBar":

                break;

            case "isPracticeSoundOpen": {
                // Defaults to on when the key was never written. The reply is the string 1 or 0,
                // not a boolean.
                boolean isOpen = MMKV.defaultMMKV().decodeBool("is_exercise_music_open", true);
                if (isOpen)
                    result.success("1");
                else
                    result.success("0");
                break;
            }

            case "pushToAboutUs":

                break;

            case "getDeviceId":
                // Uses the application context, so it needs no bound page.
                result.success(DeviceUtil.getAndroidId(QjyApp.getContext()));
                break;

            case "checkMicrophoneStatus": //去开启录音权限
                DeviceUtil.gotoPermissionSetting(activity);
                break;

            case "poemShare": { //诗词分享
                // Both arguments default to empty. shareType values 0 to 3 each pick one ShareUtil
                // picture share, and any other value, empty included, shares nothing.
                String shareType = call.hasArgument("shareType") ? call.argument("shareType") : "";
                String imgPath = call.hasArgument("imgPath") ? call.argument("imgPath") : "";
                Logger.e(imgPath);
                switch (shareType) {
                    case "0":
                        ShareUtil.sharePicToWeChat(activity, imgPath);
                        break;

                    case "1":
                        ShareUtil.sharePicToWeChatCircle(activity, imgPath);
                        break;

                    case "2":
                        ShareUtil.sharePicToQQ(activity, imgPath);
                        break;

                    case "3":
                        ShareUtil.sharePicToQQZone(activity, imgPath);
                        break;
                }
                break;
            }

            case "memberInvalid": {  //查询会员过期提示状态
                boolean isMemberInvalidTip = MMKV.defaultMMKV().decodeBool("member_invalid", false);
                // Returns 0 only when the tip is not dismissed and the status is exactly INVALID.
                // For example, INVALID with no stored flag gives 0; after recordMemberIKnow stores
                // true, the same status gives 1.
                String invalid = !isMemberInvalidTip && "INVALID".equals(QjyApp.getUserInfo().member.status) ? "0" : "1";
                result.success(invalid);
                break;
            }
            case "recordMemberIKnow": {  //自定义会员过期弹窗点击“我知道了”
                MMKV.defaultMMKV().encode("member_invalid", true);
                break;
            }
            default:
                result.notImplemented();
                break;
        }
    }

    /**
     * 处理 TokenInvalid
     */
    private void handleTokenInvalid() {
        // The dialog is built once per activity and reused, so repeated tokenInvalid calls never stack dialogs.
        if (tokenDialog != null && tokenDialogActivity == activity) {
            if (!tokenDialog.isShowing()) {
                tokenDialog.show();
            }
        } else {
            // Built when no dialog exists yet or the bound page has changed since the last one was
            // made.
            DialogBean dialogBean1 = new DialogBean();
            dialogBean1.setCancelable(false);
            // Title, message and button text are fixed strings. The button opens the login route
            // through ARouter with isStartMain true, closes the dialog and finishes the bound
            // page.
            dialogBean1.showCommonDialog(activity, 0, "\u63d0\u793a", "\u5f53\u524d\u767b\u5f55\u72b6\u6001\u5931\u6548\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55", null, "\u53bb\u767b\u5f55", null, dialog -> {
                ARouter.getInstance()
                        .build("/app/login_activity")
                        .withBoolean("isStartMain", true)
                        .navigation();
                tokenDialog.dismiss();
                activity.finish();
            });
            // Recording the page makes a later call from a different page build a fresh dialog
            // there.
            tokenDialog = new DialogUtils(dialogBean1);
            tokenDialogActivity = activity;
            tokenDialog.show();
        }
    }

}
