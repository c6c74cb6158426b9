/*
 * Goods summary with string prices; goods_id is a boxed Integer, so unlike the primitive ids
 * elsewhere it can be null.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

public class LiveGoodsInfoBean extends BaseBean {

    public Integer goods_id;
    public String course_cover;
    public String goods_title;
    public String published_at;
    public String current_price;
    public String apple_price;
}
