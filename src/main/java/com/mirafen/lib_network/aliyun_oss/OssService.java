/*
 * Uploads one local file to the bucket named in a set of STS credentials, under the bean's
 * objectName. The constructor builds an OSS client from the bean's key id, secret, security token
 * and endpoint. Each asyncPutImage call then starts a put of bucket/objectName and returns the SDK
 * task. Outcomes reach the listener on the main thread and are dropped if the context is an
 * activity that has been destroyed by then. Failures are logged whether or not a listener was
 * given.
 */
package com.mirafen.lib_network.aliyun_oss;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.orhanobut.logger.Logger;

/**
 * Puts one local file into the bucket of the given STS credentials, under the bean's objectName.
 */
public class OssService {

    public interface AsyncPutFileListener {
        void asyncSuccess(PutObjectResult result);

        void asyncFail();
    }

    private final OssStsBean stsBean;
    private final OSS oss;
    private final Context context;

    public OssService(OssStsBean stsBean, Context context) {
        this.stsBean = stsBean;
        this.context = context;
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                stsBean.access_key_id, stsBean.access_key_secret, stsBean.security_token);
        // The client gets the application context, so the SDK holds no activity; the context
        // passed in is kept only for isGone.
        oss = new OSSClient(context.getApplicationContext(), stsBean.endpoint, credentialProvider);
    }

    /**
     * The caller waits on the returned task (waitUntilFinished, then getResult).
     */
    public OSSAsyncTask asyncPutImage(String localFile) {
        return asyncPutImage(localFile, null);
    }

    /**
     * The listener, if any, hears the outcome on the main thread, unless the activity that started
     * the upload is gone by then (it has released its presenter and views).
     */
    public OSSAsyncTask asyncPutImage(String localFile, final AsyncPutFileListener listener) {
        PutObjectRequest put = new PutObjectRequest(stsBean.bucket, stsBean.objectName, localFile);
        // Built per call on the main looper, so listener calls run on the main thread whichever
        // thread the SDK calls back on.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        return oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                if (listener != null) {
                    mainHandler.post(() -> {
                        // Checked when the posted task runs, not when the upload ends, so an
                        // activity destroyed in between still gets no call.
                        if (!isGone()) {
                            listener.asyncSuccess(result);
                        }
                    });
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Either exception may be null, and each one present is logged, even when no
                // listener is given.
                if (clientException != null) {
                    Logger.e("oss upload failed: " + clientException.getMessage());
                }
                if (serviceException != null) {
                    Logger.e("oss upload failed: " + serviceException.getStatusCode() + " " + serviceException.getRawMessage());
                }
                if (listener != null) {
                    mainHandler.post(() -> {
                        if (!isGone()) {
                            listener.asyncFail();
                        }
                    });
                }
            }
        });
    }

    /**
     * Only an Activity can count as gone; an application or other context never does.
     */
    private boolean isGone() {
        return context instanceof Activity && ((Activity) context).isDestroyed();
    }
}
