/*
 * Hosts the Flutter UI on one shared, pre-warmed engine and connects it to native screens. The
 * first instance builds the engine, runs the default Dart entrypoint, caches the engine under a
 * fixed id and stores a new MethodChannelPlugin in QjyApp; later instances reuse both while the
 * engine stays cached. Each instance binds itself to that plugin in onCreate and again in
 * onResume, so the plugin acts on the page most recently created or resumed. The channel it gets
 * back carries startup data and EventBus login and avatar events to Dart. A native bottom view
 * laid over the Flutter content is shown or hidden through hideTabBar and showTabBar.
 */
package com.mirira.flutter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.mirafen.lib_base.utils.ActivityUtils;
import com.mirafen.lib_base.utils.StatusBarUtil;
import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirira.R;
import com.mirira.application.QjyApp;

import io.flutter.embedding.android.DrawableSplashScreen;
import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.android.SplashScreen;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodChannel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FlutterAppActivity extends FlutterActivity {

    private String initParam;
    public static final String INIT_PARAMS = "init_params";

    /**
     * Public so NativeVideoView can report full-screen changes through it; it is reassigned on
     * each resume.
     */
    public MethodChannel methodChannel;
    /**
     * Bottom overlay that hideTabBar and showTabBar toggle; it stays null until onCreate inflates
     * it.
     */
    private View view;

    public static void start(Context context, String initParam) {
        Intent intent = new Intent(context, FlutterAppActivity.class);
        intent.putExtra(INIT_PARAMS, initParam);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // super.onCreate attaches to the engine cached under getCachedEngineId, so that engine
        // must exist before it runs; only the first instance builds one.
        if (!FlutterEngineCache.getInstance().contains(getCachedEngineId()))
            initFlutterEngine();

        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.statusBarLightMode(this);
        // Building the engine above also assigns QjyApp.methodChannelPlugin, so it is set here
        // even on a first launch.
        methodChannel = QjyApp.methodChannelPlugin.setActivity(this);
        ActivityUtils.get().addActivity(this);
        EventBus.getDefault().register(this);
        initParam = getIntent().getStringExtra(INIT_PARAMS);
        // A null or empty extra skips all three calls; otherwise the same string is sent, in this
        // order, as switchClassSuccess, loginSuccess and initRouter.
        if (!TextUtils.isEmpty(initParam)) {
            methodChannel.invokeMethod("switchClassSuccess", initParam);
            methodChannel.invokeMethod("loginSuccess", initParam);
            methodChannel.invokeMethod("initRouter", initParam);
        }

        methodChannel.invokeMethod("pageInit", "");

        // Inflated with no parent, then added on top of the Flutter content at full width and
        // wrapped height, pinned to the bottom edge.
        view = View.inflate(getContext(), R.layout.layout_flutter_bottom_view, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        addContentView(view, params);

    }

    @Override
    public void configureFlutterEngine(@NonNull FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        // 注册原生播放器插件
        flutterEngine.getPlugins().remove(NativeVideoPlugin.class);
        // The engine's plugin registry keeps one plugin per class and skips a second add of that
        // class. On this shared engine the old instance is bound to an earlier activity, so it is
        // removed first to let this activity's instance take its place.
        flutterEngine.getPlugins().add(new NativeVideoPlugin(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the EventBus and ActivityUtils registrations made in onCreate.
        EventBus.getDefault().unregister(this);
        ActivityUtils.get().remove(this);
    }

    /**
     * Runs on the main thread, where platform channel calls are made. Only two message types are
     * forwarded, each with an empty argument, and others are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEventMain(BaseBean event) {
        switch (event.msgType) {
            case "event_login_success":
                methodChannel.invokeMethod("loginSuccess", "");
                break;
            case "event_update_avatar_success":
                methodChannel.invokeMethod("changeAvatar", "");
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Points the plugin back at this page when it returns to the foreground after another
        // FlutterAppActivity was bound.
        methodChannel = QjyApp.methodChannelPlugin.setActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // When any audio is playing as the page leaves the foreground, transient focus is
        // requested. API 26 and later need an AudioFocusRequest, and older versions use the
        // stream-based call. The focus listener does nothing.
        AudioManager au = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        //判断是否正在播放音乐
        if (au.isMusicActive()) {

            if (Build.VERSION.SDK_INT >= 26) {

                AudioAttributes playbackAttributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build();

                AudioFocusRequest focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                        .setAudioAttributes(playbackAttributes)
                        .setAcceptsDelayedFocusGain(true)
                        .setWillPauseWhenDucked(true)
                        .setOnAudioFocusChangeListener(
                                focusChange -> {

                                },
                                new Handler())
                        .build();

                au.requestAudioFocus(focusRequest);
            } else {
                au.requestAudioFocus(null,
                        AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            }
        }
    }

    public void hideTabBar() {
        view.setVisibility(View.GONE);
    }

    public void showTabBar() {
        view.setVisibility(View.VISIBLE);
    }

    public void finishActivity() {
        finish();
    }

    /**
     * 旋转屏幕监听回调
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Locks to the current rotation on any configuration change, so later turns of the device
        // no longer rotate the page.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
    }

    @Override
    public SplashScreen provideSplashScreen() {
        // A color resource as a drawable, so the splash is a plain fill of that color until
        // Flutter draws.
        Drawable drawable = ContextCompat.getDrawable(getApplicationContext(), R.color.common_bg);
        return new DrawableSplashScreen(drawable);
    }

    @Override
    public void onFlutterUiDisplayed() {
        super.onFlutterUiDisplayed();
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.statusBarLightMode(this);
    }

    // 初始化flutterEngine
    private void initFlutterEngine() {
        // Instantiate a FlutterEngine.
        FlutterEngine flutterEngine = new FlutterEngine(getApplicationContext());

        // Start executing Dart code to pre-warm the FlutterEngine.
        flutterEngine.getDartExecutor().executeDartEntrypoint(
                DartExecutor.DartEntrypoint.createDefault()
        );

        // Cache the FlutterEngine to be used by FlutterActivity or FlutterFragment.
        FlutterEngineCache
                .getInstance()
                .put(getCachedEngineId(), flutterEngine);

        //注册native-flutter的桥梁
        QjyApp.methodChannelPlugin = MethodChannelPlugin.registerWith(flutterEngine.getDartExecutor());
    }

    // 告诉flutter需要使用的flutterEngine 是啥engineId
    @Override
    public String getCachedEngineId() {
        // Fixed, so every instance looks up the same engine and shares its single plugin and
        // channel.
        return "MY_CACHED_ENGINE_ID";
    }
}
