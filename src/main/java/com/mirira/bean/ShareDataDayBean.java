/*
 * Data for a day share: day text, total days, plan time spent, checked and today counts, user
 * avatar and name.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

/**
 * 天数分享
 */
public class ShareDataDayBean extends BaseBean {
    public String day;
    public int total_days;
    public int study_plan_total_spend;
    public int total_checked;
    public int total_today;
    public String user_avatar;
    public String user_name;
}
