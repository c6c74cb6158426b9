/*
 * Holds the outcome of one item in a match: an entry, correctness and status flags for both sides,
 * a score, the submitted answer and a definition.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

public class PkResultBean extends BaseBean {

    public int node_id;
    public EntryBean entry;
    public int status;
    public int is_correct;
    public int is_correct_other;
    public int status_other;
    public int score;
    public Answer answer;
    public int review_content_id;
    public String definition;

    public static class Answer extends BaseBean {
        /**
         * Starts as an empty string, so an Answer created without a value still has non-null body
         * text.
         */
        public String body = "";
    }
}
