/*
 * Ranking page: the user's rank, the total count and the ranked entries. Every value, including
 * rank, stars and right_num, is a String, so sorting or comparing them as numbers needs parsing
 * first.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

import java.util.List;

public class PKRankingBean extends BaseBean {

    public String rank;
    public String total;
    public List<RankingListBean> list;

    public static class RankingListBean extends BaseBean{

        public String id;
        public String name;
        public String avatar;
        public String level;
        public String stars;
        public String level_name;
        public String area_name;
        public String sort;
        public String right_num;
    }
}
