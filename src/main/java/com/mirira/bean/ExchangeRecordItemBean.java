/*
 * Holds one exchange request as a list row: token, amount, status, times and its items, each with
 * a nested gift summary.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

import java.util.List;

public class ExchangeRecordItemBean  extends BaseBean{

    public String request_token;
    public String points_amount;
    public int status;
    public String reviewed_at;
    public String created_at;
    public List<FormItemsBean> form_items;

    /**
     * A separate type from the same-named class inside ExchangeRecordIDetailBean, which has these
     * fields plus created_at.
     */
    public static class FormItemsBean {

        public int gift_id;
        public String gift_unique_token;
        public int gift_quantity;
        public String points_amount;
        public GiftInfoBean gift_info;

        public static class GiftInfoBean {

            public String title;
            public String title_short;
            public String image_small_url;
            public int gift_type;
        }
    }
}
