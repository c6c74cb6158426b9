package com.mirira.utils;

import android.content.res.Resources;

import com.mirira.application.QjyApp;

/**
 * Status bar size, for screens that draw under a transparent status bar and push their top bar
 * down by its height.
 */
public class StatusBarUtils {

    /**
     * The system's status_bar_height in pixels, or 0 when the system does not define it.
     */
    public static int getStatusBarHeight() {
        Resources resources = QjyApp.getContext().getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }
}
