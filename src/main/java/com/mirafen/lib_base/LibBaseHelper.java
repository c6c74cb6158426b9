package com.mirafen.lib_base;

import android.content.Context;

/**
 * Holds the application context for the base library's helpers (ToastUtils and friends).
 * The application calls init once, from its onCreate, before any toast is shown.
 */
public final class LibBaseHelper {

    private static Context mContext;

    public static void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return mContext;
    }
}
