/*
 * Flat record of one answered question: correctness, answer text, level, type, ids, position,
 * status and wrong count.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

/**
 * 课次 单词
 */
public class ResultEntry extends BaseBean {
    public int is_correct;
    public String answer;
    public int level;
    public int question_type;
    public int node_id;
    public int answer_id;
    public int question_index;
    /**
     * Status is text here, while is_correct is an int.
     */
    public String status;
    public int wrong_num;
}
