// Stand-in for the Aliyun push SDK's PushServiceFactory (com.aliyun.ams:alicloud-android-push), which no registry serves.
// No push server is reached: every call answers onSuccess on the calling thread, and the device id is a
// random id made once per install and kept in the app's shared preferences.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.UUID;

public class PushServiceFactory {

    private static final String PREFS_NAME = "alicloud_push";
    private static final String KEY_DEVICE_ID = "device_id";

    private static final LocalPushService SERVICE = new LocalPushService();

    public static void init(Context context) {
        SERVICE.context = context.getApplicationContext();
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }

    private static class LocalPushService implements CloudPushService {

        private Context context;
        private String deviceId;

        @Override
        public void register(Context context, CommonCallback callback) {
            this.context = context.getApplicationContext();
            callback.onSuccess(getDeviceId());
        }

        @Override
        public void bindAccount(String account, CommonCallback callback) {
            callback.onSuccess("success");
        }

        @Override
        public void unbindAccount(CommonCallback callback) {
            callback.onSuccess("success");
        }

        @Override
        public synchronized String getDeviceId() {
            if (deviceId == null) {
                // Before init/register there is nowhere to keep it, so it lives for this process only.
                if (context == null) {
                    deviceId = newDeviceId();
                } else {
                    SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
                    deviceId = prefs.getString(KEY_DEVICE_ID, null);
                    if (deviceId == null) {
                        deviceId = newDeviceId();
                        prefs.edit().putString(KEY_DEVICE_ID, deviceId).apply();
                    }
                }
            }
            return deviceId;
        }

        private static String newDeviceId() {
            return UUID.randomUUID().toString().replace("-", "");
        }
    }
}
