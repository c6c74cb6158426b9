/*
 * Builds JSON request bodies with a UTF-8 JSON content type, either from a key/value map through
 * JSONObject or from any object through Gson.
 */
package com.mirafen.lib_network.utils;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class RequestBodyUtil {

    public static  RequestBody getRequestBody(Map<String,Object> params) {
        // A null map is swapped for an empty one, so the body becomes {}.
        if (params == null) {
            params = new HashMap<>();
        }
        JSONObject jsonObject = new JSONObject(params);

        return  RequestBody.create(jsonObject.toString(),
                MediaType.parse("application/json; charset=utf-8"));
    }

    public static  RequestBody getRequestBody(Object object) {
        // A null object is replaced by a plain Object, which Gson writes as {} rather than null.
        if (object == null) {
            object = new Object();
        }

        String  s= new Gson().toJson(object);

        return  RequestBody.create(s, MediaType.parse("application/json; charset=utf-8"));
    }
}
