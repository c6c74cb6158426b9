/*
 * Message object carrying a msgType with either a text or a boolean.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

public class PassMessageBean extends BaseBean {
    public String passStr;//传递信息
    public boolean positive;

    /**
     * Sets the msgType inherited from BaseBean and passStr; positive stays false.
     */
    public PassMessageBean(String msgType, String passStr) {
        this.msgType = msgType;
        this.passStr = passStr;
    }

    /**
     * Sets msgType and positive; passStr stays null.
     */
    public PassMessageBean(String msgType, boolean positive) {
        this.msgType = msgType;
        this.positive = positive;
    }
}
