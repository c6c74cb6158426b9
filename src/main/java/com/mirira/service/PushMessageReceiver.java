package com.mirira.service;

import android.content.Context;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mirira.application.QjyKeys;
import com.mirira.bean.ExtraMapBean;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives the push notifications the user opens. The notification's extra map is an ExtraMapBean (page,
 * params_str, ...); it is posted sticky, so that MainActivity routes it (QjyRouter) also when it opens after.
 */
public class PushMessageReceiver extends MessageReceiver {

    @Override
    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        ExtraMapBean bean;
        try {
            bean = new Gson().fromJson(extraMap, ExtraMapBean.class);
        } catch (JsonSyntaxException e) {
            Logger.e("push message extra map unreadable: " + extraMap);
            return;
        }
        if (bean == null) {
            return;
        }
        bean.msgType = QjyKeys.EVENT_ON_OPEN_PUSH_MESSAGE;
        EventBus.getDefault().postSticky(bean);
    }
}
