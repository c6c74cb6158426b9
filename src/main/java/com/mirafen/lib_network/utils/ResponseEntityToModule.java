package com.mirafen.lib_network.utils;

import com.google.gson.Gson;

public class ResponseEntityToModule {

    /**
     * The JSON text as an instance of clazz, or null when it does not parse.
     */
    public static Object parseJsonToModule(String jsonContent, Class<?> clazz) {
        try {
            return new Gson().fromJson(jsonContent, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
