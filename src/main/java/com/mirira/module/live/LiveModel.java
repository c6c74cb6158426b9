/*
 * Connects the live-course module's model contract to ApiService. Each override passes its
 * parameter map or bean through RequestBodyUtil.getRequestBody and returns the matching ApiService
 * Observable without changing it; methods that take no arguments call ApiService with none. No
 * state is kept between calls and no call order is required. Subscribing, threading and error
 * handling are all left to the caller. Several methods forward to an ApiService method with a
 * different name, so the contract name alone does not show which endpoint a call reaches.
 */
package com.mirira.module.live;

import com.mirafen.lib_network.aliyun_oss.OssStsBean;
import com.mirafen.lib_network.base.BaseHttpResponse;
import com.mirafen.lib_network.utils.RequestBodyUtil;
import com.mirira.api.ApiService;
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
import com.mirira.bean.VideoLiveBean;
import com.mirira.bean.VideoPraiseBean;
import com.mirira.bean.VoucherListItemBean;
import com.mirira.bean.dto.ListDTO;
import com.mirira.bean.dto.TeacherDTO;
import com.mirira.bean.dto.VideoDTO;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Every override here is package-private, which is only allowed because the abstract methods in
 * LiveContract.Model are package-private too. LiveContract is used without an import, so it lives
 * in this package, and moving this class out of the package would break the overrides.
 */
public class LiveModel extends LiveContract.Model<ApiService> {
    @Override
    Observable<BaseHttpResponse<ListDTO<SubjectBean>>> getGoodsCourseSubjects() {
        // Takes no arguments, so no request body is built; the subject list comes from a
        // parameterless ApiService call.
        return getApiService().getGoodsCourseSubjects();
    }

    @Override
    Observable<BaseHttpResponse<ListDTO<SubjectBean>>> getCourseSubjects() {
        return getApiService().getCourseSubjects();
    }

    @Override
    Observable<BaseHttpResponse<ListDTO<VideoCourseBean>>> getGoodsCourseListBySubject(Map<String, Object> param) {
        // The map is handed to RequestBodyUtil unchecked, so whatever filter keys the caller puts
        // in reach the request as given.
        return getApiService().getGoodsCourseListBySubject(RequestBodyUtil.getRequestBody(param));
    }

    @Override
    Observable<BaseHttpResponse<ListDTO<VideoCourseBean>>> getCourseListBySubject(Map<String, Object> param) {
        return getApiService().getCourseListBySubject(RequestBodyUtil.getRequestBody(param));
    }

    @Override
    Observable<BaseHttpResponse<ListDTO<VideoCourseBean>>> getMyLiveCourseList(Map<String, Object> param) {
        // Same pattern as the subject queries, but the result is the user's own live courses, in
        // the same ListDTO<VideoCourseBean> shape.
        return getApiService().getMyLiveCourseList(RequestBodyUtil.getRequestBody(param));
    }

    @Override
    Observable<BaseHttpResponse<Object>> bookCourse(Map<String, Object> param) {
        // The result is typed as Object, so no response data is parsed into a bean.
        return getApiService().bookCourse(RequestBodyUtil.getRequestBody(param));
    }

    @Override
    Observable<BaseHttpResponse<Object>> bookGoodsCourse(Map<String, Object> param) {
        // Goods courses have their own booking call, separate from bookCourse, with the same
        // untyped result.
        return getApiService().bookGoodsCourse(RequestBodyUtil.getRequestBody(param));
    }

    @Override
    Observable<BaseHttpResponse<ShareInfoBean>> getShareInfoGoods(Map<String, Object> param) {
        return getApiService().getShareInfoGoods(RequestBodyUtil.getRequestBody(param));
    }

    @Override
    Observable<BaseHttpResponse<VideoDTO>> getVideoList(Map<String, Object> param) {
        return getApiService().getVideoList(RequestBodyUtil.getRequestBody(param));
    }

