// Stand-in for the Flutter embedding: an activity hosting a Flutter engine. No Flutter engine runs
// here, so no Flutter frame is ever drawn: the content view holds only the splash screen (if any),
// and onFlutterUiDisplayed is never called by this stand-in.
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;

public class FlutterActivity extends Activity {

    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A cached engine id selects the engine put into FlutterEngineCache under that id;
        // otherwise the activity gets an engine of its own.
        String cachedEngineId = getCachedEngineId();
        flutterEngine = cachedEngineId != null
                ? FlutterEngineCache.getInstance().get(cachedEngineId)
                : new FlutterEngine(this);
        configureFlutterEngine(flutterEngine);

        FrameLayout content = new FrameLayout(this);
        SplashScreen splashScreen = provideSplashScreen();
        if (splashScreen != null) {
            View splashView = splashScreen.createSplashView(this, savedInstanceState);
            content.addView(splashView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        setContentView(content);
    }

    /**
     * Called from onCreate with the engine this activity uses; subclasses register plugins here.
     */
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }

    public SplashScreen provideSplashScreen() {
        return null;
    }

    public void onFlutterUiDisplayed() {
    }

    /**
     * The FlutterEngineCache id of the engine to use, or null for an engine of this activity's own.
     */
    public String getCachedEngineId() {
        return null;
    }

    public Context getContext() {
        return this;
    }
}
