/*
 * Overall PK ranking with the user's rank, the total and the entries. Here sort is a String while
 * right_num is an int, unlike PKRankingBean, where both are strings.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

import java.util.List;

public class PkRankTotalBean extends BaseBean {

    public int rank;//本用户的排名
    public int total;
    public List<PkRankTotalItemBean> list;

    public static class PkRankTotalItemBean {

        public int id;
        public String name;
        public String avatar;
        public String sort;
        public String area_name;
        public int right_num;
    }
}
