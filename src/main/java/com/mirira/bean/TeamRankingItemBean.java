/*
 * Ranking response with two lists of TeamsBean rows and the current user's MineRank. TeamsBean
 * mixes team fields (rank, team_name, team_score) with student fields (id, name, avatars,
 * login_name, score, class_id) in one type.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

import java.util.List;

public class TeamRankingItemBean extends BaseBean {

    public List<TeamsBean> teams;
    public List<TeamsBean> withinTeams;
    public MineRank mine;

    public static class TeamsBean extends BaseBean{
        public int rank;
        public String team_name;
        public int team_score;

        public int id;
        public String name;
        public String avatar;  // 本班学生头像
        public String avatar_uri; // 跨班学生头像
        public String login_name;
        public int score;
        public int class_id;
    }

    public static class MineRank extends BaseBean{
        public int score;
        public int inner_team;
        public int rank;
    }
}
