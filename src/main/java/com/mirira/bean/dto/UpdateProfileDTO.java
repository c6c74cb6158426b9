/*
 * Holds only an avatar string for a profile update.
 */
package com.mirira.bean.dto;

/**
 * description: 更新用户信息
 */

public class UpdateProfileDTO {
    public String avatar;
}
