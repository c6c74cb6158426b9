package com.mirira.flutter;

import android.app.Activity;
import android.content.Context;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.util.Map;

/**
 * Makes a NativeVideoView for each "plugins.flutter.io/native_video_view" platform view Dart
 * creates. The creation arguments, decoded by the codec, are a map holding the "videoId" to play.
 */
public class NativeVideoViewFactory extends PlatformViewFactory {

    private final BinaryMessenger binaryMessenger;
    private final Activity activity;

    public NativeVideoViewFactory(MessageCodec<Object> createArgsCodec, BinaryMessenger binaryMessenger, Activity activity) {
        super(createArgsCodec);
        this.binaryMessenger = binaryMessenger;
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public PlatformView create(Context context, int viewId, Object args) {
        Map<String, Object> creationParams = (Map<String, Object>) args;
        return new NativeVideoView(context, binaryMessenger, viewId, activity, creationParams);
    }
}
