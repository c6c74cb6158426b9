/*
 * Defines the contract for the exercise-result screen: two view interfaces, a model of four
 * requests that return Observables, and a presenter with one matching method per request. Because
 * the presenter is typed on the generic IBaseView, one presenter can serve either a View that
 * shows results, share info and points, or a CollectView that is told when words have been
 * collected.
 */
package com.mirira.module.classroom.study;

import com.mirafen.lib_common_ui.base.BaseModel;
import com.mirafen.lib_common_ui.base.BasePresenter;
import com.mirafen.lib_common_ui.base.IBaseView;
import com.mirafen.lib_network.base.BaseHttpResponse;
import com.mirira.bean.ExerciseAllListBean;
import com.mirira.bean.ExerciseResultBean;
import com.mirira.bean.ShareInfoBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

@SuppressWarnings("all")
public interface ExerciseResultContract {

    interface View extends IBaseView {
        void getTestResult(ExerciseResultBean bean, List<ExerciseAllListBean> list);

        void getTestNewResult(ExerciseResultBean bean);

        void getShareInfo(ShareInfoBean bean);

        void getExchangePoint(ExerciseResultBean.PointInfoBean bean);
    }

    /**
     * A separate view for screens that only need to know that collecting words succeeded.
     */
    interface CollectView extends IBaseView {
        void collectWrongWord();
    }

    abstract class Model<Api> extends BaseModel<Api> {

        abstract Observable<BaseHttpResponse<ExerciseResultBean>> getTestResult(Integer id);

        abstract Observable<BaseHttpResponse<ExerciseResultBean.PointInfoBean>> getExchangePoint(Map<String, Object> map);

        abstract Observable<BaseHttpResponse<ShareInfoBean>> getShareInfo(Map<String, Object> map);

        abstract Observable<BaseHttpResponse<Object>> collectTestWord(Map<String, Object> map);
    }

    /**
     * Typed on IBaseView rather than View, so implementations must check which interface mView
     * implements before calling its methods.
     */
    abstract class Presenter extends BasePresenter<IBaseView, Model> {

        public abstract void getTestResult(Integer id);

        public abstract void getExchangePoint(Map<String, Object> map);

        public abstract void getShareInfo(Map<String, Object> map);

        public abstract void collectTestWord(Map<String, Object> map);
    }
}
