/*
 * Start and end times returned after a successful exchange, both kept as strings.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

/**
 * 兑换成功
 */
public class StudyCardExchangeBean extends BaseBean {
    public String start_time;
    public String end_time;
}
