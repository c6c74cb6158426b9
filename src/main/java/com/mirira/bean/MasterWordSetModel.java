/*
 * Study record for one date: first_review_id plus the list of node ids studied.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

import java.util.List;

public class MasterWordSetModel extends BaseBean {
    public int first_review_id;
    public List<Integer> node_id_list;//学习数据
    public String study_date;// 格式 20181201
}