    @Override
    Observable<BaseHttpResponse<VideoDetailBean>> getVideoDetail(Map<String, Object> param) {
        return getApiService().getVideoDetail(RequestBodyUtil.getRequestBody(param));
    }

    @Override
    Observable<BaseHttpResponse<VideoPraiseBean>> videoPraise(Map<String, Object> param) {
        // Returns a VideoPraiseBean rather than Object, so the caller gets typed data back from
        // the praise request.
        return getApiService().videoPraise(RequestBodyUtil.getRequestBody(param));
    }

    @Override
    Observable<BaseHttpResponse<VideoLiveBean>> courseLessons(Map<String, Object> param) {
        return getApiService().courseLessons(RequestBodyUtil.getRequestBody(param));
    }

    @Override
    Observable<BaseHttpResponse<VideoLiveBean>> goodsCourseLessons(Map<String, Object> param) {
        // The goods-course counterpart of courseLessons; both return VideoLiveBean, so callers can
        // handle either result the same way.
        return getApiService().goodsCourseLessons(RequestBodyUtil.getRequestBody(param));
    }
    @Override
    Observable<BaseHttpResponse<ListDTO<VideoCourseBean>>> getVideoCourse() {
        // The contract calls this getVideoCourse, but it forwards to ApiService.getVideoCourseList
        // and sends no parameters.
        return getApiService().getVideoCourseList();
    }

    @Override
    Observable<BaseHttpResponse<VideoDetailBean>> getCourseLesson(Map<String, Object> param) {
        return getApiService().getCourseLesson(RequestBodyUtil.getRequestBody(param));
    }

    @Override
    Observable<BaseHttpResponse<RecommendCourseLessonBean>> courseLessonThumb(Map<String, Object> param) {
        // Returns RecommendCourseLessonBean, a different type from getCourseLesson's
        // VideoDetailBean.
        return getApiService().courseLessonThumb(RequestBodyUtil.getRequestBody(param));
    }

    @Override
    Observable<BaseHttpResponse<ListDTO<LiveHomeworkBean>>> getHomeworkStart(Map<String, Object> param) {
        // Returns the same ListDTO<LiveHomeworkBean> type as showHomework, but through a separate
        // ApiService call.
        return getApiService().getHomeworkStart(RequestBodyUtil.getRequestBody(param));
    }

    @Override
    Observable<BaseHttpResponse<Object>> submitHomework(LiveHomeworkSubmitBean param) {
        // Unlike the map-based calls, a whole LiveHomeworkSubmitBean is given to RequestBodyUtil,
        // so the bean's fields decide the request body.
        return getApiService().submitHomework(RequestBodyUtil.getRequestBody(param));
    }

    @Override
    Observable<BaseHttpResponse<Object>> submitCorrectHomework(LiveHomeworkSubmitBean.ResultBean param) {
        // Only the nested ResultBean is sent here, not the full LiveHomeworkSubmitBean used by
        // submitHomework.
        return getApiService().submitCorrectHomework(RequestBodyUtil.getRequestBody(param));
    }
    @Override
    Observable<BaseHttpResponse<ListDTO<LiveHomeworkBean>>> showHomework(Map<String, Object> param) {
        return getApiService().showHomework(RequestBodyUtil.getRequestBody(param));
    }
    @Override
    Observable<BaseHttpResponse<OssStsBean>> getUploadOss(Map<String, Object> param) {
        // Returns the OssStsBean type from the network library's aliyun_oss package.
        return getApiService().getUploadOss(RequestBodyUtil.getRequestBody(param));
    }
    @Override
    Observable<BaseHttpResponse<LiveCourseOrderBean>> createLiveCourseOrder(Map<String, Object> param) {
        // Returns a typed LiveCourseOrderBean, while deleteLiveCourseOrder returns only Object.
        return getApiService().createLiveCourseOrder(RequestBodyUtil.getRequestBody(param));
    }
    @Override
    Observable<BaseHttpResponse<LiveCoursePaymentBean>> getOrderPayment(Map<String, Object> param) {
        return getApiService().getOrderPayment(RequestBodyUtil.getRequestBody(param));
    }
    @Override
    Observable<BaseHttpResponse<OrderPayStatusBean>> getOrderStatus(Map<String, Object> param) {
        return getApiService().getOrderStatus(RequestBodyUtil.getRequestBody(param));
    }
    @Override
    Observable<BaseHttpResponse<LiveOrderDetailBean>> getLiveCourseOrderDetail(Map<String, Object> param) {
        return getApiService().getLiveCourseOrderDetail(RequestBodyUtil.getRequestBody(param));
    }
    @Override
    Observable<BaseHttpResponse<Object>> deleteLiveCourseOrder(Map<String, Object> param) {
        return getApiService().deleteLiveCourseOrder(RequestBodyUtil.getRequestBody(param));
    }
    @Override
    Observable<BaseHttpResponse<ListDTO<VoucherListItemBean>>> getCouponList() {
        // Takes no parameters, so the coupon list request carries no body.
        return getApiService().getCouponList();
    }
    @Override
    Observable<BaseHttpResponse<ListDTO<LiveOrderDetailBean>>> getOrderList(Map<String, Object> param) {
        // Each list item has the same LiveOrderDetailBean type that getLiveCourseOrderDetail
        // returns for a single order.
        return getApiService().getOrderList(RequestBodyUtil.getRequestBody(param));
    }

