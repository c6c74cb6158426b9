/*
 * Carries the mobile number and login name used for a password reset.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

public class ResetPswBean extends BaseBean {

    public String mobile;
    public String login_name;

}
