/*
 * One level question with its question_info (prompt, options, right_answer and definition), plus
 * the user's answer in answer_info.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

public class MakeLevelExerciseBean extends BaseBean {

    public int id;
    public int question_type;
    public int answer_status;
    public QuestionInfoBean question_info;
    /**
     * Created non-null, so code can set answer_info.body on a fresh instance without first
     * checking for null.
     */
    public AnswerInfoBean answer_info = new AnswerInfoBean();

    public static class QuestionInfoBean {

        public String body;
        public String right_answer;
        public String definition;
        public String[] options;
    }

    public static class AnswerInfoBean {

        public String body;
    }
}
