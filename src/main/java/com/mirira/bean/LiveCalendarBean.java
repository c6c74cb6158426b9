/*
 * One month of a live calendar: the month, today, and per-day entries, each with a day string and
 * an int count.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

import java.util.List;

public class LiveCalendarBean extends BaseBean {

    public String month;
    public String today;
    public List<ListBean> list;

    public static class ListBean {

        public String day;
        public int count;
    }
}
