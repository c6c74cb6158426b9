// Stand-in for the CC (bokecc) SDK: the room settings a live room announces.
package com.bokecc.sdk.mobile.live.pojo;

public class SettingInfo {

    private final boolean allow_chat;
    private final String source_type;

    public SettingInfo(boolean allow_chat, String source_type) {
        this.allow_chat = allow_chat;
        this.source_type = source_type;
    }

    public boolean getAllow_chat() {
        return allow_chat;
    }

    /**
     * Which stream the room shows (document or video).
     */
    public String getSource_type() {
        return source_type;
    }
}
