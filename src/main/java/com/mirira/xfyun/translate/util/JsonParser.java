package com.mirira.xfyun.translate.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the recognizer's JSON results (result_type "json").
 */
public class JsonParser {

    /**
     * The text of one dictation result: the first candidate word ("w" of cw[0]) of every entry of
     * "ws", joined. For {"sn":1,"ls":false,"ws":[{"cw":[{"w":"你好"}]},{"cw":[{"w":"世界"}]}]} that is
     * "你好世界". Text that is not such JSON gives what was read before the fault ("" at worst).
     */
    public static String parseIatResult(String json) {
        StringBuilder ret = new StringBuilder();
        try {
            JSONObject joResult = new JSONObject(json);
            JSONArray words = joResult.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                JSONObject obj = items.getJSONObject(0);
                ret.append(obj.getString("w"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret.toString();
    }
}
