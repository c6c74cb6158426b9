/*
 * Data for the book listing page. It holds the edition and stage filter lists, each marking the
 * current choice with is_current, plus total and the book list. Each ListBean describes one book,
 * with its word and wrong counts and a nested PlanBean status.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

import java.util.List;

public class NewBookInfoBean extends BaseBean {

    public int total;
    public List<EditionListBean> edition_list;
    public List<StageListBean> stage_list;
    public List<ListBean> list;


    public static class EditionListBean {

        public int id;
        public String title_full;
        public String title;
        public int is_current;
    }

    public static class StageListBean {

        public int id;
        public String title;
        public int is_current;
    }

    public static class ListBean {

        public int id;
        public String title;
        public String title_short;
        public String cover_url;
        public int word_num;
        public int test_tips;
        public String stage_code;
        public String edition_title;
        public int textbook_vac;
        public int have_phonics;
        public PlanBean plan;
        public int wrong_num;
        public int class_id;


        /**
         * Plan state for one book; its is_current is separate from the is_current flags on
         * editions and stages.
         */
        public static class PlanBean {
            public int status;
            public int is_current;
        }
    }
}
