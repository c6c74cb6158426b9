// Stand-in for the CC (bokecc) SDK: the live-stream player. It is a plain MediaPlayer; no stream
// address is fetched from CC.
package com.bokecc.sdk.mobile.live;

import android.content.Context;
import android.media.MediaPlayer;

public class DWLivePlayer extends MediaPlayer {

    public DWLivePlayer(Context context) {
        super();
    }
}
