/*
 * Pairs a UserProfileBean profile with a UserSocialiteBean socialite.
 */
package com.mirira.bean.dto;

import com.mirira.bean.UserProfileBean;
import com.mirira.bean.UserSocialiteBean;

/**
 * description: 用户资料
 */

public class UserProfileDTO {
    public UserProfileBean profile;
    public UserSocialiteBean socialite;
}
