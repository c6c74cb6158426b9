package com.mirafen.lib_network.request;

import com.mirafen.lib_network.utils.RequestBodyUtil;

import java.util.HashMap;

import okhttp3.Request;

public class CommonRequest {

    /**
     * A POST of the params as a JSON body, the way the API takes every request.
     */
    public static Request createPostRequest(String url, RequestParams params) {
        return new Request.Builder()
                .url(url)
                .post(RequestBodyUtil.getRequestBody(new HashMap<String, Object>(params.urlParams)))
                .build();
    }
}
