/*
 * Holds one calendar day's status as a nested CurrentDay, together with the list of words tied to
 * that day.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

import java.util.List;

public class CalendarDayBean extends BaseBean {

    public CurrentDay current_day;
    public List<CalendarWordBean> list;

    public static class CurrentDay extends BaseBean{

        public String day;
        public int status;
        public String supplement_day;
    }

}
