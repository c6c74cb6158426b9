/*
 * Plain data row that the chat callbacks fill and the chat adapters read. LivePublicChatAdapter
 * hides a row by status, broadcast flag and role. PrivateChatAdapter picks its bubble from the
 * item type. equals and hashCode use only four fields, so a message delivered twice counts as one
 * in lookups such as List.contains and removeAll.
 */
package com.mirira.cc.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.Objects;

/**
 * One chat row of the live room or the replay: public chat, private chat or a system broadcast.
 * The item type picks the private chat bubble: 0 for an incoming message, 1 for the viewer's own.
 */
public class ChatEntity implements MultiItemEntity {
    /**
     * Matched by LivePublicChatAdapter.changeStatus to apply a new review status to given
     * messages.
     */
    private String chatId;
    private String userId;
    private String userName;
    /**
     * "publisher" gets the [老师] prefix and "teacher" the [助教] prefix. Any other value gets no
     * prefix and is hidden while the public chat shows teachers only.
     */
    private String userRole;
    private String userAvatar;
    private boolean isPrivate;
    private String receiveUserId;
    private String receivedUserName;
    private String receiveUserAvatar;
    /**
     * True when the local viewer sent the message.
     */
    private boolean isPublisher;
    /**
     * May be plain text or an image message that ChatImageUtils recognises. The public chat
     * adapter also copes with null here when it searches the text for a link.
     */
    private String msg;
    private String time;
    /**
     * "0" shows the message, "1" hides it.
     */
    private String status;
    /**
     * A broadcast has no sender name shown, and it stays visible under the teacher-only filter.
     */
    private boolean isBroadcast;
    private int itemType;

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setPrivate(boolean isPrivate) {
        this.isPrivate = isPrivate;
    }

    public String getReceiveUserId() {
        return receiveUserId;
    }

    public void setReceiveUserId(String receiveUserId) {
        this.receiveUserId = receiveUserId;
    }

    public String getReceivedUserName() {
        return receivedUserName;
    }

    public void setReceivedUserName(String receivedUserName) {
        this.receivedUserName = receivedUserName;
    }

    public String getReceiveUserAvatar() {
        return receiveUserAvatar;
    }

    public void setReceiveUserAvatar(String receiveUserAvatar) {
        this.receiveUserAvatar = receiveUserAvatar;
    }

    public boolean isPublisher() {
        return isPublisher;
    }

    public void setPublisher(boolean publisher) {
        isPublisher = publisher;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isBroadcast() {
        return isBroadcast;
    }

    public void setIsBroadcast(boolean isBroadcast) {
        this.isBroadcast = isBroadcast;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * The same message delivered twice (live and again in the history) has the same chat id,
     * sender, text and time.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChatEntity)) return false;
        ChatEntity that = (ChatEntity) o;
        // Status, role, name and avatar are left out, so changing the status does not change
        // equality or the hash. Two rows whose four compared fields are all null count as equal.
        return Objects.equals(chatId, that.chatId)
                && Objects.equals(userId, that.userId)
                && Objects.equals(msg, that.msg)
                && Objects.equals(time, that.time);
    }

    @Override
    public int hashCode() {
        // Built from the same four fields as equals, so equal rows always share a hash code.
        return Objects.hash(chatId, userId, msg, time);
    }
}
