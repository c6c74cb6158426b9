package com.mirafen.lib_network.app;

/**
 * Holds what every request of the network library needs: the API base URL, handed over by the app
 * at start-up, and the log-in token, which RetrofitManager sends as an "Authorization: Bearer" header.
 */
public final class NetWorkHelper {

    private static String baseUrl;
    private static String token;

    public static void init(String url) {
        baseUrl = url;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static void setToken(String newToken) {
        token = newToken;
    }

    public static String getToken() {
        return token;
    }
}
