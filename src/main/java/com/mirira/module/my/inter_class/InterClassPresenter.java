/*
 * Runs the three class-joining requests: each wraps the model's Observable with
 * RetrofitManager.doRequest, registers the result with rxManager and forwards success to the
 * attached view. One presenter serves views of different types, so every callback first checks
 * which contract interface mView implements and does nothing otherwise. Only the join request also
 * reports business errors to the view.
 */
package com.mirira.module.my.inter_class;

import com.mirafen.lib_network.RetrofitManager;
import com.mirafen.lib_network.base.BaseHttpResponse;
import com.mirafen.lib_network.rx.RxObserverListener;
import com.mirira.bean.InterClassBean;
import com.mirira.bean.MyInterClassBean;

import java.util.Map;

public class InterClassPresenter extends InterClassContract.Presenter {
    @Override
    public void getJoinClass(Map<String, Object> params) {
        // The response body is ignored; the view is only told that joining succeeded.
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getJoinClass(params), new RxObserverListener<Object>() {
            @Override
            public void onSuccess(Object bean) {
                if (mView instanceof InterClassContract.InterClassView) {
                    ((InterClassContract.InterClassView) mView).getJoinClass();
                }
            }

            // super runs first, so the listener's default business-error handling still takes
            // place before the view is notified.
            @Override
            public void onBusinessError(BaseHttpResponse<Object> bean) {
                super.onBusinessError(bean);
                if (mView instanceof InterClassContract.InterClassView) {
                    ((InterClassContract.InterClassView) mView).onJoinClassError(bean);
                }
            }
        }));
    }

    @Override
    public void getClassMessage(Map<String, Object> params) {
        // No error override here, so failures get only RxObserverListener's default handling.
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getClassMessage(params), new RxObserverListener<InterClassBean>() {
            @Override
            public void onSuccess(InterClassBean bean) {
                if (mView instanceof InterClassContract.InterClassView) {
                    ((InterClassContract.InterClassView) mView).getClassMessage(bean);
                }
            }
        }));
    }

    @Override
    public void getMyJoinClass() {
        // Delivered only to a MyInterClassView; an InterClassView attached to this presenter never
        // receives this result.
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getMyJoinClass(), new RxObserverListener<MyInterClassBean>() {
            @Override
            public void onSuccess(MyInterClassBean bean) {
                if (mView instanceof InterClassContract.MyInterClassView) {
                    ((InterClassContract.MyInterClassView) mView).getMyInterClass(bean);
                }
            }
        }));
    }
}
