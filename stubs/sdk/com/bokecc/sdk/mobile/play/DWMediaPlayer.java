// Stand-in for the CC (bokecc) SDK: the on-demand video player. The video id is recorded; no play
// address is fetched from CC: preparing gives a one-minute clip that plays with the clock (ClipPlayer).
package com.bokecc.sdk.mobile.play;

import android.content.Context;

import com.bokecc.sdk.mobile.util.ClipPlayer;

public class DWMediaPlayer extends ClipPlayer {

    private int drmServerPort;
    private String videoId;
    private String userId;
    private String apiKey;
    private String verificationCode;
    private Context context;

    public DWMediaPlayer() {
        super(60000);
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
