/*
 * Wraps a native video player as a Flutter platform view and answers Dart's questions about it.
 * Every instance opens a channel with the same fixed name and makes itself the handler, so the
 * newest view gets the calls, and the static activeView records that owner. The video comes from a
 * videoId in the creation params, and full-screen toggles go back through the host
 * FlutterAppActivity's channel.
 */
package com.mirira.flutter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.mirafen.lib_audio.view.NativeFlutterVideoView;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

import java.util.HashMap;
import java.util.Map;

/**
 * 原生自定义播放器
 */
public class NativeVideoView implements PlatformView, MethodChannel.MethodCallHandler {

    private MethodChannel methodChannel;
    NativeFlutterVideoView videoView;
    /**
     * Shared by all instances; only the owner detaches the handler on dispose, so disposing an
     * older view leaves a newer view's handler in place.
     */
    private static NativeVideoView activeView;

    public NativeVideoView(@NonNull Context context, @NonNull BinaryMessenger binaryMessenger, int id,
                           Activity activity, Map<String, Object> creationParams) {

        methodChannel = new MethodChannel(binaryMessenger, "channel_native_video_view");
        methodChannel.setMethodCallHandler(this);
        activeView = this;
        videoView = new NativeFlutterVideoView(context);
        videoView.setIsFullScreenVisible(false);

        // Without creation params no video is set and the full-screen control stays hidden.
        if (creationParams != null) {
            videoView.setVideoId((String) creationParams.get("videoId"), activity);
            // The activity must be a FlutterAppActivity, since the cast reads its channel.
            videoView.setOnChildClickListener(isFullScreen -> ((FlutterAppActivity) activity).methodChannel.invokeMethod("isFullScreenChanged", isFullScreen));
            // The full-screen control stays hidden until the player reports that it is prepared.
            videoView.setOnPreparedListener(() -> videoView.setIsFullScreenVisible(true));
        }
    }

    @Override
    public View getView() {
        return videoView;
    }

    @Override
    public void dispose() {
        // If this view still owns the handler, it is detached before release so later calls do not reach a released player.
        if (activeView == this) {
            methodChannel.setMethodCallHandler(null);
            activeView = null;
        }
        if (videoView != null) videoView.release();
    }

    @Override
    public void onMethodCall(@NonNull MethodCall methodCall, @NonNull MethodChannel.Result result) {

        switch (methodCall.method) {

            //设置竖屏
            case "setPortraitScreen":
                videoView.setPortrait();
                result.success(null);
                break;

            case "getVideoPlayInfo":
                Map<String, String> playInfo = new HashMap<>();
                // Both values are sent as strings, so a play time of 1500 arrives as "1500".
                playInfo.put("videoPlayTime", videoView.getVideoPlayTime() + "");
                playInfo.put("videoDuration", videoView.getVideoDuration() + "");
                result.success(playInfo);
                break;

            default:
                result.notImplemented();
        }
    }
}
