/*
 * Declares the three-part contract for the book-selection screen: a view that receives one
 * SelectBookBean, a model that returns server responses as RxJava Observables, and a presenter
 * that calls the model and passes results on to the view.
 */
package com.mirira.module.classroom.selectbook;

import com.mirafen.lib_common_ui.base.BaseModel;
import com.mirafen.lib_common_ui.base.BasePresenter;
import com.mirafen.lib_common_ui.base.IBaseView;
import com.mirafen.lib_network.base.BaseHttpResponse;
import com.mirira.bean.SelectBookBean;

import io.reactivex.Observable;

import java.util.Map;

@SuppressWarnings("all")
public interface SelectBookContract {

    interface View extends IBaseView {
        void setView(SelectBookBean bean);
    }

    abstract class Model<Api> extends BaseModel<Api> {

        abstract Observable<BaseHttpResponse<SelectBookBean>> getClassBooks(Map<String, Object> map);

        abstract Observable<BaseHttpResponse<SelectBookBean>> getSelfStudyBooks();
    }

    /**
     * The presenter is bound to this contract's View type, so its callbacks can call setView on
     * mView without a cast.
     */
    abstract class Presenter extends BasePresenter<SelectBookContract.View, Model> {

        public abstract void getClassBooks(String classid);

        public abstract void getSelfStudyBooks();

    }
}
