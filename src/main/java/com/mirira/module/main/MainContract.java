/*
 * Declares the home module's contracts. The presenter issues requests and pushes results to
 * whichever of the two view interfaces is attached. The model turns each request into an
 * Observable of BaseHttpResponse, which the presenter subscribes through the network layer.
 */
package com.mirira.module.main;

import android.app.Activity;

import com.mirafen.lib_common_ui.base.BaseModel;
import com.mirafen.lib_common_ui.base.BasePresenter;
import com.mirafen.lib_common_ui.base.IBaseView;
import com.mirafen.lib_network.base.BaseHttpResponse;
import com.mirira.bean.FirstWheelBean;
import com.mirira.bean.SubjectBean;
import com.mirira.bean.VideoCourseBean;
import com.mirira.bean.dto.DataStatisticsBean;
import com.mirira.bean.dto.ListDTO;

import io.reactivex.Observable;

import java.util.Map;

public interface MainContract {
    /**
     * The presenter is bound to the plain IBaseView, so implementations must downcast to
     * FirstPageView or FirstPageRecommendVideoView before delivering results. It uses the raw
     * Model type.
     */
    abstract class Presenter extends BasePresenter<IBaseView, Model> {
        public abstract void exitAppAfterTwice(Activity context);

        public abstract void uploadStatisticData(DataStatisticsBean map);

        public abstract void uploadCoordinate(Map<String, Object> map);

        public abstract void getGoodsCourseSubjects();

        public abstract void getIndexWheelList();

        public abstract void getIndexFeaturedCourse();

        public abstract void getGoodsCourseListBySubject(Map<String, Object> map);
    }

    /**
     * Generic over the API service type. The abstract methods are package-private, so only classes
     * in this package can implement them.
     */
    abstract class Model<API> extends BaseModel<API> {
        abstract Observable<BaseHttpResponse<Object>> uploadStatisticData(DataStatisticsBean map);

        abstract Observable<BaseHttpResponse<Object>> uploadCoordinate(Map<String, Object> map);

        abstract Observable<BaseHttpResponse<ListDTO<SubjectBean>>> getGoodsCourseSubjects();

        abstract Observable<BaseHttpResponse<ListDTO<FirstWheelBean>>> getIndexWheelList();

        abstract Observable<BaseHttpResponse<ListDTO<VideoCourseBean>>> getIndexFeaturedCourse();

        abstract Observable<BaseHttpResponse<ListDTO<VideoCourseBean>>> getGoodsCourseListBySubject(Map<String, Object> map);
    }

    /**
     * Both callbacks receive the whole ListDTO rather than the list inside it.
     */
    interface FirstPageView extends IBaseView {
        void getIndexWheelListView(ListDTO<FirstWheelBean> wheelBeanList);

        void getIndexFeaturedCourseView(ListDTO<VideoCourseBean> courseList);
    }

    /**
     * Receives the subject list first and then the courses for a chosen subject, each as a full
     * ListDTO.
     */
    interface FirstPageRecommendVideoView extends IBaseView {
        void getCourseSubjectsView(ListDTO<SubjectBean> subjectBeanList);

        void getCourseListBySubjectView(ListDTO<VideoCourseBean> courseList);
    }
}
