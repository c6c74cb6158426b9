/*
 * Declares the contract for the test ranking list: a view that receives one TestRankListBean, a
 * presenter that starts the request, and a model that returns the request as an RxJava Observable.
 */
package com.mirira.module.testrank;

import com.mirafen.lib_common_ui.base.BaseModel;
import com.mirafen.lib_common_ui.base.BasePresenter;
import com.mirafen.lib_common_ui.base.IBaseView;
import com.mirafen.lib_network.base.BaseHttpResponse;
import com.mirira.bean.TestRankListBean;

import io.reactivex.Observable;

import java.util.Map;

public interface TestRankListContract {

    interface View extends IBaseView {
        void getTestRankList(TestRankListBean testRankListBean);

    }

    /**
     * The presenter is typed on the plain IBaseView, so implementations must check and cast to
     * View before they deliver data.
     */
    abstract class Presenter extends BasePresenter<IBaseView, TestRankListContract.Model> {
        public abstract void getTestRankList(String page, String courseId, Map<String, Object> map);
    }

    abstract class Model<A> extends BaseModel<A> {
        public abstract Observable<BaseHttpResponse<TestRankListBean>> getTestRankList(String page, String courseId, Map<String, Object> map);

    }
}
