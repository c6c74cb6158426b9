/*
 * Profile of the current user: identity and contact fields, type and status codes, class, book and
 * section ids, timestamps kept as strings, avatar, last position and streak days.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

/**
 * 用户信息
 */
public class UserProfileBean extends BaseBean {

    public int id;
    public int institution_id;
    public String first_name;
    public String mobile;
    public String register;
    public String login_name;
    /**
     * birthday and the timestamps are strings, so they need parsing before any date comparison or
     * arithmetic.
     */
    public String birthday;
    public int show_group;
    public int user_type;
    public String name;  // 当前班级
    public String gender;//性别
    public int status; //art结构状态: 正常(0), 禁用(-1), 毕业(-2), 转出(-3).
    public String coordinate;//经纬度
    public String full_name;//全名
    public String title;//称呼
    public String complete;//用户信息完整度
    public int password_is_set;
    public int disabled;
    public String created_at;
    public String updated_at;
    public String deleted_at;
    public String avatar;//当前头像
    public int class_id;
    public int book_id;
    public int section_id;
    public String full_name_pinyin;
    public String last_position;
    public int continuous_days;  // 连续活跃打卡天数

}
