/*
 * Defines the contract between the live-course and video screens, their presenter and their model.
 * The presenter receives screen input as maps or plain values and calls the model method with the
 * same name. Each model method returns an Observable of BaseHttpResponse around a payload bean.
 * The presenter then hands that payload, or the list inside it, to whichever view interface the
 * attached screen implements. The view interfaces each cover one screen, and several repeat the
 * same callback so one request can feed different screens.
 */
package com.mirira.module.live;

import android.widget.ImageView;
import android.widget.TextView;

import com.mirafen.lib_common_ui.base.BaseModel;
import com.mirafen.lib_common_ui.base.BasePresenter;
import com.mirafen.lib_common_ui.base.IBaseView;
import com.mirafen.lib_network.aliyun_oss.OssStsBean;
import com.mirafen.lib_network.base.BaseHttpResponse;
import com.mirira.bean.LiveCalendarBean;
import com.mirira.bean.LiveCalendarItemBean;
import com.mirira.bean.LiveCourseOrderBean;
import com.mirira.bean.LiveCoursePaymentBean;
import com.mirira.bean.LiveCourseWaitingOrderBean;
import com.mirira.bean.LiveHomeworkBean;
import com.mirira.bean.LiveHomeworkSubmitBean;
import com.mirira.bean.LiveOrderDetailBean;
import com.mirira.bean.OrderPayStatusBean;
import com.mirira.bean.RecommendCourseLessonBean;
import com.mirira.bean.ShareInfoBean;
import com.mirira.bean.SubjectBean;
import com.mirira.bean.UserProfileBean;
import com.mirira.bean.VideoCourseBean;
import com.mirira.bean.VideoDetailBean;
import com.mirira.bean.VideoInfoBean;
import com.mirira.bean.VideoLiveBean;
import com.mirira.bean.VideoPraiseBean;
import com.mirira.bean.VoucherListItemBean;
import com.mirira.bean.dto.ListDTO;
import com.mirira.bean.dto.TeacherDTO;
import com.mirira.bean.dto.VideoDTO;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface LiveContract {

    /**
     * Typed against plain IBaseView and a raw Model. Implementations therefore reach a screen only
     * by checking and casting mView to one of the interfaces below, and they see mModel without
     * its API type argument.
     */
    abstract class Presenter extends BasePresenter<IBaseView, Model> {
        /**
         * Map arguments are request parameters, passed on to the Model method of the same name.
         */
        public abstract void getVideoList(Map<String, Object> map);

        public abstract void getVideoDetail(Map<String, Object> map);

        /**
         * Takes the widgets and the VideoInfoBean along with the request, and no view callback is
         * declared for it. The implementation must update those widgets itself, as videoPraise
         * must as well.
         */
        public abstract void courseLessonThumb(Map<String, Object> map, TextView textView, ImageView imageView, VideoInfoBean videoDetailBean);

        public abstract void videoPraise(Map<String, Object> map, TextView textView, ImageView imageView, VideoInfoBean videoDetailBean);

        public abstract void getCourseListBySubject(Map<String, Object> map);

        public abstract void getCourseSubjects();

        public abstract void getMyLiveCourseList(Map<String, Object> map);

        public abstract void getGoodsCourseListBySubject(Map<String, Object> map);

        public abstract void getGoodsCourseSubjects();

        public abstract void getCourseLesson(Map<String, Object> map);

        public abstract void getVideoCourse();

        public abstract void getHomeworkStart(Map<String, Object> map);

        public abstract void showHomework(Map<String, Object> map);

        public abstract void submitHomework(LiveHomeworkSubmitBean liveHomeworkSubmitBean);

        public abstract void submitEvaluation(Map<String, Object> map);

        public abstract void submitCorrectHomework(LiveHomeworkSubmitBean.ResultBean bean);

        /**
         * The model request takes only the parameters. position, resultType and resultId must be
         * carried separately to LiveVideoHomeworkView.getUploadOssView, which takes the same three
         * values. The map is Map<String, String> while the model wants Map<String, Object>; Java
         * generics do not convert between them, so the entries must be copied.
         */
        public abstract void getUploadOss(Map<String, String> ststokenparams, int mResultPosition, int resultType, String resultId);

        /**
         * Takes a bare month string while the model takes a map, so the implementation builds the
         * request map. getLiveLessonByDay does the same with a day.
         */
        public abstract void getLiveCalendarData(String month);

        public abstract void getLiveLessonByDay(String day);

        /**
         * Takes Map<String, String>, unlike goodsCourseLessons, so it needs the same copy into
         * Map<String, Object> before calling the model.
         */
        public abstract void courseLessons(Map<String, String> parmes);

        public abstract void goodsCourseLessons(Map<String, Object> parmes);

        public abstract void bookCourse(Map<String, Object> parmes);

        public abstract void bookGoodsCourse(Map<String, Object> parmes);

        public abstract void getLiveCourseOrderDetail(Map<String, Object> parmes);

        public abstract void getEvaluationByLessonId(Map<String, Object> parmes);

        public abstract void getWaitingOrderGoods(Map<String, Object> parmes);

        public abstract void getOrderStatus(Map<String, Object> parmes);

        public abstract void getShareInfoGoods(Map<String, Object> parmes);

        /**
         * position is not part of the request. It comes back through
         * LiveCourseDetailView.sendCodeView(bean, position).
         */
        public abstract void sendCode(Map<String, String> parmes, int position);

        public abstract void validCode(Map<String, String> parmes);

        /**
         * Maps to Model.bindPhoneView and LiveCourseDetailView.bindPhoneView despite the different
         * name.
         */
        public abstract void bindPhone(Map<String, String> parmes);

        public abstract void deleteLiveCourseOrder(Map<String, Object> parmes);

        public abstract void getOrderPayment(Map<String, Object> parmes);

        public abstract void getCouponList();

        public abstract void createLiveCourseOrder(Map<String, Object> parmes);

        /**
         * The page and size ints are put into a map for the model. The ListDTO result is then
         * reduced to the List that OrderListView.getOrderListView accepts.
         */
        public abstract void getOrderList(int page, int pageSize);
    }

    /**
     * The methods have no access modifier, so they are package-private. A concrete model must sit
     * in com.mirira.module.live to implement them.
     */
    abstract class Model<API> extends BaseModel<API> {
        abstract Observable<BaseHttpResponse<VideoDTO>> getVideoList(Map<String, Object> map);

        /**
         * getVideoDetail and getCourseLesson both produce a VideoDetailBean. They match
         * VideoDetailView's two callbacks, showVideoDetail and showLessonDetail.
         */
        abstract Observable<BaseHttpResponse<VideoDetailBean>> getVideoDetail(Map<String, Object> map);

        abstract Observable<BaseHttpResponse<RecommendCourseLessonBean>> courseLessonThumb(Map<String, Object> map);

        abstract Observable<BaseHttpResponse<VideoPraiseBean>> videoPraise(Map<String, Object> map);

        abstract Observable<BaseHttpResponse<ListDTO<VideoCourseBean>>> getCourseListBySubject(Map<String, Object> map);

        abstract Observable<BaseHttpResponse<ListDTO<VideoCourseBean>>> getGoodsCourseListBySubject(Map<String, Object> map);

        abstract Observable<BaseHttpResponse<ListDTO<SubjectBean>>> getCourseSubjects();

        abstract Observable<BaseHttpResponse<ListDTO<SubjectBean>>> getGoodsCourseSubjects();

        abstract Observable<BaseHttpResponse<VideoDetailBean>> getCourseLesson(Map<String, Object> map);

        abstract Observable<BaseHttpResponse<ListDTO<VideoCourseBean>>> getVideoCourse();

        abstract Observable<BaseHttpResponse<ListDTO<LiveHomeworkBean>>> getHomeworkStart(Map<String, Object> map);

        /**
         * The submit, booking, code, binding and delete calls return an Object payload, and their
         * view callbacks also take Object.
         */
        abstract Observable<BaseHttpResponse<Object>> submitHomework(LiveHomeworkSubmitBean liveHomeworkSubmitBean);

        abstract Observable<BaseHttpResponse<Object>> submitEvaluation(Map<String, Object> map);


        abstract Observable<BaseHttpResponse<Object>> submitCorrectHomework(LiveHomeworkSubmitBean.ResultBean bean);

        abstract Observable<BaseHttpResponse<ListDTO<LiveHomeworkBean>>> showHomework(Map<String, Object> map);

        /**
         * Both lesson lists return a VideoLiveBean, delivered through showVideoLiveView on
         * MyLiveCourseDetailView or LiveCourseDetailView.
         */
        abstract Observable<BaseHttpResponse<VideoLiveBean>> courseLessons(Map<String, Object> map);

        abstract Observable<BaseHttpResponse<VideoLiveBean>> goodsCourseLessons(Map<String, Object> map);

        abstract Observable<BaseHttpResponse<Object>> bookCourse(Map<String, Object> map);

        abstract Observable<BaseHttpResponse<Object>> bookGoodsCourse(Map<String, Object> map);


        abstract Observable<BaseHttpResponse<TeacherDTO<UserProfileBean>>> getEvaluationByLessonId(Map<String, Object> map);

        abstract Observable<BaseHttpResponse<ListDTO<VideoCourseBean>>> getMyLiveCourseList(Map<String, Object> map);

        abstract Observable<BaseHttpResponse<LiveCalendarBean>> getLiveCalendarData(Map<String, Object> map);

        abstract Observable<BaseHttpResponse<ListDTO<LiveCalendarItemBean>>> getLiveLessonByDay(Map<String, Object> map);

        abstract Observable<BaseHttpResponse<LiveCourseWaitingOrderBean>> getWaitingOrderGoods(Map<String, Object> map);

        abstract Observable<BaseHttpResponse<OrderPayStatusBean>> getOrderStatus(Map<String, Object> map);

        abstract Observable<BaseHttpResponse<ShareInfoBean>> getShareInfoGoods(Map<String, Object> map);

        abstract Observable<BaseHttpResponse<LiveOrderDetailBean>> getLiveCourseOrderDetail(Map<String, Object> map);

        abstract Observable<BaseHttpResponse<OssStsBean>> getUploadOss(Map<String, Object> map);

        abstract Observable<BaseHttpResponse<Object>> sendCode(Map<String, Object> map);

        abstract Observable<BaseHttpResponse<Object>> validCode(Map<String, Object> map);

        abstract Observable<BaseHttpResponse<Object>> bindPhoneView(Map<String, Object> map);

        abstract Observable<BaseHttpResponse<Object>> deleteLiveCourseOrder(Map<String, Object> map);

        abstract Observable<BaseHttpResponse<ListDTO<VoucherListItemBean>>> getCouponList();

        abstract Observable<BaseHttpResponse<LiveCourseOrderBean>> createLiveCourseOrder(Map<String, Object> parmes);

        abstract Observable<BaseHttpResponse<LiveCoursePaymentBean>> getOrderPayment(Map<String, Object> map);

        abstract Observable<BaseHttpResponse<ListDTO<LiveOrderDetailBean>>> getOrderList(Map<String, Object> map);

    }

    /**
     * Month data arrives as a LiveCalendarBean but day data as a List. The presenter must unwrap
     * the ListDTO from getLiveLessonByDay.
     */
    interface LiveCalendarView extends IBaseView {
        void showMonthData(LiveCalendarBean bean);

        void showDayData(List<LiveCalendarItemBean> bean);
    }

    interface LiveCourseEvaluateView extends IBaseView {
        void getEvaluationByLessonIdView(TeacherDTO<UserProfileBean> bean);

        void submitEvaluationView();
    }

    interface OrderListView extends IBaseView {
        void getOrderListView(List<LiveOrderDetailBean> orderList);
    }

    /**
     * Declares getLiveCourseOrderDetailView with the same signature as LiveCourseOrderDetailView.
     * A class implementing both meets the two with one method.
     */
    interface LiveCourseOrderFailDetailView extends IBaseView {
        void deleteLiveCourseOrderView(Object bean);

        void getLiveCourseOrderDetailView(LiveOrderDetailBean bean);
    }

    interface LiveCourseOrderDetailView extends IBaseView {
        void getLiveCourseOrderDetailView(LiveOrderDetailBean bean);
    }

    /**
     * Order status and payment details come from two separate model calls, getOrderStatus and
     * getOrderPayment.
     */
    interface LiveCourseConfirmPayView extends IBaseView {
        void getOrderStatusView(OrderPayStatusBean bean);

        void getOrderPaymentView(LiveCoursePaymentBean bean);
    }

    /**
     * Coupons arrive as a List, unwrapped from the ListDTO the model returns.
     */
    interface LiveCourseConfirmOrderView extends IBaseView {
        void getCouponListView(List<VoucherListItemBean> couponList);

        void createLiveCourseOrderView(LiveCourseOrderBean bean);
    }

    /**
     * These callbacks take the ListDTO wrapper itself rather than a List.
     */
    interface LiveVideoHomeworkView extends IBaseView {
        void getHomeworkStartView(ListDTO<LiveHomeworkBean> bean);

        void showHomeworkView(ListDTO<LiveHomeworkBean> bean);

        void submitHomeworkView(Object bean);

        void submitCorrectHomeworkView(Object bean);

        void getUploadOssView(OssStsBean bean, int position, int resultType, String resultId);
    }

    /**
     * errorVideoLiveView gives this screen a failure callback for the lesson request, which
     * LiveCourseDetailView does not declare.
     */
    interface MyLiveCourseDetailView extends IBaseView {
        void showVideoLiveView(VideoLiveBean bean);

        void errorVideoLiveView(Object bean);
    }

    /**
     * Collects lesson, waiting-order, share, phone-code, binding and booking results for one
     * screen.
     */
    interface LiveCourseDetailView extends IBaseView {
        void showVideoLiveView(VideoLiveBean bean);

        void getWaitingOrderGoodsView(LiveCourseWaitingOrderBean bean);

        void getShareInfoGoodsView(ShareInfoBean bean);

        void sendCodeView(Object bean, int position);

        void validCodeView(Object bean);

        void bindPhoneView(Object bean);

        void bookCourseView(Object bean);
    }

    /**
     * getCourseSubjectsView appears here and in the next two interfaces with the same signature,
     * so one subjects request can feed whichever of them the screen implements.
     */
    interface MyLiveRecommendListView extends IBaseView {
        void getCourseSubjectsView(ListDTO<SubjectBean> bean);

        void getMyLiveCourseListView(ListDTO<VideoCourseBean> bean);
    }

    interface LiveCourseRecommendListView extends IBaseView {
        void getCourseSubjectsView(ListDTO<SubjectBean> bean);

        void getCourseListBySubjectView(ListDTO<VideoCourseBean> bean);
    }

    /**
     * Adds getVideoCourseView for the parameterless getVideoCourse call.
     */
    interface VideoCourseLiveView extends IBaseView {
        void getCourseSubjectsView(ListDTO<SubjectBean> bean);

        void getCourseListBySubjectView(ListDTO<VideoCourseBean> bean);

        void getVideoCourseView(ListDTO<VideoCourseBean> bean);
    }

    //    查看视频课程列表View
    interface VideoLiveView extends IBaseView {
        /**
         * Same VideoLiveBean payload as the lesson callbacks above, under a different method name.
         */
        void showVideoLive(VideoLiveBean bean);
    }

    //    查看视频列表View
    interface VideoListView extends IBaseView {
        /**
         * Receives the VideoDTO whole, as the model returns it.
         */
        void showVideoList(VideoDTO bean);
    }

    //    查看视频详情View
    interface VideoDetailView extends IBaseView {
        void showVideoDetail(VideoDetailBean bean);

        void showLessonDetail(VideoDetailBean bean);
    }


}
