/*
 * Drives the level-practice screens. Each method gets an Observable from the model, subscribes
 * through RetrofitManager.doRequest and registers the subscription with the inherited rxManager.
 * Results are delivered by casting the inherited mView to a concrete activity, so a view of any
 * other type receives nothing. The two fetches show a loading dialog first and dismiss it in
 * onComplete. The submission shows no dialog and broadcasts an event instead.
 */
package com.mirira.module.makelevel;

import com.mirafen.lib_base.utils.LiveEventBus;
import com.mirafen.lib_network.RetrofitManager;
import com.mirafen.lib_network.rx.RxObserverListener;
import com.mirira.bean.MakeLevelCommitBean;
import com.mirira.bean.dto.MakeLevelDTO;
import com.mirira.bean.dto.MakeLevelExerciseDTO;
import com.mirira.ui.activity.MakeLevelActivity;
import com.mirira.ui.activity.MakeLevelDoExerciseActivity;

import java.util.Map;

public class MakeLevelPresenter extends MakeLevelContract.Presenter {

    @Override
    public void getBarrierList(Map<String, Object> params) {
        // mView is used here without a check, so a view must be attached before this call.
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getBarrierList(params), new RxObserverListener<MakeLevelDTO>() {
            @Override
            public void onSuccess(MakeLevelDTO bean) {
                // A null body still reaches the activity: both callbacks then get null. In either
                // branch, showListData runs before showData with the same second argument, 1.
                if (bean != null) {
                    if (mView instanceof MakeLevelActivity) {
                        ((MakeLevelActivity) mView).showListData(bean.list, 1);
                        ((MakeLevelActivity) mView).showData(bean.list);
                    }
                } else if (mView instanceof MakeLevelActivity) {
                    ((MakeLevelActivity) mView).showListData(null, 1);
                    ((MakeLevelActivity) mView).showData(null);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // The view may be detached by the time the stream completes, hence the null check
                // before dismissing.
                if (mView != null) {
                    mView.dismissDialog();
                }
            }
        }));
    }

    @Override
    public void getBarrierStartList(Map<String, Object> params) {
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getBarrierStartList(params), new RxObserverListener<MakeLevelExerciseDTO>() {
            @Override
            public void onSuccess(MakeLevelExerciseDTO bean) {
                // Only a MakeLevelDoExerciseActivity view gets the exercise. A null bean is passed
                // on as is.
                if (mView instanceof MakeLevelDoExerciseActivity) {
                    ((MakeLevelDoExerciseActivity) mView).showData(bean);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (mView != null) {
                    mView.dismissDialog();
                }
            }
        }));
    }

    @Override
    public void commitBarrierData(MakeLevelCommitBean params) {
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.commitBarrierData(params), new RxObserverListener<MakeLevelExerciseDTO>() {
            @Override
            public void onSuccess(MakeLevelExerciseDTO bean) {
                // Posted on every successful response, whether or not the level was passed.
                // makeLevelSuccess additionally needs a non-null body with pass set and a
                // MakeLevelDoExerciseActivity view.
                LiveEventBus.get().with("event_make_level_upload_success").post("");
                if (bean != null && bean.pass && mView instanceof MakeLevelDoExerciseActivity) {
                    ((MakeLevelDoExerciseActivity) mView).makeLevelSuccess();
                }
            }
            @Override
            public void onComplete() {
                super.onComplete();
            }
        }));
    }
}
