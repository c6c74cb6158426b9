/*
 * Builds a one-key parameter map for each call, runs the model's request through RetrofitManager
 * and adds the resulting subscription to rxManager. On success it calls the matching LiveView
 * method.
 */
package com.mirira.cc.module;

import com.google.gson.JsonObject;
import com.mirafen.lib_network.RetrofitManager;
import com.mirafen.lib_network.rx.RxObserverListener;
import com.mirira.bean.LiveGoodsInfoBean;

import java.util.HashMap;
import java.util.Map;

public class CLivePresenter extends CLiveContract.Presenter {

    @Override
    public void liveKickUser(String courseId) {
        Map<String, Object> params = new HashMap<>();
        params.put("course_id", courseId);
        // Only onSuccess is overridden, so failures follow RxObserverListener's default handling
        // and the view is not told about them.
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.liveKickUser(params), new RxObserverListener<JsonObject>() {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                // instanceof is false for null, so this check also drops a response that arrives
                // after mView has been cleared, as well as one whose view is not a LiveView.
                if (mView instanceof CLiveContract.LiveView) {
                    ((CLiveContract.LiveView) mView).kickUserSuccess();
                }
            }
        }));
    }

    @Override
    public void getLessonGoods(String lessonId) {
        Map<String, Object> params = new HashMap<>();
        params.put("lesson_id", lessonId);
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getLessonGoods(params), new RxObserverListener<LiveGoodsInfoBean>() {
            @Override
            public void onSuccess(LiveGoodsInfoBean infoBean) {
                if (mView instanceof CLiveContract.LiveView) {
                    ((CLiveContract.LiveView) mView).getLessonGoodsSuccess(infoBean);
                }
            }
        }));
    }
}
