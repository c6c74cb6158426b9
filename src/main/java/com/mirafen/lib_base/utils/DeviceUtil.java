/*
 * Static helpers read the screen size and Android ID, read this app's version from its
 * PackageInfo, and open the app's settings page. Both version getters go through getPackageInfo,
 * which turns a NameNotFoundException into null so they can fall back to an empty string.
 */
package com.mirafen.lib_base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

public class DeviceUtil {

    public static int getScreenWidth(Context context) {
        // Width in pixels, taken from the context's current display metrics.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    // The app's versionCode, as text ("" if the package cannot be read).
    public static String getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    // The app's versionName ("" if the package cannot be read).
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    // Opens this app's page in the system settings, where the user can grant permissions.
    public static void gotoPermissionSetting(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        // The caller is an Activity, so the intent can be started without a new-task flag.
        activity.startActivity(intent);
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags of 0 ask for no optional fields; the version fields come back either way.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
