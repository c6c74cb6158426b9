/*
 * Records user activity as a long start_time plus a log of action/time entries. The log list
 * starts empty, so entries can be appended without a null check.
 */
package com.mirira.bean.dto;

import com.mirafen.lib_common_ui.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 用户数据统计
 */
public class DataStatisticsBean extends BaseBean {
    public long start_time;
    public List<LogBean> log = new ArrayList<>();

    public static class LogBean {
        public String action;
        public int time;
    }
}
