/*
 * Pairs a selected word with the position it was selected at, so both travel together as one
 * value.
 */
package com.mirafen.lib_common_ui.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

public class SpellSelectBean extends BaseBean {

    public String selectWord;

    public int selectPosition;

    public SpellSelectBean(String selectWord, int selectPosition) {
        this.selectWord = selectWord;
        this.selectPosition = selectPosition;
    }
}
