/*
 * Serializable message with a type string, received by BaseFragment's main-thread subscriber.
 */
package com.mirafen.lib_common_ui.base;

import java.io.Serializable;

public class BaseBean implements Serializable {
    public String msgType;

    public BaseBean(String msgType) {
        this.msgType = msgType;
    }

    public BaseBean() {

    }
}