    @Override
    Observable<BaseHttpResponse<LiveCourseWaitingOrderBean>> getWaitingOrderGoods(Map<String, Object> param) {
        return getApiService().getWaitingOrderGoods(RequestBodyUtil.getRequestBody(param));
    }

    @Override
    Observable<BaseHttpResponse<Object>> sendCode(Map<String, Object> param) {
        // Forwards to sendSmsCodeOther, which is not the sendSmsCodeForget call that
        // LoginModel.sendCode uses, so the two sendCode methods reach different ApiService calls.
        return getApiService().sendSmsCodeOther(RequestBodyUtil.getRequestBody(param));
    }

    @Override
    Observable<BaseHttpResponse<Object>> validCode(Map<String, Object> param) {
        // Uses the same ApiService.verifySmsCode call as LoginModel.validCode.
        return getApiService().verifySmsCode(RequestBodyUtil.getRequestBody(param));
    }

    @Override
    Observable<BaseHttpResponse<Object>> bindPhoneView(Map<String, Object> param) {
        // Although its name is bindPhoneView, this is a model call that forwards to
        // ApiService.updatePhoneNum.
        return getApiService().updatePhoneNum(RequestBodyUtil.getRequestBody(param));
    }

    /**
     * 获取日历课表
     *
     * @param param
     * @return
     */
    @Override
    Observable<BaseHttpResponse<LiveCalendarBean>> getLiveCalendarData(Map<String, Object> param) {
        return getApiService().getLiveCalendarData(RequestBodyUtil.getRequestBody(param));
    }

    /**
     * 根据日期获取课程列表
     *
     * @param param
     * @return
     */
    @Override
    Observable<BaseHttpResponse<ListDTO<LiveCalendarItemBean>>> getLiveLessonByDay(Map<String, Object> param) {
        return getApiService().getLiveLessonByDay(RequestBodyUtil.getRequestBody(param));
    }
    /**
     * 根据课程id获取评价
     *
     * @param param
     * @return
     */
    @Override
    Observable<BaseHttpResponse<TeacherDTO<UserProfileBean>>> getEvaluationByLessonId(Map<String, Object> param) {
        // Returns a single TeacherDTO<UserProfileBean> rather than a ListDTO.
        return getApiService().getEvaluationByLessonId(RequestBodyUtil.getRequestBody(param));
    }
    /**
     * 直播，学习卡评价
     * @param param
     * @return
     */
    @Override
    Observable<BaseHttpResponse<Object>> submitEvaluation(Map<String, Object> param) {
        // The result is typed as Object, so no response fields are parsed into a bean.
        return getApiService().submitEvaluation(RequestBodyUtil.getRequestBody(param));
    }

}
