/*
 * Base observer that does nothing on complete, success or business error. onError maps any
 * throwable through RetrofitException into a code and message, logs them and shows the message as
 * a centered toast. Subclasses override only the callbacks they need.
 */
package com.mirafen.lib_network.rx;

import com.orhanobut.logger.Logger;
import com.mirafen.lib_base.bean.ErrorBean;
import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_network.base.BaseHttpResponse;
import com.mirafen.lib_network.base.BaseObserverListener;
import com.mirafen.lib_network.base.RetrofitException;

public abstract class RxObserverListener<T> implements BaseObserverListener<T> {

    protected RxObserverListener() {
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        // Every throwable goes through this one conversion, so the log and the toast both read
        // their code and message from the same place.
        RetrofitException.ResponseThrowable responseThrowable = RetrofitException.getResponseThrowable(e);
        Logger.e("TAG","e.code="+responseThrowable.code+responseThrowable.message);
        ErrorBean errorBean = new ErrorBean();
        errorBean.setMessage(responseThrowable.message);
        errorBean.setCode(""+responseThrowable.code);
        ToastUtils.showCenterToast(responseThrowable.message);

    }

    @Override
    public void onSuccess(BaseHttpResponse<T> response) {

    }

    @Override
    public void onBusinessError(BaseHttpResponse<T> response) {

    }

    @Override
    public void onBusinessError(ErrorBean error) {
    }
}
