// Stand-in for the CC (bokecc) SDK: the key/value storage the SDK keeps its data in.
package com.bokecc.sdk.mobile.util;

public interface DWSdkStorage {

    void put(String key, String value);

    String get(String key);
}
