package com.mirafen.lib_network.base;

import com.mirafen.lib_base.bean.ErrorBean;

/**
 * What RetrofitManager.doRequest reports a request to: the data (and the whole envelope) on success,
 * the envelope and an ErrorBean on a business error, the Throwable on an HTTP or network failure, then onComplete.
 */
public interface BaseObserverListener<T> {

    void onSuccess(T t);

    void onSuccess(BaseHttpResponse<T> response);

    void onBusinessError(BaseHttpResponse<T> response);

    void onBusinessError(ErrorBean error);

    void onError(Throwable e);

    void onComplete();
}
