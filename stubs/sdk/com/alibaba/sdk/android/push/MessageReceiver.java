// Stand-in for the Aliyun push SDK's MessageReceiver (com.aliyun.ams:alicloud-android-push), which no registry serves.
// The app's receiver extends it and is registered in the manifest for ACTION_NOTIFICATION_OPENED; the push
// channel broadcasts that action, with the notification's title, summary and extra map (a JSON object), when
// the user opens a notification.
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class MessageReceiver extends BroadcastReceiver {

    public static final String ACTION_NOTIFICATION_OPENED = "com.alibaba.push2.action.NOTIFICATION_OPENED";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_SUMMARY = "summary";
    public static final String EXTRA_MAP = "extraMap";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            onNotificationOpened(context, intent.getStringExtra(EXTRA_TITLE), intent.getStringExtra(EXTRA_SUMMARY),
                    intent.getStringExtra(EXTRA_MAP));
        }
    }

    /** The user opened a notification; extraMap is its extra key-values as a JSON object. */
    protected abstract void onNotificationOpened(Context context, String title, String summary, String extraMap);
}
