/*
 * One PK level with the stars it requires and the user's stars; can_play says whether it can be
 * played.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

public class PkLevelItemBean extends BaseBean {
    public String level;// 级别
    public int level_stars;// 级别 需要多少星星
    public int user_stars;// 当前用户星星
    public String level_name;// 级别名
    public boolean can_play;
}
