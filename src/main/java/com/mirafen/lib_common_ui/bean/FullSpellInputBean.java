/*
 * Holds a single letter as a value object for full-spelling input.
 */
package com.mirafen.lib_common_ui.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

public class FullSpellInputBean extends BaseBean {
    public String letter;

    public FullSpellInputBean(String letter) {
        this.letter = letter;
    }
}
