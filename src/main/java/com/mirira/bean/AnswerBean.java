/*
 * Pairs an answer's type with its source string; both are public and stay null until set.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

public class AnswerBean extends BaseBean {
    public String src;
    public String type;

    public AnswerBean() {
    }

    /**
     * Takes type first and src second, which is the reverse of the field order above.
     */
    public AnswerBean(String type, String src) {
        this.src = src;
        this.type = type;
    }
}
