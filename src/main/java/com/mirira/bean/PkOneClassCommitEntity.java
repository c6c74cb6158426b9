/*
 * Class PK submission: source, test_id, time_left and one PkOneClassResultBean per answered
 * question.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

import java.util.List;

public class PkOneClassCommitEntity extends BaseBean {

    public int source;
    public String test_id;
    public int time_left;
    public List<PkOneClassResultBean> result;

}
