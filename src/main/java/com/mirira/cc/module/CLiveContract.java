package com.mirira.cc.module;

import com.google.gson.JsonObject;
import com.mirafen.lib_common_ui.base.BaseModel;
import com.mirafen.lib_common_ui.base.BasePresenter;
import com.mirafen.lib_common_ui.base.IBaseView;
import com.mirafen.lib_network.base.BaseHttpResponse;
import com.mirira.bean.LiveGoodsInfoBean;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Contract of the live room screen: the lesson's advertised course and the report that the viewer
 * was kicked out.
 */
public interface CLiveContract {

    interface LiveView extends IBaseView {
        /**
         * The kick was reported; the room closes.
         */
        void kickUserSuccess();

        void getLessonGoodsSuccess(LiveGoodsInfoBean infoBean);
    }

    /**
     * The presenter is bound to IBaseView, so it checks that mView is a LiveView before each
     * callback.
     */
    abstract class Presenter extends BasePresenter<IBaseView, Model> {
        /**
         * 被踢出直播间后上报
         */
        public abstract void liveKickUser(String courseId);

        /**
         * 本节课推荐的课程
         */
        public abstract void getLessonGoods(String lessonId);
    }

    abstract class Model<API> extends BaseModel<API> {
        abstract Observable<BaseHttpResponse<JsonObject>> liveKickUser(Map<String, Object> params);

        abstract Observable<BaseHttpResponse<LiveGoodsInfoBean>> getLessonGoods(Map<String, Object> params);
    }
}
