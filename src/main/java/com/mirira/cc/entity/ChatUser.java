/*
 * Holds the id and name of a private-message recipient; only the id can be read back here.
 */
package com.mirira.cc.entity;

/**
 * The user a private message goes to.
 */
public class ChatUser {
    private String userId;
    private String userName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
