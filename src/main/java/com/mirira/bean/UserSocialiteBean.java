/*
 * A linked social account of the user, with ids, driver, gender, nickname, avatar and timestamps.
 * Fields use boxed Integer, so missing values stay null and must be checked before unboxing to
 * int.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

/**
 * 查询当前用户是否可用公众号推送绑定
 */

public class UserSocialiteBean extends BaseBean {

    public Integer id;
    public Integer user_id;
    public String union_id;
    public String open_id;
    public Integer driver;
    public Object deleted_at;
    public Integer gender;
    public String nickname;
    public String avatar;
    public String created_at;
    public String updated_at;
}
