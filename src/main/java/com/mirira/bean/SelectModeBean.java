/*
 * Wraps preview data with the question count and a count or flag for nodes without questions.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

public class SelectModeBean extends BaseBean {

    public PreviewDataBean preview_data;


    public static class PreviewDataBean extends BaseBean {

        public int question_num;
        public int some_node_no_question;
    }
}
