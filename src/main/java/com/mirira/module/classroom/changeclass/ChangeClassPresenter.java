/*
 * Drives the class-change screen. Each method shows a loading dialog, then builds the model's
 * request through RetrofitManager.doRequest and registers it with the base presenter's rxManager.
 * On success the unwrapped result goes to the view, and onComplete closes the dialog.
 */
package com.mirira.module.classroom.changeclass;

import com.mirafen.lib_network.RetrofitManager;
import com.mirafen.lib_network.rx.RxObserverListener;
import com.mirira.bean.dto.ListDTO;
import com.mirira.bean.dto.UserInfoDTO;

import java.util.Map;

public class ChangeClassPresenter extends ChangeClassContract.Presenter {

    @Override
    public void changeClass(Map<String,String> params) {
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.changeClass(params), new RxObserverListener<UserInfoDTO>() {
            @Override
            public void onSuccess(UserInfoDTO dto) {
                // The UserInfoDTO is forwarded without a null check, unlike the payload in
                // getClassList.
                mView.changeClass(dto);
            }


            @Override
            public void onComplete() {
                super.onComplete();
                mView.hideLoading();
            }
        }));
    }


    @Override
    public void getClassList() {
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getClassList(), new RxObserverListener<ListDTO<UserInfoDTO.UserClassBean>>() {
            @Override
            public void onSuccess(ListDTO<UserInfoDTO.UserClassBean> userInfoDTOListDTO) {
                // A null payload skips the view update; closing the dialog is left to onComplete.
                if (userInfoDTOListDTO != null) {
                    mView.showClassList(userInfoDTOListDTO.list);
                }
            }
            @Override
            public void onComplete() {
                super.onComplete();
                // Unlike changeClass, this path closes the dialog with dismissDialog and guards
                // against a null view.
                if (mView != null) {
                    mView.dismissDialog();
                }
            }
        }));
    }
}
