// Stand-in for the CC (bokecc) SDK: the on-demand video player. It is a plain MediaPlayer; the video
// id is recorded, and no play address is fetched from CC: preparing fails as it does when CC cannot be
// reached (the error listener, if any, hears MEDIA_ERROR_IO).
package com.bokecc.sdk.mobile.play;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

public class DWMediaPlayer extends MediaPlayer {

    private int drmServerPort;
    private String videoId;
    private String userId;
    private String apiKey;
    private String verificationCode;
    private Context context;
    private OnErrorListener onErrorListener;

    public DWMediaPlayer() {
        super();
    }

    public void setDRMServerPort(int drmServerPort) {
        this.drmServerPort = drmServerPort;
    }

    public void setVideoPlayInfo(String videoId, String userId, String apiKey, String verificationCode, Context context) {
        this.videoId = videoId;
        this.userId = userId;
        this.apiKey = apiKey;
        this.verificationCode = verificationCode;
        this.context = context;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        super.setOnErrorListener(listener);
        onErrorListener = listener;
    }

    @Override
    public void prepareAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (onErrorListener != null) {
                onErrorListener.onError(this, MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_IO);
            }
        });
    }
}
