/*
 * Wraps a single UserSettingBean in its setting field.
 */
package com.mirira.bean.dto;

import com.mirira.bean.UserSettingBean;

public class SettingDTO {
    public UserSettingBean setting;
}
