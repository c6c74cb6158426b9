/*
 * Submission payload for one homework: a status, the homework_id, and one ResultBean per question.
 * Each ResultBean holds AnswerBean answers and LocalMedia picks from the picture selector library.
 */
package com.mirira.bean;

import com.luck.picture.lib.entity.LocalMedia;
import com.mirafen.lib_common_ui.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class LiveHomeworkSubmitBean extends BaseBean {

    public int status;
    public int homework_id;
    public List<ResultBean> result;

    public static class ResultBean {

        public int homework_id;
        public int pid;
        public int homework_question_id;
        public List<AnswerBean> answer;
        public List<LocalMedia> selectList;

        /**
         * Leaves answer and selectList null, so callers must create both lists before adding to
         * them.
         */
        public ResultBean() {
        }

        /**
         * Starts both lists empty, so answers and picked media can be appended straight away.
         */
        public ResultBean(int homework_id, int pid, int homework_question_id) {
            this.homework_id = homework_id;
            this.pid = pid;
            this.homework_question_id = homework_question_id;
            answer = new ArrayList<>();
            selectList = new ArrayList<>();
        }

    }
}
