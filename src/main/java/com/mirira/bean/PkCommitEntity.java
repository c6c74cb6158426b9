/*
 * PK result payload: review_id, pk_level, final_result, a source code and the per-question
 * PkResultBean list.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

import java.util.List;

public class PkCommitEntity extends BaseBean {

    public int review_id;
    public String pk_level;
    public String final_result;
    public int source;
    public List<PkResultBean> result;
}
