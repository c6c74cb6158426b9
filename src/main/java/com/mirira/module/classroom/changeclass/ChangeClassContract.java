/*
 * Declares the view, presenter and model roles for changing a user's class. The presenter asks the
 * model for the class list or a class change. The model returns Observables of wrapped HTTP
 * responses, and the presenter unwraps them into a list of class beans or a UserInfoDTO for the
 * view.
 */
package com.mirira.module.classroom.changeclass;

import com.mirafen.lib_common_ui.base.BaseModel;
import com.mirafen.lib_common_ui.base.BasePresenter;
import com.mirafen.lib_common_ui.base.IBaseView;
import com.mirafen.lib_network.base.BaseHttpResponse;
import com.mirira.bean.dto.ListDTO;
import com.mirira.bean.dto.UserInfoDTO;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface ChangeClassContract {
    interface View extends IBaseView {
        void changeClass(UserInfoDTO dto);
        void showClassList(List<UserInfoDTO.UserClassBean> classList);
    }

    abstract class Presenter extends BasePresenter<ChangeClassContract.View, ChangeClassContract.Model> {
        abstract public void getClassList();
        /**
         * Package-private, unlike getClassList, so only code in this package can call it.
         */
        abstract void changeClass(Map<String, String> params);
    }

    abstract class Model<A> extends BaseModel<A> {
        abstract Observable<BaseHttpResponse<ListDTO<UserInfoDTO.UserClassBean>>> getClassList();
        abstract Observable<BaseHttpResponse<UserInfoDTO>> changeClass(Map<String,String> params);
    }
}
