/*
 * Training content made of a cover string and a body string.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

/**
 * 暗号训练
 */
public class TrainNumberCodeBean extends BaseBean {

    public String cover;
    public String body;
}
