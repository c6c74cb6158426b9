/*
 * One training section result: time and interval values, paper id, question and right counts,
 * score and finish time as strings, plus a boolean openShow.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

public class TrainSectionItemBean extends BaseBean {

    public int answer_time_used;
    public int interval;
    public String lan;
    public int memory_time_used;
    public String note;
    public int paper_id;
    public int question_num;
    public int right_num;
    public String score;
    public String test_finish_ts;
    public int test_type;
    public boolean openShow;

}
