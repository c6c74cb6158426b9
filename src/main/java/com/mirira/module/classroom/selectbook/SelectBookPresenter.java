/*
 * Drives the book-selection screen. Each method shows a loading dialog, subscribes to a model
 * request through RetrofitManager, passes the returned SelectBookBean to the view's setView, and
 * dismisses the dialog on completion. Every subscription is registered with rxManager.
 */
package com.mirira.module.classroom.selectbook;

import android.text.TextUtils;

import com.mirafen.lib_network.RetrofitManager;
import com.mirafen.lib_network.rx.RxObserverListener;
import com.mirira.bean.SelectBookBean;

import java.util.HashMap;
import java.util.Map;

/**
 * <pre>
 *     desc  : 选书-Presenter层
 * </pre>
 */
@SuppressWarnings("all")
public class SelectBookPresenter extends SelectBookContract.Presenter {


    @Override
    public void getClassBooks(String classid) {
        mView.showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        // A null or empty class id leaves class_id out, so the request goes out with an empty map.
        if (!TextUtils.isEmpty(classid)) {
            map.put("class_id", classid);
        }
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(
                mModel.getClassBooks(map),
                new RxObserverListener<SelectBookBean>() {
                    @Override
                    public void onSuccess(SelectBookBean data) {
                        mView.setView(data);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // super.onComplete() runs first, and then the dialog shown at the start of
                        // the request is dismissed if a view is still set.
                        if (mView != null) {
                            mView.dismissDialog();
                        }
                    }
                }
        ));
    }

    @Override
    public void getSelfStudyBooks() {
        mView.showLoadingDialog();
        // Same flow as getClassBooks, but the request takes no parameters.
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(
                mModel.getSelfStudyBooks(),
                new RxObserverListener<SelectBookBean>() {
                    @Override
                    public void onSuccess(SelectBookBean data) {
                        mView.setView(data);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (mView != null) {
                            mView.dismissDialog();
                        }
                    }
                }
        ));
    }
}
