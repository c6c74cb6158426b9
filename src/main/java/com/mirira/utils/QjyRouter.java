package com.mirira.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.orhanobut.logger.Logger;
import com.mirira.bean.ExtraMapBean;
import com.mirira.ui.activity.MyLiveCourseDetailActivity;

/**
 * Opens the screen a push message points to, from a tapped notification or a message of the
 * message list. The message's page names the screen; params_str holds the JSON of
 * ExtraMapBean.Params with the ids that screen needs.
 */
public class QjyRouter {

    /**
     * "live": a live-course lesson. Opens the course's lesson list as a message launch, which
     * enters the lesson's room when it is live. Any other page opens nothing.
     */
    public static void skipToPage(Context context, ExtraMapBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.page)) {
            return;
        }
        ExtraMapBean.Params params = parseParams(bean.params_str);
        switch (bean.page) {
            case "live":
                if (params != null) {
                    MyLiveCourseDetailActivity.start(context, params.course_id + "", params.lesson_id + "");
                }
                break;
            default:
                Logger.e("push message page not handled: " + bean.page);
                break;
        }
    }

    private static ExtraMapBean.Params parseParams(String paramsStr) {
        if (TextUtils.isEmpty(paramsStr)) {
            return null;
        }
        try {
            return new Gson().fromJson(paramsStr, ExtraMapBean.Params.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }
}
