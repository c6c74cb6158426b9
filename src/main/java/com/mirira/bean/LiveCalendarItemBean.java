/*
 * One live lesson entry on the calendar. It holds teacher, course, room and timing strings, an int
 * status, an allow_evaluate flag, and a list of ReplayListBean replays from the common UI library.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirafen.lib_common_ui.bean.ReplayListBean;

import java.util.List;

public class LiveCalendarItemBean extends BaseBean {

    public String id;
    public String title;
    public int teacher_id;
    public String teacher_name;
    public String course_id;
    public String course_title;
    public String room_id;
    public String student_pwd;
    public int allow_evaluate;
    public String started_time;
    public String started_date;
    public String ended_time;
    public String period;
    public int status;
    public List<ReplayListBean> replays;
}
