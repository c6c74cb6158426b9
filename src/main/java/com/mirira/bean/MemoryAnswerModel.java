/*
 * Answer payload for a memory paper: paper_id, the memory and answer time used, and the
 * RememberPaperBean.ListBean results.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

import java.util.List;

public class MemoryAnswerModel extends BaseBean {

    public int paper_id;
    public int memory_time_used;
    public int answer_time_used;
    public List<RememberPaperBean.ListBean> result;
}
