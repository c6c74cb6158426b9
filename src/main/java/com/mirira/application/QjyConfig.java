package com.mirira.application;

/**
 * Addresses and account ids of the outside services the app talks to.
 */
public class QjyConfig {

    /**
     * The system property that holds the API base URL, so a start or a test can point the app at
     * another server (e.g. -Dqjy.api.url=http://127.0.0.1:8080/). The URL ends with "/": the
     * relative ApiService paths are resolved against it.
     */
    public static final String API_URL_PROPERTY = "qjy.api.url";
    public static final String DEFAULT_API_URL = "https://api.learning.example/";

    /**
     * Read anew on every call, so a changed property takes effect at the next start of the app.
     */
    public static String getApiUrl() {
        return System.getProperty(API_URL_PROPERTY, DEFAULT_API_URL);
    }

    /**
     * The API base the goods web page calls with the user's token.
     */
    public static final String GOOD_API_URL = getApiUrl();

    /**
     * The API base the homework report web page calls with the user's token.
     */
    public static final String HOMEWORK_SHARE_API = getApiUrl();

    /**
     * Uploaded files are served under this address; a stored object key is appended after a "/".
     */
    public static final String OSS_URL = "https://oss.learning.example";

    /**
     * CC视频 account of the recorded lessons and replays.
     */
    public static final String CC_VIDEO_USERID = "YOUR_CC_VIDEO_USERID";
    public static final String CC_VIDEO_API_KEY = "YOUR_CC_VIDEO_API_KEY";

    /**
     * WeChat open platform app id (log-in, pay, share); the same id the WeChat entry activities use.
     */
    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * iFlytek (讯飞) app id of the speech evaluator and recognizer.
     */
    public static final String XF_APP_ID = "YOUR_XFYUN_APP_ID";
}
