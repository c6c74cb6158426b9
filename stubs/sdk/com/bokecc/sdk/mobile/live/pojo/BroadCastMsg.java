// Stand-in for the CC (bokecc) SDK: a broadcast (system) message of a live room.
package com.bokecc.sdk.mobile.live.pojo;

public class BroadCastMsg {

    private final String id;
    private final String content;
    private final int time;

    public BroadCastMsg(String id, String content, int time) {
        this.id = id;
        this.content = content;
        this.time = time;
    }

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    /**
     * Seconds since the live started.
     */
    public int getTime() {
        return time;
    }
}
