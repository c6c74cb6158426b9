/*
 * Sends a request through one shared OkHttp client with 15-second timeouts and gives the outcome
 * to the handle's listener on the main thread. onResponse reads the body on OkHttp's worker thread
 * and parses it into handle.mClass only for a successful status. Any other status, or a parse that
 * gives null, reaches the listener as a failure carrying the status code and the body.
 */
package com.mirafen.lib_network;

import android.os.Handler;
import android.os.Looper;

import com.mirafen.lib_network.listener.DisposeDataHandle;
import com.mirafen.lib_network.utils.ResponseEntityToModule;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A plain OkHttp client for requests outside the ApiService (the update check): the answer is parsed
 * into the handle's class and handed to its listener on the main thread.
 */
public class CommonOkHttpClient {

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .build();

    /**
     * OkHttp runs its callbacks on its own threads; posting through this main-looper handler lets
     * listeners touch views.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void post(Request request, DisposeDataHandle handle) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Reached when no response arrived at all, for example on a timeout or a failed
                // connection.
                mainHandler.post(() -> handle.mListener.onFailure(e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Read here on the worker thread, before posting, because string() consumes the
                // body and it can be read only once.
                String body = response.body().string();
                // A successful status whose parse gives null is then reported as a failure, just
                // like an error status.
                final Object result = response.isSuccessful() ? ResponseEntityToModule.parseJsonToModule(body, handle.mClass) : null;
                mainHandler.post(() -> {
                    if (result != null) {
                        handle.mListener.onSuccess(result);
                    } else {
                        handle.mListener.onFailure(response.code() + " " + body);
                    }
                });
            }
        });
    }
}
