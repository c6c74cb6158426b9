/*
 * Detail of one class PK test, wrapped in result, including wait, status, question_count and
 * opened_at.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

public class PkOneClassDetailBean extends BaseBean {

    public ResultBean result;

    /**
     * question_types is a single string, not a list, and the ids here mix int and String types.
     */
    public static class ResultBean {

        public int id;
        public String title;
        public String book_id;
        public int wait;
        public int status;
        public int question_count;
        public String question_types;
        public String opened_at;
        public String class_id;
    }
}
