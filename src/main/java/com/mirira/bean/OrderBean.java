/*
 * Order record whose amounts and times are all strings; getPayName turns the pay_type code into a
 * display name.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

public class OrderBean extends BaseBean {

    public int user_id;
    public int id;
    public String title;
    public String status;
    public String platform;
    public String expire_time;
    public String description;
    public String origin_total_amount;
    public String total_amount;
    public String cash_pay_amount;
    public String source_type;
    public String source_id;
    public String pay_type;
    public String pay_time;
    public String order_sn;
    public String sub_time;
    public String express_status;

    /**
     * Matches case-sensitively: "ALIPAY" gives 支付宝, while "alipay" or any unknown code falls to
     * default and gives "--".
     */
    public String getPayName() {
        // unpaid orders may come without a pay type
        if (pay_type == null) {
            return "--";
        }
        // The null check must come first, because a switch on a null String throws
        // NullPointerException.
        switch (pay_type) {
            case "WEIXIN":
                return "微信";
            case "ALIPAY":
                return "支付宝";
            case "COUPON":
                return "代金券 ";
            case "APPLE":
                return "IOS内购";
            default:
                return "--";
        }
    }
}
