/*
 * Daily-practice level info for a user: level and its title, current and maximum streaks, and star
 * counts. user_id is a String here, unlike the int ids in other beans.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

/**
 * 每日一练 - 用户级别信息
 */
public class UserPkInfoBean extends BaseBean {

    public PkInfo user;

    public static class PkInfo {
        public String user_id;
        public int level;              //等级
        public String level_name;      //等级称谓
        public int max_winning;        //最大连胜
        public int current_winning;    //当前连胜
        public int level_stars;        //用户当前段位所拥有的星数
        public int stars;              //用户当前拥有星数
    }
}
