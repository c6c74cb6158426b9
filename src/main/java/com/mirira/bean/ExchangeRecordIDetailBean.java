/*
 * Holds the full record of one exchange request: amount, review state, receiver details, coupon
 * dates, shipping data and the exchanged items. It repeats the fields of ExchangeRecordItemBean
 * and adds more, but declares its own nested FormItemsBean and GiftInfoBean, so items from one
 * bean cannot be assigned to the other.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

import java.util.List;

public class ExchangeRecordIDetailBean  extends BaseBean {

    public String request_token;
    public String points_amount;
    public int status;
    public String review_note;
    public int admin_id;
    /**
     * Review and creation times appear both as text and as int fields; they are separate fields
     * and nothing here keeps them in step.
     */
    public String reviewed_at;
    public int reviewed_ts;
    public String created_at;
    public int created_ts;
    public String updated_at;
    public String receiver_name;
    public String receiver_mobile;
    public String receiver_areacode;
    public String receiver_area;
    public String receiver_street;
    public String receiver_note;
    public int user_id;
    public CouponInfoBean coupon_info;
    public FormExpressBean form_express;
    public List<FormItemsBean> form_items;

    public static class CouponInfoBean {

        public String begin_at;
        public String finish_at;
    }

    public static class FormExpressBean {

        public int express_id;
        public String company_name;
        public String express_sn;
        public String created_at;
        public String updated_at;
    }

    /**
     * Each item has the fields of the list bean's item plus created_at.
     */
    public static class FormItemsBean {

        public int gift_id;
        public String gift_unique_token;
        public int gift_quantity;
        public String points_amount;
        public String created_at;
        public GiftInfoBean gift_info;

        public static class GiftInfoBean {

            public String title;
            public String title_short;
            public String image_small_url;
            public int gift_type;
        }
    }
}
