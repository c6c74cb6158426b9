package com.mirira.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * Host part: a plain stand-in for the WeChat app, which isn't here. Installed in Robolectric's package
 * manager under WeChat's package (with a signature of its own, not WeChat's), it takes the requests that
 * the served WeChat OpenSDK starts at WeChat's entry activity, and answers each through the SDK's own
 * message path (MMessageActV2) to the requesting app's `.wxapi.WXEntryActivity`: an authorization with the
 * auth code of the signed-in seeded WeChat account ("wechat_accounts" of the API stand-in's store, which
 * maps that code to the account's open id), a share as sent; either "cancelled" when none is signed in.
 * Requests of the SDK's signature-checked calls (WeChat Pay) never come here: the SDK finds no WeChat.
 */
public class WeChat extends Instrumentation.ActivityMonitor {

    private static WeChat installed;

    private final Application app;
    private final Store store;
    private String openId;

    private WeChat(Application app, Store store) {
        this.app = app;
        this.store = store;
    }

    /** WeChat on this app's device, installed the first time. */
    public static WeChat on(Store store) {
        Application app = RuntimeEnvironment.getApplication();
        if (installed == null || installed.app != app) {
            installed = new WeChat(app, store);
            PackageInfo info = new PackageInfo();
            info.packageName = ConstantsAPI.WXApp.WXAPP_PACKAGE_NAME;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = info.packageName;
            ActivityInfo entry = new ActivityInfo();
            entry.name = ConstantsAPI.WXApp.WXAPP_MSG_ENTRY_CLASSNAME;
            entry.packageName = info.packageName;
            entry.applicationInfo = info.applicationInfo;
            entry.exported = true;
            info.activities = new ActivityInfo[] {entry};
            info.signatures = new Signature[] {new Signature("576543686174207374616e642d696e")};
            shadowOf(app.getPackageManager()).installPackage(info);
            ShadowInstrumentation.getInstrumentation().addMonitor(installed);
        }
        return installed;
    }

    /** Signs in the seeded WeChat account of this open id; null: nobody, so authorizations are cancelled. */
    public WeChat signIn(String openId) {
        if (openId != null && store.find("wechat_accounts", "open_id", openId) == null) {
            throw new IllegalArgumentException("no seeded WeChat account " + openId);
        }
        this.openId = openId;
        return this;
    }

    /** Takes an intent started at WeChat (it opens no screen of the app) and answers it later. */
    @Override
    public Instrumentation.ActivityResult onStartActivity(Intent intent) {
        if (intent.getComponent() != null
                && ConstantsAPI.WXApp.WXAPP_PACKAGE_NAME.equals(intent.getComponent().getPackageName())) {
            shadowOf(app).getNextStartedActivity();
            shadowOf(app).getNextStartedActivityForResult();
            Bundle request = new Bundle(intent.getExtras());
            new Handler(Looper.getMainLooper()).post(() -> answer(request));
        }
        return null;
    }

    private void answer(Bundle request) {
        int type = request.getInt("_wxapi_command_type");
        BaseResp resp;
        if (type == ConstantsAPI.COMMAND_SENDAUTH) {
            SendAuth.Req req = new SendAuth.Req(request);
            SendAuth.Resp auth = new SendAuth.Resp();
            auth.transaction = req.transaction;
            auth.state = req.state;
            if (openId == null) {
                auth.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
            } else {
                JsonObject account = store.find("wechat_accounts", "open_id", openId);
                auth.code = account.get("auth_code").getAsString();
            }
            resp = auth;
        } else if (type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            resp = new SendMessageToWX.Resp();
            resp.transaction = new SendMessageToWX.Req(request).transaction;
            if (openId == null) {
                resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
            }
        } else {
            System.out.println("WeChat stand-in: request type " + type + " not answered");
            return;
        }
        System.out.println("WeChat stand-in: answers request type " + type + " with errCode " + resp.errCode);
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = request.getString(ConstantsAPI.APP_PACKAGE);
        args.content = request.getString(ConstantsAPI.CONTENT);
        args.bundle = bundle;
        MMessageActV2.send(app, args);
    }
}
