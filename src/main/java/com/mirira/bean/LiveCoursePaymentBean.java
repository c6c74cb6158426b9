/*
 * Payment parameters for a live course: either a WeixinBean of signed WeChat Pay fields or an
 * alipay string.
 */
package com.mirira.bean;

import com.google.gson.annotations.SerializedName;
import com.mirafen.lib_common_ui.base.BaseBean;

public class LiveCoursePaymentBean extends BaseBean {

    public WeixinBean weixin;
    public String alipay;

    public static class WeixinBean {

        public String appid;
        public String partnerid;
        public String prepayid;
        /**
         * package is a Java keyword, so the field is named packageX and Gson maps it to the
         * package key.
         */
        @SerializedName("package")
        public String packageX;
        public String noncestr;
        public String timestamp;
        public String paySign;
    }
}
