/*
 * Starts a DRM decryption server from the imported SDK and installs a SharedPreferences-backed
 * key/value store for that SDK, both from init, which AudioHelper.init calls. The server is one
 * static instance reused across init calls. Its port is recorded after each successful start and
 * returned by getDrmServerPort, and onTerminate stops the server.
 */
package com.mirafen.lib_audio;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.bokecc.sdk.mobile.drm.DRMServer;
import com.bokecc.sdk.mobile.util.DWSdkStorage;
import com.bokecc.sdk.mobile.util.DWStorageUtil;

public final class CCHelper {
    private static Context mContext;

    public static void init(Context context) {
        mContext = context;
        initDWStorage();
        startDRMServer();
    }

    public static Context getContext() {
        return mContext;
    }

    // 启动DRMServer
    private static DRMServer drmServer;

    /**
     * The server is created only once, with a request retry count of 20. A failed start shows a
     * long toast with the exception message instead of throwing, and the stored port then keeps
     * its previous value, zero if the server never started.
     */
    private static void startDRMServer() {
        if (drmServer == null) {
            drmServer = new DRMServer();
            // 请求重试次数
            drmServer.setRequestRetryCount(20);
        }
        try {
            drmServer.start();
            setDrmServerPort(drmServer.getPort());
        } catch (Exception e) {
            Toast.makeText(mContext, "启动解密服务失败，请检查网络限制情况:" + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    private static void initDWStorage() {
        // 传入自定义的存储策略
        DWStorageUtil.setDWSdkStorage(new DWSdkStorage() {
            // 使用SharedPreferences存取数据
            private SharedPreferences sp = mContext.getSharedPreferences("mystorage", Context.MODE_PRIVATE);

            public void put(String key, String value) {
                SharedPreferences.Editor editor = sp.edit();
                editor.putString(key, value);
                // commit writes synchronously, so the value is on disk before put returns.
                editor.commit();
            }

            public String get(String key) {
                return sp.getString(key, "");
            }
        });
    }

    // 服务端口号
    private static int mDrmServerPort;

    public static int getDrmServerPort() {
        return mDrmServerPort;
    }

    public static void setDrmServerPort(int drmServerPort) {
        mDrmServerPort = drmServerPort;
    }

    public static DRMServer getDRMServer() {
        return drmServer;
    }

    public static void onTerminate() {
        if (drmServer != null) {
            drmServer.stop();
        }
    }
}
