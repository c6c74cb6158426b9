package com.mirira.host;

import android.app.Application;
import android.content.Intent;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

/**
 * Host part: the push server and the notification shade, which aren't here. A notification for a page of
 * the app (ExtraMapBean: page, params_str) is delivered to this install and opened by the user: the push
 * stand-in's channel broadcasts it to the app's registered MessageReceiver, as the push SDK does.
 */
public class Push {

    /** Delivers and opens a notification of this page (e.g. "live") for this course (and lesson, or 0). */
    public static void open(String page, int courseId, int lessonId) {
        JsonObject params = new JsonObject();
        params.addProperty("course_id", courseId);
        params.addProperty("lesson_id", lessonId);
        JsonObject extraMap = new JsonObject();
        extraMap.addProperty("title", "课程提醒");
        extraMap.addProperty("page", page);
        extraMap.addProperty("params_str", params.toString());
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(MessageReceiver.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName());
        intent.putExtra(MessageReceiver.EXTRA_TITLE, "课程提醒");
        intent.putExtra(MessageReceiver.EXTRA_SUMMARY, "你的课程就要开始了");
        intent.putExtra(MessageReceiver.EXTRA_MAP, extraMap.toString());
        app.sendBroadcast(intent);
    }
}
