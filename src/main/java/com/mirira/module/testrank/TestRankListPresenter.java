/*
 * Requests one page of the test ranking through the model and passes the parsed bean to a
 * TestRankListContract.View.
 */
package com.mirira.module.testrank;

import com.mirafen.lib_network.RetrofitManager;
import com.mirafen.lib_network.rx.RxObserverListener;
import com.mirira.bean.TestRankListBean;

import java.util.Map;

public class TestRankListPresenter extends TestRankListContract.Presenter {

    @Override
    public void getTestRankList(String page, String courseId, Map<String, Object> map) {
        mView.showLoadingDialog();
        // The caller's map is changed in place, so after this call it holds page_size 20 and any
        // value the caller set for that key is overwritten.
        map.put("page_size", 20);
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getTestRankList(page, courseId, map), new RxObserverListener<TestRankListBean>() {
            @Override
            public void onSuccess(TestRankListBean rankListBean) {
                if (mView instanceof TestRankListContract.View) {
                    ((TestRankListContract.View) mView).getTestRankList(rankListBean);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // This request closes its progress indicator with hideLoading and does not check
                // mView for null, whereas the store and video presenters use dismissDialog after a
                // null check.
                mView.hideLoading();
            }
        }));
    }
}
