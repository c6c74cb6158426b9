// Stand-in for the CC (bokecc) SDK: one private chat message between a viewer and a teacher.
package com.bokecc.sdk.mobile.live.pojo;

public class PrivateChatInfo {

    private final String fromUserId;
    private final String fromUserName;
    private final String fromUserRole;
    private final String toUserId;
    private final String toUserName;
    private final String msg;
    private final String time;

    public PrivateChatInfo(String fromUserId, String fromUserName, String fromUserRole, String toUserId,
                           String toUserName, String msg, String time) {
        this.fromUserId = fromUserId;
        this.fromUserName = fromUserName;
        this.fromUserRole = fromUserRole;
        this.toUserId = toUserId;
        this.toUserName = toUserName;
        this.msg = msg;
        this.time = time;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public String getFromUserRole() {
        return fromUserRole;
    }

    public String getToUserId() {
        return toUserId;
    }

    public String getToUserName() {
        return toUserName;
    }

    public String getMsg() {
        return msg;
    }

    public String getTime() {
        return time;
    }
}
