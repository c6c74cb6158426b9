/*
 * Groups learned words under one date_title; total is its own field and is not derived from the
 * list.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

import java.util.List;

public class LearnedWordItemBean extends BaseBean{

    public int total;
    public String date_title;
    public List<WordItemBean> list;
}
