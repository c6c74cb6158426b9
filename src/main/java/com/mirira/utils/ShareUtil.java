package com.mirira.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.orhanobut.logger.Logger;
import com.mirafen.lib_base.utils.ToastUtils;
import com.mirira.R;
import com.mirira.application.QjyConfig;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;

/**
 * Shares a picture (a saved screenshot) or a web link to WeChat friends, WeChat Moments, QQ or
 * Qzone. WeChat goes through the WeChat open SDK; QQ and Qzone get a system share handed to the QQ
 * or Qzone app. When the app is not installed, a toast says so and nothing is shared.
 */
public class ShareUtil {

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final String QZONE_PACKAGE = "com.qzone";
    /**
     * WeChat wants the thumbnail under 32 KB; a 150 px wide JPEG stays below that.
     */
    private static final int THUMB_SIZE = 150;

    public static void sharePicToWeChat(Activity activity, String imgPath) {
        sharePicToWX(activity, imgPath, SendMessageToWX.Req.WXSceneSession);
    }

    public static void sharePicToWeChatCircle(Activity activity, String imgPath) {
        sharePicToWX(activity, imgPath, SendMessageToWX.Req.WXSceneTimeline);
    }

    public static void sharePicToQQ(Activity activity, String imgPath) {
        sharePicToApp(activity, imgPath, QQ_PACKAGE, "您还未安装QQ");
    }

    public static void sharePicToQQZone(Activity activity, String imgPath) {
        sharePicToApp(activity, imgPath, QZONE_PACKAGE, "您还未安装QQ空间");
    }

    public static void shareToWeChat(Activity activity, String title, String summary, String url) {
        shareWebToWX(activity, title, summary, url, SendMessageToWX.Req.WXSceneSession);
    }

    public static void shareToWeChatCircle(Activity activity, String title, String summary, String url) {
        shareWebToWX(activity, title, summary, url, SendMessageToWX.Req.WXSceneTimeline);
    }

    /**
     * imageUrl is the link's picture; the system share carries text only, so it is not sent.
     */
    public static void shareToQQ(Activity activity, String title, String summary, String url, String imageUrl) {
        shareTextToApp(activity, title, summary, url, QQ_PACKAGE, "您还未安装QQ");
    }

    public static void shareToQQZone(Activity activity, String title, String summary, String url, String imageUrl) {
        shareTextToApp(activity, title, summary, url, QZONE_PACKAGE, "您还未安装QQ空间");
    }

    /**
     * Null, with a toast, when WeChat is not installed.
     */
    private static IWXAPI getWXApi(Activity activity) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, QjyConfig.WX_APP_ID, false);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showCenterToast("您还未安装微信客户端");
            return null;
        }
        api.registerApp(QjyConfig.WX_APP_ID);
        return api;
    }

    private static void sharePicToWX(Activity activity, String imgPath, int scene) {
        IWXAPI api = getWXApi(activity);
        if (api == null) {
            return;
        }
        Bitmap bmp = BitmapFactory.decodeFile(imgPath);
        if (bmp == null) {
            ToastUtils.showCenterToast("图片不存在");
            return;
        }
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bmp));
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE * bmp.getHeight() / bmp.getWidth(), true);
        bmp.recycle();
        // a JPEG, as the picture itself: a PNG of a photo-like page may exceed WeChat's limit
        ByteArrayOutputStream thumb = new ByteArrayOutputStream();
        thumbBmp.compress(Bitmap.CompressFormat.JPEG, 80, thumb);
        thumbBmp.recycle();
        msg.thumbData = thumb.toByteArray();
        sendToWX(api, "img", msg, scene);
    }

    private static void shareWebToWX(Activity activity, String title, String summary, String url, int scene) {
        IWXAPI api = getWXApi(activity);
        if (api == null) {
            return;
        }
        WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(url));
        msg.title = title;
        msg.description = summary;
        Bitmap icon = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher);
        // an adaptive (xml) launcher icon does not decode; the link then goes without a picture
        if (icon != null) {
            Bitmap thumbBmp = Bitmap.createScaledBitmap(icon, THUMB_SIZE, THUMB_SIZE, true);
            icon.recycle();
            msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
        }
        sendToWX(api, "webpage", msg, scene);
    }

    private static void sendToWX(IWXAPI api, String type, WXMediaMessage msg, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // WeChat hands the transaction back with its answer; it only has to be unique
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        if (!api.sendReq(req)) {
            ToastUtils.showCenterToast("分享失败");
        }
    }

    private static void sharePicToApp(Activity activity, String imgPath, String packageName, String notInstalledTip) {
        if (!Util.checkAppInstalled(activity, packageName)) {
            ToastUtils.showCenterToast(notInstalledTip);
            return;
        }
        // another app may only read a picture through a content uri, so it goes into the gallery first
        ContentResolver resolver = activity.getContentResolver();
        String uri;
        try {
            uri = MediaStore.Images.Media.insertImage(resolver, imgPath, "share_" + System.currentTimeMillis(), null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ToastUtils.showCenterToast("图片不存在");
            return;
        }
        if (uri == null) {
            ToastUtils.showCenterToast("分享失败");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setPackage(packageName);
        startShare(activity, intent);
    }

    private static void shareTextToApp(Activity activity, String title, String summary, String url, String packageName, String notInstalledTip) {
        if (!Util.checkAppInstalled(activity, packageName)) {
            ToastUtils.showCenterToast(notInstalledTip);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + summary + "\n" + url);
        intent.setPackage(packageName);
        startShare(activity, intent);
    }

    private static void startShare(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            Logger.e("share target not found: " + intent.getPackage());
            ToastUtils.showCenterToast("分享失败");
        }
    }
}
