/*
 * Models a month view: the current month carries its per-day entries, while the previous and next
 * months carry only their month string; counters for checked days, total days and sharing sit
 * beside them.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

import java.util.List;

public class CalendarMonthBean extends BaseBean {

    public CurrentMonthBean current_month;
    public LastMonthBean last_month;
    public NextMonthBean next_month;
    public int total_checked;
    public int total_days;
    public int today_have_shared;

    public static class CurrentMonthBean {

        public String month;
        public List<ListBean> list;

        /**
         * Mirrors CalendarDayBean.CurrentDay field for field and adds is_plan_day, but the two are
         * separate types and cannot be assigned to each other.
         */
        public static class ListBean {

            public String day;
            public int status;
            public String supplement_day;
            public int is_plan_day;
        }
    }

    public static class LastMonthBean {

        public String month;
    }

    public static class NextMonthBean {

        public String month;
    }
}
