// Stand-in for the Aliyun push SDK's CloudPushService (com.aliyun.ams:alicloud-android-push), which no registry serves.
package com.alibaba.sdk.android.push;

import android.content.Context;

/**
 * The push channel of this install: registration, the account bound to it and its device id.
 */
public interface CloudPushService {

    void register(Context context, CommonCallback callback);

    void bindAccount(String account, CommonCallback callback);

    void unbindAccount(CommonCallback callback);

    String getDeviceId();
}
