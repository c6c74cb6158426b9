/*
 * Full order detail: the same order fields as OrderBean are repeated at the top level, and an
 * OrderBean is also nested in order. It adds express shipping info, a UserAddressBean address, and
 * a GoodsBean whose course reuses VideoLiveBean.CourseBean.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

public class LiveOrderDetailBean extends BaseBean {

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
    public ExpressBean express;
    public String express_status;
    public UserAddressBean address;
    public GoodsBean goods;
    /**
     * This class does not extend OrderBean, so getPayName exists only on this nested order and not
     * on the top-level pay_type.
     */
    public OrderBean order;

    public static class ExpressBean {

        public String express_company;
        public String express_sn;
        public String express_name;
    }

    public static class GoodsBean {

        public int id;
        public String title;
        public String subject;
        public VideoLiveBean.CourseBean course;
    }
}
