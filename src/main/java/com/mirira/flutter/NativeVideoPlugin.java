/*
 * Once attached to an engine, registers a platform-view factory under the view type
 * plugins.flutter.io/native_video_view. The factory gets the engine's messenger and the activity
 * passed at construction, so Dart can embed the native video player.
 */
package com.mirira.flutter;

import android.app.Activity;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

/**
 * 播放器视图插件
 */
public class NativeVideoPlugin implements FlutterPlugin {

    private Activity activity;

    public NativeVideoPlugin(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        BinaryMessenger binaryMessenger = binding.getBinaryMessenger();
        binding.getPlatformViewRegistry().registerViewFactory(
                "plugins.flutter.io/native_video_view",
                new NativeVideoViewFactory(StandardMessageCodec.INSTANCE, binaryMessenger, activity));
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
    }
}
