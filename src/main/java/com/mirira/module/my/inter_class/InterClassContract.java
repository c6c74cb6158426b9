/*
 * Declares the class-joining contract: two result interfaces for separate views, a model that is
 * generic over its API type and returns one Observable per request, and a presenter whose three
 * operations mirror the model's. The presenter is bound to IBaseView and the raw Model type, so
 * results can reach InterClassView or MyInterClassView only after a runtime type check on the
 * attached view.
 */
package com.mirira.module.my.inter_class;

import com.mirafen.lib_common_ui.base.BaseModel;
import com.mirafen.lib_common_ui.base.BasePresenter;
import com.mirafen.lib_common_ui.base.IBaseView;
import com.mirafen.lib_network.base.BaseHttpResponse;
import com.mirira.bean.InterClassBean;
import com.mirira.bean.MyInterClassBean;

import io.reactivex.Observable;

import java.util.Map;

public interface InterClassContract {
    /**
     * Neither result interface extends IBaseView or the other, so one view class may implement
     * either or both.
     */
    public interface InterClassView {
        void getJoinClass();

        void onJoinClassError(BaseHttpResponse<Object> bean);

        void getClassMessage(InterClassBean bean);
    }

    public interface MyInterClassView {
        void getMyInterClass(MyInterClassBean bean);
    }

    public abstract class Model<A> extends BaseModel<A> {
        public abstract Observable<BaseHttpResponse<Object>> getJoinClass(Map<String, Object> map);

        public abstract Observable<BaseHttpResponse<InterClassBean>> getClassMessage(Map<String, Object> map);

        public abstract Observable<BaseHttpResponse<MyInterClassBean>> getMyJoinClass();
    }

    public abstract class Presenter extends BasePresenter<IBaseView, Model> {
        public abstract void getJoinClass(Map<String, Object> map);

        public abstract void getClassMessage(Map<String, Object> map);

        public abstract void getMyJoinClass();
    }
}
