// Stand-in for the Aliyun push SDK's CommonCallback (com.aliyun.ams:alicloud-android-push), which no registry serves.
package com.alibaba.sdk.android.push;

/**
 * Answer of an asynchronous push-service call.
 */
public interface CommonCallback {

    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
