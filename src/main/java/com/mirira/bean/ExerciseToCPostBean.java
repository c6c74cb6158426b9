/*
 * Pairs an info id, a String here, with one result holding the node, answer, wrong count and
 * correctness flag.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

public class ExerciseToCPostBean extends BaseBean {
    public String info_id;
    public ResultBean result;

    public static class ResultBean extends BaseBean {
        public String node_id;
        public int answer_id;
        public String answer;
        public int wrong_num;
        public int is_correct;

    }
}
