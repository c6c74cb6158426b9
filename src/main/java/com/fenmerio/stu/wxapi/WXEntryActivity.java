/*
 * Receives callbacks that the WeChat SDK delivers through this activity's launching intent, turns
 * them into EventBus events, and then closes. onCreate and onNewIntent both pass the current
 * intent to the SDK API object, which calls back onReq or onResp on this same instance. A
 * show-message request from WeChat opens the splash screen. An auth response posts a
 * WechatLoginEvent. A successful share posts a share-success BaseBean.
 */
package com.fenmerio.stu.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirira.application.QjyKeys;
import com.mirira.bean.event.WechatLoginEvent;
import com.mirira.ui.activity.SplashActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler{
	
	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The api field must be set here before handleIntent, because onNewIntent reuses it when
		// the activity is relaunched.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Dispatches the newly delivered intent, not getIntent(), so a reused activity handles the
		// latest callback.
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		// Request types other than show-message do nothing here, and the activity stays open.
		switch (req.getType()){
			case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:

				// If a show-message request is not a ShowMessageFromWX.Req, it is ignored and the
				// activity is not finished.
				if (req instanceof ShowMessageFromWX.Req) {
					ShowMessageFromWX.Req showReq = (ShowMessageFromWX.Req) req;
					WXMediaMessage wxMediaMessage = showReq.message;
					String extInfo = wxMediaMessage.messageExt;
					SplashActivity.start(this);
					finish();
				}
				break;

			default:
				break;
		}
	}

	@Override
	public void onResp(BaseResp baseResp) {
		// Auth responses post a login event, a sent share the share event; every response finishes the activity.
		if(baseResp.getType()== ConstantsAPI.COMMAND_SENDAUTH && baseResp instanceof SendAuth.Resp){
			WechatLoginEvent loginEvent=new WechatLoginEvent();
			// An errCode of 0 is the success case; only then is the auth code copied, otherwise
			// the event carries isPass false and no code.
			if(baseResp.errCode==0){
				loginEvent.isPass=true;
				loginEvent.code=((SendAuth.Resp)baseResp).code;
			}else{
				loginEvent.isPass=false;
			}
			EventBus.getDefault().post(loginEvent);
		}else if(baseResp.getType()== ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX && baseResp.errCode==0){
			EventBus.getDefault().post(new BaseBean(QjyKeys.EVENT_SHARE_SUCCESS));
		}
		finish();
	}
}
