/*
 * Response for the points store: the list of gifts, plus the current user's point balance and the
 * text used to name points and their unit.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

import java.util.List;

/**
 * 积分商城
 */
public class StoreBean extends BaseBean {

    public List<StoreListItemBean> list;
    public User user;

    public static class User{
        public float points;
        public String points_name;
        public String points_unit_name;
    }
}
