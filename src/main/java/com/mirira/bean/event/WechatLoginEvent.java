/*
 * Event that carries a login code string and a boolean isPass flag.
 */
package com.mirira.bean.event;

import com.mirafen.lib_common_ui.base.BaseBean;

/**
 * description: 微信登录
 */
public class WechatLoginEvent extends BaseBean {
    public String code;
    public boolean isPass;
}
