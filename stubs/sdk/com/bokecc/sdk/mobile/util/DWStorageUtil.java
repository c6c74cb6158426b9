// Stand-in for the CC (bokecc) SDK: holds the storage the app hands to the SDK.
package com.bokecc.sdk.mobile.util;

public class DWStorageUtil {

    private static DWSdkStorage dwSdkStorage;

    public static void setDWSdkStorage(DWSdkStorage storage) {
        dwSdkStorage = storage;
    }
}
