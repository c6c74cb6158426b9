/*
 * Commits one level: barrier_id as a string, plus one question_id and answer_text pair per
 * answered question.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

import java.util.List;

public class MakeLevelCommitBean extends BaseBean {

    public String barrier_id;
    public List<ReviewAnswerBean> review_answer;

    public static class ReviewAnswerBean {

        public String question_id;
        public String answer_text;
    }
}
