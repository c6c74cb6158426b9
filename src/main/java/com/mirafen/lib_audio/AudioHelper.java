/*
 * Holds process-wide static settings for the audio module. init stores the context and app name
 * and starts the CCHelper services, and AudioPlayerManager builds its player and cache from
 * getContext, so init must run before getInstance. onTerminate stops those services; the CC user
 * id and API key are plain stored values.
 */
package com.mirafen.lib_audio;

import android.content.Context;

public final class AudioHelper {
    private static Context mContext;
    private static String mAppName;

    public static void init(Context context, String appName) {
        mContext = context;
        mAppName = appName;
        CCHelper.init(context);
    }

    public static Context getContext() {
        return mContext;
    }

    public static String getAppName() {
        return mAppName;
    }

    public static void onTerminate() {
        CCHelper.onTerminate();
    }

    /**
     * CC视频　USERID
     */
    private static String CC_VIDEO_USERID;
    /**
     * CC视频　API_KEY
     */
    private static String CC_VIDEO_API_KEY;

    public static String getCcVideoUserid() {
        return CC_VIDEO_USERID;
    }

    public static void setCcUserIdAndApiKey(String ccVideoUserid, String ccVideoApiKey) {
        CC_VIDEO_USERID = ccVideoUserid;
        CC_VIDEO_API_KEY = ccVideoApiKey;
    }

    public static String getCcVideoApiKey() {
        return CC_VIDEO_API_KEY;
    }
}
