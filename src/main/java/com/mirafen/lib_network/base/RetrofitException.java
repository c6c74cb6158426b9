/*
 * Maps a failed request's Throwable to a ResponseThrowable with a numeric code and a message to
 * show the user. An HTTP failure keeps its HTTP status as the code. Other known kinds are checked
 * in order and get one of the codes below, and anything unmatched falls to UNKNOWN.
 */
package com.mirafen.lib_network.base;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Turns a failed request's Throwable into a code and a message the user can be shown.
 */
public class RetrofitException {

    /**
     * These codes start at 1000, above every HTTP status, so they cannot clash with a code taken
     * from an HttpException.
     */
    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;
    public static final int TIMEOUT_ERROR = 1003;

    public static ResponseThrowable getResponseThrowable(Throwable e) {
        if (e instanceof HttpException) {
            // the HTTP status itself is the code
            return new ResponseThrowable(e, ((HttpException) e).code(), "网络错误");
        } else if (e instanceof JsonParseException || e instanceof JSONException) {
            return new ResponseThrowable(e, PARSE_ERROR, "解析错误");
        } else if (e instanceof SocketTimeoutException) {
            return new ResponseThrowable(e, TIMEOUT_ERROR, "网络连接超时");
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new ResponseThrowable(e, NETWORK_ERROR, "网络连接失败，请检查网络");
        }
        return new ResponseThrowable(e, UNKNOWN, "未知错误");
    }

    /**
     * The original Throwable is kept as the cause, so the real failure's stack trace stays
     * reachable.
     */
    public static class ResponseThrowable extends Exception {
        public int code;
        public String message;

        public ResponseThrowable(Throwable throwable, int code, String message) {
            super(message, throwable);
            this.code = code;
            this.message = message;
        }
    }
}
