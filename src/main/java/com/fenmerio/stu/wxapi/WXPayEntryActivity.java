/*
 * Shows the pay-result layout while the WeChat SDK delivers a payment callback, then reports the
 * outcome on EventBus as a PayMessageBean tagged "EVENT_ORDER_WEIXIN_PAY_RESULT". onCreate and
 * onNewIntent hand the intent to the SDK, which calls onResp. Payment responses post status 1 for
 * errCode 0. They post status 0 with a failure toast for -1 and -2, then finish. Responses of
 * other types leave the activity open.
 */
package com.fenmerio.stu.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.orhanobut.logger.Logger;
import com.mirafen.lib_base.utils.ToastUtils;
import com.fenmerio.stu.R;
import com.mirira.bean.PayMessageBean;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final String TAG = "WXPayEntryActivity";
	
    private IWXAPI api;
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.act_pay_result);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		api.handleIntent(getIntent(), this);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent() calls see this delivery rather than the
		// first launch.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);
		
		if(resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
			if(resp.errCode == 0){
				EventBus.getDefault().post(new PayMessageBean("EVENT_ORDER_WEIXIN_PAY_RESULT",1));
			}else if(resp.errCode == -1){
				EventBus.getDefault().post(new PayMessageBean("EVENT_ORDER_WEIXIN_PAY_RESULT",0));
				ToastUtils.showCenterToast("支付失败");
				Logger.e("微信支付错误-------" + resp.errStr);
			}else if(resp.errCode == -2){
				EventBus.getDefault().post(new PayMessageBean("EVENT_ORDER_WEIXIN_PAY_RESULT",0));
				ToastUtils.showCenterToast("支付失败");
			}

			// Runs for every payment response, including error codes other than 0, -1 and -2,
			// which post no event.
			finish();
		}
	}
}
