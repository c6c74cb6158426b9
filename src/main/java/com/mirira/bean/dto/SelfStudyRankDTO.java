/*
 * Holds a ranking list plus the current user's own entry, both of type RankingBean. Per the
 * samples, the display values come already formatted as strings.
 */
package com.mirira.bean.dto;

import com.mirafen.lib_common_ui.base.BaseBean;

import java.util.List;

public class SelfStudyRankDTO extends BaseBean {
    public RankingBean current_user;
    public List<RankingBean> list;

    public static class RankingBean {
        /**
         * user_id : 3215
         * rank : 1
         * score_title : 11m:26s
         * duration_format : 11'26"
         */

        public int user_id;
        public String name;
        public String avatar;
        /**
         * rank is a String, not an int, so sorting by it numerically needs parsing first.
         */
        public String rank;
        public String score_title;
        public String duration_format;
    }
}
