/*
 * Ranking page: the current user's row, totals and page count, a first group and the main list,
 * all sharing one row shape.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

import java.util.List;

public class SelfRankBean extends BaseBean {

    public ListBean current_user;
    public int total;
    public int total_page;
    public int total_user;
    public List<ListBean> first_group;
    public List<ListBean> list;


    public static class ListBean extends BaseBean {

        public String duration_format;
        /**
         * rank is text, while user_id is an int.
         */
        public String rank;
        public String name;
        public String avatar;
        public String score_title;
        public int user_id;

    }
}
