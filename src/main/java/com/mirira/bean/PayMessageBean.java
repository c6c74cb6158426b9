/*
 * Message object pairing the inherited msgType with an int pay type.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

public class PayMessageBean extends BaseBean {

    public int type;

    public PayMessageBean(String msgType, int type) {
        this.msgType = msgType;
        this.type = type;
    }
}
