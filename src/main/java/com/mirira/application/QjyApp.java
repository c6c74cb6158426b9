package com.mirira.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.iflytek.cloud.SpeechUtility;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.mirafen.lib_audio.AudioHelper;
import com.mirafen.lib_base.LibBaseHelper;
import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirafen.lib_network.app.NetWorkHelper;
import com.mirafen.lib_version_update.update.model.AppVersionInfoDTO;
import com.mirira.bean.ListenMemoryResourceBean;
import com.mirira.bean.UserProfileBean;
import com.mirira.bean.UserSettingBean;
import com.mirira.bean.UserStudyPlanBean;
import com.mirira.bean.dto.DataStatisticsBean;
import com.mirira.bean.dto.UserInfoDTO;
import com.mirira.flutter.MethodChannelPlugin;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;

/**
 * The application. onCreate sets up what every screen needs (log, MMKV, network, routes, images,
 * audio); the services that collect data (push, speech, WeChat) start in initAll, only once the
 * user has accepted the service agreement ("CUSTOMER_SERVICE" in MMKV).
 * <p>
 * It also holds the session the screens share: the signed-in user (token, profile, setting,
 * progress, class), the current study plan, the update info, the usage statistics log and the
 * Flutter channel plugin. They live for the process; after a restart the splash screen loads them
 * again.
 */
public class QjyApp extends Application {

    private static Context mContext;

    private static UserInfoDTO userInfo;

    /**
     * The plan of the current word book, set by the word-study dashboard when it loads.
     */
    public static UserStudyPlanBean userPlan;

    /**
     * The statistics key of the page the user is on; put records it.
     */
    public static String currentStatisticsKey = "class";

    /**
     * Set when the user leaves an exercise, so a question's delayed audio no longer starts.
     */
    public static boolean isExerciseBack;

    public static int currentExerciseBookId;
    public static int currentExerciseClassId;

    /**
     * The handler of the Flutter method channel, registered on the pre-warmed engine.
     */
    public static MethodChannelPlugin methodChannelPlugin;

    private static ListenMemoryResourceBean listenMemoryResourceBean;

    /**
     * Starts empty (check_status 0: no new version) until the splash screen's update check answers.
     */
    private static final AppVersionInfoDTO appVersionInfoDTO = new AppVersionInfoDTO();

    static {
        appVersionInfoDTO.new_version_info = new AppVersionInfoDTO.NewVersionInfoBean();
    }

    private static final DataStatisticsBean statisticsData = new DataStatisticsBean();

    /**
     * Activities between onStart and onStop; when it falls to 0 the app has gone to the background.
     */
    private int startedActivityCount;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new AndroidLogAdapter());
        LibBaseHelper.init(this);
        MMKV.initialize(this);

        NetWorkHelper.init(QjyConfig.getApiUrl());
        NetWorkHelper.setToken(MMKV.defaultMMKV().decodeString("TOKEN", ""));

        ARouter.init(this);

        // Pictures are decoded in Java, so the pipeline needs no native code.
        ImagePipelineConfig imagePipelineConfig = ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                .experiment().setNativeCodeDisabled(true)
                .build();
        Fresco.initialize(this, imagePipelineConfig);

        AudioHelper.init(this, QjyKeys.APP_NAME);
        AudioHelper.setCcUserIdAndApiKey(QjyConfig.CC_VIDEO_USERID, QjyConfig.CC_VIDEO_API_KEY);

        statisticsData.start_time = System.currentTimeMillis() / 1000;
        registerActivityLifecycleCallbacks(new StatisticsUploadCallbacks());

        if (!TextUtils.isEmpty(MMKV.defaultMMKV().decodeString("CUSTOMER_SERVICE", ""))) {
            initAll();
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        AudioHelper.onTerminate();
    }

    /**
     * Starts the services that need the user's consent: push (registering this device), the
     * iFlytek speech engine and WeChat. Called at start when the agreement was accepted before, and
     * by MainActivity right after the user accepts it.
     */
    public static void initAll() {
        PushServiceFactory.init(mContext);
        PushServiceFactory.getCloudPushService().register(mContext, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Logger.d("------推送注册成功----deviceId:" + PushServiceFactory.getCloudPushService().getDeviceId());
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Logger.e("------推送注册失败----" + errorCode + "---" + errorMessage);
            }
        });
        SpeechUtility.createUtility(mContext, "appid=" + QjyConfig.XF_APP_ID);
        regToWx();
    }

    /**
     * Registers the app with WeChat, which log-in, pay and share need first.
     */
    public static void regToWx() {
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, QjyConfig.WX_APP_ID, true);
        api.registerApp(QjyConfig.WX_APP_ID);
    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * Keeps the token for the next start, when the splash screen signs in with it.
     */
    public static void saveToken(String token) {
        MMKV.defaultMMKV().encode("TOKEN", token);
    }

    /**
     * Signs out: the next start opens the log-in screen, and requests no longer carry the token.
     */
    public static void clearToken() {
        MMKV.defaultMMKV().removeValueForKey("TOKEN");
        NetWorkHelper.setToken(null);
    }

    public static void setUserInfo(UserInfoDTO info) {
        userInfo = info;
    }

    public static UserInfoDTO getUserInfo() {
        return userInfo;
    }

    /**
     * The signed-in user's profile.
     */
    public static UserProfileBean getUser_2() {
        return userInfo.user;
    }

    public static UserSettingBean getSetting() {
        return userInfo.setting;
    }

    public static UserInfoDTO.CurrentUserProgressBean getCurrentUserProgress() {
        return userInfo.current_user_progress;
    }

    public static UserInfoDTO.CurrentClassesBean getCurrentClasses() {
        return userInfo.current_classes;
    }

    public static AppVersionInfoDTO getAppVersionInfoDTO() {
        return appVersionInfoDTO;
    }

    public static void setAppVersionInfoDTO(AppVersionInfoDTO.NewVersionInfoBean newVersionInfo) {
        appVersionInfoDTO.new_version_info = newVersionInfo;
    }

    /**
     * The voice resources (numbers, letters, start prompts) of listen-and-remember memory training.
     */
    public static ListenMemoryResourceBean getListenMemoryResourceBean() {
        return listenMemoryResourceBean;
    }

    public static void setListenMemoryResourceBean(ListenMemoryResourceBean bean) {
        listenMemoryResourceBean = bean;
    }

    /**
     * The usage log not yet uploaded; MainActivity uploads it and the upload empties it.
     */
    public static DataStatisticsBean getStatisticsData() {
        return statisticsData;
    }

    /**
     * Records that the page of this statistics key was entered now (time in seconds).
     */
    public static void put(String key) {
        DataStatisticsBean.LogBean logBean = new DataStatisticsBean.LogBean();
        logBean.action = key;
        logBean.time = (int) (System.currentTimeMillis() / 1000);
        statisticsData.log.add(logBean);
    }

    /**
     * When the last visible activity stops, the app has left the screen: the usage log is sent
     * ("event_upload_data_statistics", handled by MainActivity).
     */
    private class StatisticsUploadCallbacks implements ActivityLifecycleCallbacks {

        @Override
        public void onActivityStarted(Activity activity) {
            startedActivityCount++;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedActivityCount--;
            if (startedActivityCount == 0) {
                EventBus.getDefault().post(new BaseBean("event_upload_data_statistics"));
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
