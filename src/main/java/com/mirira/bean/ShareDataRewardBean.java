/*
 * Wraps one points record: amount and title as text, an icon flag, name, an auto-exchange flag and
 * an exchange token.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

/**
 * 积分类
 */
public class ShareDataRewardBean extends BaseBean {

    public PointsInfoBean points_info;

    /**
     * Does not extend BaseBean, unlike the outer class.
     */
    public static class PointsInfoBean {

        public String points;
        public String points_title;
        public int show_icon;
        public String points_name;
        public int auto_exchange;
        public String exchange_token;
    }
}
