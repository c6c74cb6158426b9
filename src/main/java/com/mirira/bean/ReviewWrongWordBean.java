/*
 * Lists wrongly answered words with a total count and review info (info id and review type) used
 * to start a review.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

import java.util.List;

public class ReviewWrongWordBean extends BaseBean {

    public int total;
    public List<ListBean> list;
    public ReviewInfoBean review_info;

    /**
     * Neither nested type extends BaseBean, unlike the outer class.
     */
    public static class ReviewInfoBean {

        public int info_id;
        public int review_type;
    }

    /**
     * One word row: pronunciations, part of speech, wrong count, definition and text.
     */
    public static class ListBean {

        public String bre_pron;
        public int wrong_num;
        public int main_pos;
        public int entry_type;
        public String definition;
        public String entry_text;
        public int id;
        public String main_pos_title;
        public String ame_pron;
        public int has_other_pron;

    }
}
