// Stand-in for the CC (bokecc) SDK: the logged-in viewer of a live room.
package com.bokecc.sdk.mobile.live.pojo;

public class Viewer {

    private final String id;

    public Viewer(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
