/*
 * Shared constants: a view tag key, two agreement page addresses, Android permission groups each
 * paired with a Chinese prompt telling the user which permission to enable, record status codes, a
 * default avatar image address, route paths for the splash and login screens, and a long sample
 * text. The permission arrays are meant to be passed as whole groups to a runtime permission
 * request.
 */
package com.mirafen.lib_common_ui.constant;

import android.Manifest;

public class Constant {
    public static final String TITLE_BAR_TAG = "title_bar_tag";

    public static final String CUSTOMER_SERVICE_URL = "http://www.service.example/contract.html";
    public static final String SECRET_SERVICE_URL = "http://www.service.example/privacy.html";

    /**
     * Storage write and read are grouped so one request covers both; WRITE_READ_PLACEHOLDER is the
     * matching prompt.
     */
    public static final String[] WRITE_READ_EXTERNAL_PERMISSION = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    public static final String WRITE_READ_PLACEHOLDER = "请打开读取存储权限";

    public static final String[] HARDWEAR_CAMERA_PERMISSION = new String[]{Manifest.permission.CAMERA};
    public static final String CAMERA_PLACEHOLDER = "请打开拍照权限";


    public static final String[] RECORD_AUDIO_PERMISSION = new String[]{Manifest.permission.RECORD_AUDIO};
    public static final String AUDIO_PLACEHOLDER= "请打开麦克风权限";

    //状态可用
    public static final int STATUS_NORMAL = 1;
    //状态删除
    public static final int STATUS_RECYCLE = -1;

    public static final String[] REQUEST_INSTALL_PACKAGES = {android.Manifest.permission.REQUEST_INSTALL_PACKAGES};

    public static String HEAD_PIC = "http://iconfont.alicdn.com/t/1575357997371.png@200h_200w.jpg";

    /**
     * Coarse and fine location are requested together as one group.
     */
    public static final String[] REQUEST_LOCATION = {
            android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * 路由常量
     */
    public interface Router {
        /**
         * Route paths under the "/app" group, used as destinations for the router.
         */
        String ROUTER_SPLASH_ACTIVITY = "/app/splash_activity";
        String ROUTER_LOGIN_ACTIVITY = "/app/login_activity";
    }

    public static String TEST_MAX_LENGTH = "此段文字为测试文字，主要为测试Text在多文字中的效果，正式包出现请提醒开发人员出现请删掉";
}
