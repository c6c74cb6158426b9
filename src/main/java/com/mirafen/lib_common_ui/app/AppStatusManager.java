package com.mirafen.lib_common_ui.app;

/**
 * Holds the app's status for this process. It starts at -1: a process that Android killed and
 * restarted has not run the splash screen, and BaseActivity then routes to it. SplashActivity sets
 * 1 once it runs.
 */
public class AppStatusManager {

    private static final AppStatusManager instance = new AppStatusManager();

    private int appStatus = -1;

    private AppStatusManager() {
    }

    public static AppStatusManager getInstance() {
        return instance;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }
}
