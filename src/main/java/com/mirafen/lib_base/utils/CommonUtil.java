package com.mirafen.lib_base.utils;

/**
 * Click guards. Each returns true when the click may go ahead, that is when enough time has
 * passed since the last click it let through, and false for a click that comes too soon.
 */
public class CommonUtil {

    private static final long FAST_CLICK_INTERVAL = 500;
    private static final long SPACE_CLICK_INTERVAL = 1000;

    private static long lastClickTime;
    private static long lastSpaceClickTime;

    // At most one click per 500 ms.
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= FAST_CLICK_INTERVAL) {
            lastClickTime = now;
            return true;
        }
        return false;
    }

    // At most one click per second, for steps that start loading or uploading.
    public static boolean isFastSpaceClick() {
        long now = System.currentTimeMillis();
        if (now - lastSpaceClickTime >= SPACE_CLICK_INTERVAL) {
            lastSpaceClickTime = now;
            return true;
        }
        return false;
    }
}
