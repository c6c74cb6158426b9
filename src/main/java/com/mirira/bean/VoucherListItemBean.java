package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

public class VoucherListItemBean extends BaseBean {

    /**
     * This is the only constructor, so the class has no no-arg constructor. msgType is not
     * declared here; it is inherited from BaseBean.
     */
    public VoucherListItemBean(String msgType){
        this.msgType=msgType;
    }


    /**
     * id : 151
     * coupon_id : 7
     * uuid :
     * source : card
     * source_order_hash :
     * status : new
     * begin_ts : 1562083200
     * end_ts : 1565798399
     * available_times : 1
     * used_times : 0
     * created_at : 2019-07-02 18:27:02
     * updated_at : 2019-07-02 18:27:02
     * deleted_at :
     * calculate_order_id : 0
     * calculate_order_hash :
     * begin_at : 2019-07-03 00:00:00
     * finish_at : 2019-08-14 23:59:59
     * expired : false
     * coupon_info : {"id":7,"title":"插件测试","description":"测试插件插件插件插件","code":"","type":1,"status":1,"amount":"10.00","amount_max":0,"amount_min":100,"discount":0,"discount_max":0,"condition":"classcourse","is_repeat":1,"available_quantity":1199994,"is_plugin_sold":1,"remark":"","grant_type":2,"begin_ts":1562083200,"end_ts":1565798399,"days_valid":0,"created_at":"2019-07-02 18:09:34","updated_at":"2019-07-02 18:09:34","begin_at":"2019-07-03 00:00:00","finish_at":"2019-08-14 23:59:59","band_courses":[],"band_periods":[],"deleted_at":"","tips":[],"type_title":"抵用券","g_amount":"10.00","condition_min_amount":"1.00"}
     */

    public String coupon_token;
    /**
     * Kept as text in yyyy-MM-dd HH:mm:ss form, like begin_at. Parse both before comparing a
     * voucher's validity window.
     */
    public String finish_at;
    public String begin_at;
    public int calculate_status;
    public couponInfo coupon_info;

    /**
     * Nested payload object. Unlike the outer class, it does not extend BaseBean.
     */
    public static class couponInfo{

        /**
         * title : 插件测试
         * type : 1
         * amount : 10.00
         * remark :
         */

        public String title;

        /**
         * 优惠券类型, 1为抵用券, 2为折扣券
         */
        public int type;
        /**
         * Decimal text such as "10.00". Parse it before any arithmetic instead of treating it as a
         * number.
         */
        public String amount;
        public String image_small_url;
        public String type_title;

    }



}
