package com.mirira.module.selfstudy.start;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands data from one screen to the next without putting it in the intent: the starting screen
 * stores a value under a key ("special_book", "supplement_day", "testResultData", ...) and the
 * started screen reads it back. A value stays until the same key is stored again.
 */
public class DataHolder {

    private static final DataHolder instance = new DataHolder();

    private final Map<String, Object> data = new HashMap<>();

    private DataHolder() {
    }

    public static DataHolder getInstance() {
        return instance;
    }

    public void setData(String key, Object value) {
        data.put(key, value);
    }

    /**
     * Null when nothing was stored under the key.
     */
    public Object getData(String key) {
        return data.get(key);
    }
}
