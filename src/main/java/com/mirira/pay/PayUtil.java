package com.mirira.pay;

import android.app.Activity;

import com.orhanobut.logger.Logger;
import com.mirafen.lib_base.utils.ToastUtils;
import com.mirira.application.QjyApp;
import com.mirira.application.QjyConfig;
import com.mirira.bean.PayMessageBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * Hands an order's payment to the pay app. The outcome comes back as a PayMessageBean on EventBus:
 * "EVENT_ORDER_WEIXIN_PAY_RESULT" (posted by WXPayEntryActivity when WeChat answers) or
 * "EVENT_ORDER_ALIPAY_RESULT", with type 1 for paid and 0 for not paid. A payment that cannot be
 * started is reported as not paid at once.
 */
public class PayUtil {

    /**
     * Opens WeChat Pay with the prepay order the server made (app id QjyConfig.WX_APP_ID, package
     * "Sign=WXPay").
     */
    public static void wechatPay(String partnerId, String prepayId, String nonceStr, String timeStamp, String sign) {
        IWXAPI api = WXAPIFactory.createWXAPI(QjyApp.getContext(), QjyConfig.WX_APP_ID);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showCenterToast("您还未安装微信客户端");
            EventBus.getDefault().post(new PayMessageBean("EVENT_ORDER_WEIXIN_PAY_RESULT", 0));
            return;
        }
        api.registerApp(QjyConfig.WX_APP_ID);
        PayReq req = new PayReq();
        req.appId = QjyConfig.WX_APP_ID;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;
        if (!api.sendReq(req)) {
            Logger.e("微信支付请求发送失败");
            ToastUtils.showCenterToast("支付失败");
            EventBus.getDefault().post(new PayMessageBean("EVENT_ORDER_WEIXIN_PAY_RESULT", 0));
        }
    }

    /**
     * orderInfo is the signed Alipay order string from the server. No Alipay SDK is part of this
     * app, so the payment cannot be made: it is reported as not paid.
     */
    public static void aliPay(Activity activity, String orderInfo) {
        Logger.e("支付宝支付不可用");
        ToastUtils.showCenterToast("支付失败");
        EventBus.getDefault().post(new PayMessageBean("EVENT_ORDER_ALIPAY_RESULT", 0));
    }
}
