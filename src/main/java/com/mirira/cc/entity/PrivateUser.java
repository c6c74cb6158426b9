/*
 * One row of the private chat user list, holding the other party's id, name, avatar and role plus
 * the last message, its time and a read flag. It is a plain holder with no logic of its own.
 */
package com.mirira.cc.entity;

/**
 * One row of the private chat user list: the other party and the last message exchanged.
 */
public class PrivateUser {
    private String id;
    private String name;
    private String avatar;
    /**
     * "publisher" is the teacher, "teacher" the assistant.
     */
    private String role;
    private String msg;
    private String time;
    /**
     * Defaults to false, so a new row is unread until setRead(true) is called.
     */
    private boolean isRead;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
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

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }
}
