/*
 * Ranking for one PK round: the user's rank, the total number of players, and per-player entries
 * with area, total_spend and right_rate.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

import java.util.List;

public class PkRankSingleBean extends BaseBean {

    public int rank;//本次闯关用户的排名
    public int total;//总闯关人数
    public List<PkRankSingleItemBean> list;

    public static class PkRankSingleItemBean {

        public int id;
        public String name;
        public String avatar;
        public int status;
        public String area_name;
        public int total_spend;
        public int right_rate;
    }
}
