package com.mirira.host;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mmkv.MMKV;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

/**
 * Host part, stands in for Tencent MMKV's native store (its .so files load only on Android): a Robolectric
 * shadow keeping the default store's values in memory, one store per root directory (the app's files dir, new
 * for each test's app); parcelables are kept marshalled, as MMKV keeps them.
 */
@Implements(MMKV.class)
public class ShadowMMKV {
    /**
     * Values live only in these static maps for as long as the JVM runs, so nothing survives the
     * process. MMKV writes them to a memory-mapped file under the root directory, where they
     * outlast the process.
     */
    private static final Map<String, Map<String, Object>> stores = new HashMap<>();
    private static Map<String, Object> values = new HashMap<>();
    private static MMKV defaultMMKV;

    @Implementation
    protected static String initialize(Context context) {
        String root = context.getFilesDir() + "/mmkv";
        values = stores.computeIfAbsent(root, dir -> new HashMap<>());
        return root;
    }

    @Implementation
    protected static MMKV defaultMMKV() {
        if (defaultMMKV == null) {
            defaultMMKV = ReflectionHelpers.callConstructor(MMKV.class, ReflectionHelpers.ClassParameter.from(long.class, 0L));
        }
        return defaultMMKV;
    }

    @Implementation
    protected boolean encode(String key, boolean value) {
        values.put(key, value);
        // This stub always reports success, whereas MMKV's encode returns false when the write
        // fails.
        return true;
    }

    @Implementation
    protected boolean encode(String key, String value) {
        values.put(key, value);
        return true;
    }

    @Implementation
    protected boolean encode(String key, Parcelable value) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        values.put(key, parcel.marshall());
        parcel.recycle();
        return true;
    }

    @Implementation
    protected boolean decodeBool(String key) {
        return decodeBool(key, false);
    }

    @Implementation
    protected boolean decodeBool(String key, boolean defaultValue) {
        Object value = values.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    @Implementation
    protected String decodeString(String key) {
        return decodeString(key, null);
    }

    @Implementation
    protected String decodeString(String key, String defaultValue) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    @Implementation
    protected <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        Object value = values.get(key);
        if (!(value instanceof byte[])) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall((byte[]) value, 0, ((byte[]) value).length);
        parcel.setDataPosition(0);
        Parcelable.Creator<T> creator = ReflectionHelpers.getStaticField(tClass, "CREATOR");
        T result = creator.createFromParcel(parcel);
        parcel.recycle();
        return result;
    }

    @Implementation
    protected void removeValueForKey(String key) {
        values.remove(key);
    }
}
