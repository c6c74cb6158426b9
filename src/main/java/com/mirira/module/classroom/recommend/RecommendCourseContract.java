/*
 * Declares the contract for recommended courses. View receives the recommended course list, and a
 * separate LessonView receives a course's lessons and the thumbs-up result. The Presenter is typed
 * only against View, so lesson results reach a LessonView through a runtime type check in the
 * presenter. Each request takes a loose key-value map, which the model turns into a request body.
 */
package com.mirira.module.classroom.recommend;

import com.mirafen.lib_common_ui.base.BaseModel;
import com.mirafen.lib_common_ui.base.BasePresenter;
import com.mirafen.lib_common_ui.base.IBaseView;
import com.mirafen.lib_network.base.BaseHttpResponse;
import com.mirira.bean.RecommendCourseBean;
import com.mirira.bean.RecommendCourseLessonBean;

import io.reactivex.Observable;

import java.util.Map;

public interface RecommendCourseContract {
    interface View extends IBaseView{

        void getRecommendList(RecommendCourseBean recommendCourseBean);
    }

    interface LessonView extends IBaseView{
        void getCourseLessons(RecommendCourseLessonBean recommendCourseLessonBean);
        /**
         * Receives an Integer taken from the thumbs-up response.
         */
        void courseLessonThumb(Integer is_thumbs);
    }

    abstract class Presenter extends BasePresenter<RecommendCourseContract.View, RecommendCourseContract.Model>{

        public abstract void getRecommendList(Map<String, Object> data);
        public abstract void getCourseLessons(Map<String, Object> data);
        public abstract void courseLessonThumb(Map<String, Object> data);
    }

    abstract class Model<T> extends BaseModel<T> {
        abstract Observable<BaseHttpResponse<RecommendCourseBean>> getRecommendList(Map<String, Object> data);
        abstract Observable<BaseHttpResponse<RecommendCourseLessonBean>> getCourseLessons(Map<String, Object> data);
        /**
         * Thumbs-up reuses the lesson bean as its response type; the presenter reads only its
         * number field.
         */
        abstract Observable<BaseHttpResponse<RecommendCourseLessonBean>> courseLessonThumb(Map<String, Object> data);
    }
}
