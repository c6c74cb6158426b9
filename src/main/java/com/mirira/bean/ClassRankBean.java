/*
 * Holds a class ranking: the total count and the user's own entry as strings, a flag about
 * fetching more, and the ranked rows.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

import java.util.List;

public class ClassRankBean  extends BaseBean {

    public String count;
    public String mine;
    public int more;//0不再返回的全部排列名次数据1点击获取全部数据
    public List<RankListBean> list;

    /**
     * rank and right_num are strings, so as text "10" sorts before "9"; parse them before any
     * numeric ordering.
     */
    public static class RankListBean {

        public String name;
        public String user_id;
        public String avatar;
        public String rank;
        public String right_num;
    }
}
