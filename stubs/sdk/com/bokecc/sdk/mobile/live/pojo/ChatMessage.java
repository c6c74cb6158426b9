// Stand-in for the CC (bokecc) SDK: one public (or silenced) chat message of a live room.
package com.bokecc.sdk.mobile.live.pojo;

public class ChatMessage {

    private final String chatId;
    private final String userId;
    private final String userName;
    private final String userRole;
    private final String avatar;
    private final String message;
    private final String status;
    private final String time;
    private final boolean isPublic;

    public ChatMessage(String chatId, String userId, String userName, String userRole, String avatar,
                       String message, String status, String time, boolean isPublic) {
        this.chatId = chatId;
        this.userId = userId;
        this.userName = userName;
        this.userRole = userRole;
        this.avatar = avatar;
        this.message = message;
        this.status = status;
        this.time = time;
        this.isPublic = isPublic;
    }

    public String getChatId() {
        return chatId;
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

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Seconds since the live started, as text.
     */
    public String getTime() {
        return time;
    }

    public boolean isPublic() {
        return isPublic;
    }
}
