// Stand-in for the CC (bokecc) SDK: the live-stream player. No stream address is fetched from CC:
// preparing gives a stream that runs until stopped (ClipPlayer).
package com.bokecc.sdk.mobile.live;

import android.content.Context;

import com.bokecc.sdk.mobile.util.ClipPlayer;

public class DWLivePlayer extends ClipPlayer {

    public DWLivePlayer(Context context) {
        super(0);
    }
}
