/*
 * Carries a list of chosen gift ids, each wrapped in a single-field item.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

import java.util.List;

public class ApplyExchangeModel extends BaseBean {
    public List<ApplyExchangeItem> gift_list;

    public static class ApplyExchangeItem {
        public String gift_id;
    }
}
