/*
 * One homework answer together with its question: the body, images and answer text, plus grading
 * fields such as status, rank, star and opinion. A nested CorrectionBean repeats the grading
 * fields for a correction. The top-level answer_format and the correction's answer both use
 * AnswerBean lists.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

import java.util.List;

public class LiveHomeworkBean extends BaseBean {

    public int id;
    public int pid;
    public int homework_question_id;
    public String body;
    public int status;
    public int rank;
    public double star;
    public String opinion;
    public int need_corrected;
    public int reviewed;
    public int corrected;
    public CorrectionBean correction;
    public String question_body;
    public List<String> images;
    public List<String> question_images;
    public List<String> answer;
    public List<AnswerBean> answer_format;

    /**
     * Has the same grading fields as the outer bean and adds user_homework_id. It keeps its
     * answers as AnswerBean objects rather than as strings.
     */
    public static class CorrectionBean {

        public int id;
        public int pid;
        public int homework_question_id;
        public int user_homework_id;
        public int status;
        public double star;
        public String opinion;
        public int need_corrected;
        public int reviewed;
        public int corrected;
        public List<AnswerBean> answer;
    }
}
