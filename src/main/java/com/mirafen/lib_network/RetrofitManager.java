package com.mirafen.lib_network;

import android.text.TextUtils;

import com.mirafen.lib_base.bean.ErrorBean;
import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_network.app.NetWorkHelper;
import com.mirafen.lib_network.base.BaseHttpResponse;
import com.mirafen.lib_network.base.BaseObserverListener;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit of the app, on the base URL given to NetWorkHelper.init; doRequest runs an
 * ApiService call and reports its BaseHttpResponse envelope to a listener.
 */
public class RetrofitManager {

    public static final int SUCCESS = 200;
    public static final int TOKEN_INVALID = 401;

    private static final RetrofitManager instance = new RetrofitManager();

    private final OkHttpClient okHttpClient;
    private Retrofit retrofit;

    private RetrofitManager() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    // every request carries the token of the signed-in user, once there is one
                    Request request = chain.request();
                    String token = NetWorkHelper.getToken();
                    if (!TextUtils.isEmpty(token)) {
                        request = request.newBuilder().header("Authorization", "Bearer " + token).build();
                    }
                    return chain.proceed(request);
                })
                .build();
    }

    public static RetrofitManager getInstance() {
        return instance;
    }

    /**
     * Built on first use, and again whenever the base URL handed to NetWorkHelper has changed.
     */
    public synchronized Retrofit getRetrofit() {
        HttpUrl baseUrl = HttpUrl.get(NetWorkHelper.getBaseUrl());
        if (retrofit == null || !retrofit.baseUrl().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /**
     * Runs the call on an io thread and reports on the main thread: status 200 gives onSuccess (envelope,
     * then data); another status gives onBusinessError (envelope, then ErrorBean), and 401 (token no longer
     * valid) also posts the ErrorBean on EventBus for the open screen to send the user to log in again;
     * an HTTP or network failure gives onError. onComplete follows in every case.
     * The returned observer is the subscription, for the caller to dispose of.
     */
    public <T> DisposableObserver<BaseHttpResponse<T>> doRequest(Observable<BaseHttpResponse<T>> observable, BaseObserverListener<T> listener) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseHttpResponse<T>>() {
                    @Override
                    public void onNext(BaseHttpResponse<T> response) {
                        if (response.status == SUCCESS) {
                            listener.onSuccess(response);
                            listener.onSuccess(response.data);
                            return;
                        }
                        ErrorBean errorBean = new ErrorBean();
                        errorBean.setCode("" + response.status);
                        errorBean.setMessage(response.message);
                        if (response.status == TOKEN_INVALID) {
                            EventBus.getDefault().post(errorBean);
                        } else if (!TextUtils.isEmpty(response.message)) {
                            ToastUtils.showCenterToast(response.message);
                        }
                        listener.onBusinessError(response);
                        listener.onBusinessError(errorBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError(e);
                        listener.onComplete();
                    }

                    @Override
                    public void onComplete() {
                        listener.onComplete();
                    }
                });
    }
}
