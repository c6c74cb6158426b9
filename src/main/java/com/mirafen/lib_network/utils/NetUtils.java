/*
 * Answers connectivity questions from the system's active network. Each method gives false when no
 * network is active.
 */
package com.mirafen.lib_network.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtils {

    /**
     * Whether any network is connected (or about to be).
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // Unlike isNetworkConnected, this also requires isAvailable and accepts a connection that
        // is still being set up.
        return info != null && info.isAvailable() && info.isConnectedOrConnecting();
    }

    /**
     * Whether a network is connected now.
     */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * Whether the connected network is Wi-Fi.
     */
    public static boolean isWifiConnect(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // This may be null when no network is active, so every caller checks for null before
        // reading it.
        return manager.getActiveNetworkInfo();
    }
}
