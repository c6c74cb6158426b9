// Stand-in for the CC (bokecc) SDK: one chat message of a replay. Messages are ordered by time, and
// messages of the same second in the order they were made (the app keeps them in a TreeSet).
package com.bokecc.sdk.mobile.live.replay.pojo;

import java.util.concurrent.atomic.AtomicLong;

public class ReplayChatMsg implements Comparable<ReplayChatMsg> {

    private static final AtomicLong NEXT_SEQUENCE = new AtomicLong();

    private final String userId;
    private final String userName;
    private final String userRole;
    private final String avatar;
    private final String content;
    private final String status;
    private final int time;
    private final long sequence = NEXT_SEQUENCE.getAndIncrement();

    public ReplayChatMsg(String userId, String userName, String userRole, String avatar, String content,
                         String status, int time) {
        this.userId = userId;
        this.userName = userName;
        this.userRole = userRole;
        this.avatar = avatar;
        this.content = content;
        this.status = status;
        this.time = time;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserRole() {
        return userRole;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    /**
     * "0" for a message shown to viewers.
     */
    public String getStatus() {
        return status;
    }

    /**
     * Seconds from the start of the replay.
     */
    public int getTime() {
        return time;
    }

    @Override
    public int compareTo(ReplayChatMsg other) {
        int byTime = Integer.compare(time, other.time);
        return byTime != 0 ? byTime : Long.compare(sequence, other.sequence);
    }
}
