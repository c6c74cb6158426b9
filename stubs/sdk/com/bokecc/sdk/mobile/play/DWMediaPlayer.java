// Stand-in for the CC (bokecc) SDK: the on-demand video player. It is a plain MediaPlayer; the video
// id is recorded, and no play address is fetched from CC.
package com.bokecc.sdk.mobile.play;

import android.content.Context;
import android.media.MediaPlayer;

public class DWMediaPlayer extends MediaPlayer {

    private int drmServerPort;
    private String videoId;
    private String userId;
    private String apiKey;
    private String verificationCode;
    private Context context;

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
}
