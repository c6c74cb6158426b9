/*
 * Paged test ranking: the current user's own row, one page of ranked rows, a title, and total and
 * total_page counts for paging.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

import java.util.List;

public class TestRankListBean extends BaseBean {

    public CurrentUser current_user;
    public List<RankList> list;
    public String title;
    public int total;
    public int total_page;
    

    /**
     * CurrentUser and RankList declare the same seven fields but are distinct types, so an object
     * of one cannot be passed where the other is expected.
     */
    public static class CurrentUser extends BaseBean {
        public int rank_no;
        public String note_msg;
        public String right_rate;
        public String spend_time;
        public String test_finish_at;
        public String user_name;
        public String avatar;
    }

    public static class RankList extends BaseBean {
        public int rank_no;
        public String note_msg;
        public String right_rate;
        public String spend_time;
        public String test_finish_at;
        public String user_name;
        public String avatar;
    }

}
