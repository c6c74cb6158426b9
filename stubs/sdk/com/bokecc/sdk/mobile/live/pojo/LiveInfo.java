// Stand-in for the CC (bokecc) SDK: facts about the current live broadcast.
package com.bokecc.sdk.mobile.live.pojo;

public class LiveInfo {

    private final int liveDuration;

    public LiveInfo(int liveDuration) {
        this.liveDuration = liveDuration;
    }

    /**
     * Seconds the live has been running.
     */
    public int getLiveDuration() {
        return liveDuration;
    }
}
