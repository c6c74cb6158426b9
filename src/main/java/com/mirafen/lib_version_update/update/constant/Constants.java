/*
 * Holds the relative request path used to check for the latest app version.
 */
package com.mirafen.lib_version_update.update.constant;

public class Constants {

    /**
     * 检测升级
     */
    public static String CHECK_UPDATE = "common/api/v1/app-info/latest";
}
