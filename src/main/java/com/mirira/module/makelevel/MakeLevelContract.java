/*
 * Declares the level-practice contract: two view callback sets, a model that returns one network
 * Observable per request, and a presenter with one entry point per request. A screen calls the
 * presenter, the presenter gets an Observable from the model, and results go back through the view
 * callbacks.
 */
package com.mirira.module.makelevel;

import com.mirafen.lib_common_ui.base.BaseModel;
import com.mirafen.lib_common_ui.base.BasePresenter;
import com.mirafen.lib_common_ui.base.IBaseView;
import com.mirafen.lib_network.base.BaseHttpResponse;
import com.mirira.bean.MakeLevelBean;
import com.mirira.bean.MakeLevelCommitBean;
import com.mirira.bean.dto.MakeLevelDTO;
import com.mirira.bean.dto.MakeLevelExerciseDTO;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface MakeLevelContract {

    /**
     * 通过P --》 V层
     */
    interface View extends IBaseView {
        /**
         * Receives the level list. The presenter passes null here when the response body is null.
         */
        void showData(List<MakeLevelBean> bean);
    }

    /**
     * 习题
     */
    interface ExerciseView extends IBaseView {
        void showData(MakeLevelExerciseDTO bean);
        /**
         * Called only after a submission whose response is non-null and has pass set.
         */
        void makeLevelSuccess();
    }

    /**
     * P --》 M层
     */
    abstract class Model<API> extends BaseModel<API> {
        /**
         * Each request takes a map that the model turns into a request body.
         */
        public abstract Observable<BaseHttpResponse<MakeLevelDTO>> getBarrierList(Map<String, Object> params);
        public abstract Observable<BaseHttpResponse<MakeLevelExerciseDTO>> getBarrierStartList(Map<String, Object> params);
        /**
         * This method is package-private, unlike its two siblings. Only classes in this package
         * can implement or call it.
         */
        abstract Observable<BaseHttpResponse<MakeLevelExerciseDTO>> commitBarrierData(MakeLevelCommitBean params);
    }

    /**
     * V --》 P层
     */
    abstract class Presenter extends BasePresenter<IBaseView, MakeLevelContract.Model> {

        /**
         * 获取破题练习列表
         */
        public abstract void getBarrierList(Map<String, Object> params);
        /**
         * 获取破题习题
         */
        public abstract void getBarrierStartList(Map<String, Object> params);
        /**
         * 提交破题数据
         */
        public abstract void commitBarrierData(MakeLevelCommitBean params);
    }
}
