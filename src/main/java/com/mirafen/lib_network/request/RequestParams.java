/*
 * Copies a map of string fields into its own map, which CommonRequest sends as a JSON body.
 */
package com.mirafen.lib_network.request;

import java.util.HashMap;
import java.util.Map;

/**
 * The fields of a CommonRequest body.
 */
public class RequestParams {
    public final Map<String, String> urlParams = new HashMap<>();

    public RequestParams(Map<String, String> source) {
        // A null source leaves the params empty.
        if (source != null) {
            urlParams.putAll(source);
        }
    }
}
