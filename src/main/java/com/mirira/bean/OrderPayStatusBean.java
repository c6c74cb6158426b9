/*
 * Holds a single status string for an order's payment result.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

public class OrderPayStatusBean extends BaseBean {
    public String status;//支付状态

}
