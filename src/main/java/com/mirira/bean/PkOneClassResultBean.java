/*
 * One answer in a class PK submission.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

public class PkOneClassResultBean extends BaseBean {

    public int answer_id;
    public String node_id;
    public int status;
    /**
     * Starts non-null with an empty body, so the answer text can be set or read without a null
     * check.
     */
    public Answer answer = new Answer();

    public static class Answer extends BaseBean{
        public String body = "";
    }

    public int is_correct;


}
