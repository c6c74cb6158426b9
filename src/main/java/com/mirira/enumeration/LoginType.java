package com.mirira.enumeration;

/**
 * Description:登录方式
 */
public enum LoginType {
    /**
     * Renaming or reordering these constants changes their name() and ordinal values.
     */
    common, //普通登录
    wechat  //微信登录
}
