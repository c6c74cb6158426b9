/*
 * Implements the study-flow model against ApiService: each method fetches the service through the
 * inherited getApiService and returns its Observable unchanged, leaving threading, subscription
 * and response handling to the caller. Methods with parameters convert their map or model object
 * with RequestBodyUtil.getRequestBody first, and parameterless ones call the service directly. The
 * overrides keep package-private access, so only code in the same package can call them.
 */
package com.mirira.module.newstudyflow;

import com.google.gson.JsonObject;
import com.mirafen.lib_network.base.BaseHttpResponse;
import com.mirafen.lib_network.utils.RequestBodyUtil;
import com.mirira.api.ApiService;
import com.mirira.bean.CalendarDayBean;
import com.mirira.bean.CalendarMonthBean;
import com.mirira.bean.ExerciseToCBean;
import com.mirira.bean.GuideCourseListBean;
import com.mirira.bean.LearnedWordItemBean;
import com.mirira.bean.MasterWordSetModel;
import com.mirira.bean.NewBookInfoBean;
import com.mirira.bean.NewWordMasterBean;
import com.mirira.bean.RecommendCourseBean;
import com.mirira.bean.ShareBgBean;
import com.mirira.bean.ShareDataBookBean;
import com.mirira.bean.ShareDataDayBean;
import com.mirira.bean.ShareDataRewardBean;
import com.mirira.bean.UnitSectionWordBean;
import com.mirira.bean.UnitWordTreeBean;
import com.mirira.bean.UserStudyPlanBean;
import com.mirira.bean.WordBookItemBean;
import com.mirira.bean.WordCollectModel;
import com.mirira.bean.WordItemBean;
import com.mirira.bean.dto.ListDTO;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Adding a request takes an abstract declaration in NewStudyFlowContract.Model, an override here
 * and a matching ApiService method.
 */
public class NewStudyFlowModel extends NewStudyFlowContract.Model<ApiService> {
    /**
     * No request body is built; the service method takes no argument.
     */
    @Override
    Observable<BaseHttpResponse<ListDTO<GuideCourseListBean>>> getGuideCourseList() {
        return getApiService().getGuideCourseList();
    }

    /**
     * The whole params map is converted in one call, with no keys added, checked or renamed here.
     */
    @Override
    Observable<BaseHttpResponse<RecommendCourseBean>> getRecommendList(Map<String, Object> params) {
        return getApiService().getRecommendList(RequestBodyUtil.getRequestBody(params));
    }

    /**
     * Returns the same UserStudyPlanBean type as changePlan, though through a separate endpoint.
     */
    @Override
    Observable<BaseHttpResponse<UserStudyPlanBean>> getUserCurrentStudyPlan(Map<String, Object> params) {
        return getApiService().getUserCurrentStudyPlan(RequestBodyUtil.getRequestBody(params));
    }

    @Override
    Observable<BaseHttpResponse<UserStudyPlanBean>> changePlan(Map<String, Object> params) {
        return getApiService().changePlan(RequestBodyUtil.getRequestBody(params));
    }

    /**
     * Both skip requests send no body and return an untyped Object payload.
     */
    @Override
    Observable<BaseHttpResponse<Object>> skipGuideCourse() {
        return getApiService().skipGuideCourse();
    }

    @Override
    Observable<BaseHttpResponse<Object>> skipPreschoolTest() {
        return getApiService().skipPreschoolTest();
    }

    @Override
    Observable<BaseHttpResponse<Object>> setStudyRemindIsOpen(Map<String, Object> params) {
        return getApiService().setStudyRemindIsOpen(RequestBodyUtil.getRequestBody(params));
    }

    @Override
    Observable<BaseHttpResponse<ListDTO<WordBookItemBean>>> getUserAllBookList() {
        return getApiService().getUserAllBookList();
    }

    /**
     * getWordList and getWordListLearned differ only in endpoint and the element type of the
     * returned ListDTO.
     */
    @Override
    Observable<BaseHttpResponse<ListDTO<WordItemBean>>> getWordList(Map<String, Object> params) {
        return getApiService().getWordList(RequestBodyUtil.getRequestBody(params));
    }

    @Override
    Observable<BaseHttpResponse<ListDTO<LearnedWordItemBean>>> getWordListLearned(Map<String, Object> params) {
        return getApiService().getWordListLearned(RequestBodyUtil.getRequestBody(params));
    }

    /**
     * Converts a WordCollectModel instead of a map, so its fields rather than map keys make up the
     * body.
     */
    @Override
    Observable<BaseHttpResponse<Object>> setWordCollectStatus(WordCollectModel collectData) {
        return getApiService().setWordCollectStatus(RequestBodyUtil.getRequestBody(collectData));
    }

    /**
     * Day and month calendar lookups share the same map-to-body path but reach separate endpoints
     * with different result types.
     */
    @Override
    Observable<BaseHttpResponse<CalendarDayBean>> selectCalendarByDay(Map<String, Object> params) {
        return getApiService().selectCalendarByDay(RequestBodyUtil.getRequestBody(params));
    }

    @Override
    Observable<BaseHttpResponse<CalendarMonthBean>> selectCalendarByMonth(Map<String, Object> params) {
        return getApiService().selectCalendarByMonth(RequestBodyUtil.getRequestBody(params));
    }

    /**
     * Parameterless, like getShareDataDayReward; neither sends a body.
     */
    @Override
    Observable<BaseHttpResponse<ListDTO<ShareBgBean>>> getShareBg() {
        return getApiService().getShareBg();
    }

    @Override
    Observable<BaseHttpResponse<ShareDataDayBean>> getShareDataDay(Map<String, Object> params) {
        return getApiService().getShareDataDay(RequestBodyUtil.getRequestBody(params));
    }

    @Override
    Observable<BaseHttpResponse<ShareDataBookBean>> getShareDataBook(Map<String, Object> params) {
        return getApiService().getShareDataBook(RequestBodyUtil.getRequestBody(params));
    }

    @Override
    Observable<BaseHttpResponse<ShareDataRewardBean>> getShareDataDayReward() {
        return getApiService().getShareDataDayReward();
    }

    /**
     * Returns ExerciseToCBean, the type that IndexView and CalendarView receive through
     * showExerciseToCData.
     */
    @Override
    Observable<BaseHttpResponse<ExerciseToCBean>> startStudy(Map<String, Object> params) {
        return getApiService().startStudy(RequestBodyUtil.getRequestBody(params));
    }

    @Override
    Observable<BaseHttpResponse<NewWordMasterBean>> getNewWordList(Map<String, Object> params) {
        return getApiService().getNewWordList(RequestBodyUtil.getRequestBody(params));
    }

    /**
     * Like setWordCollectStatus, converts a typed model object, here a MasterWordSetModel, rather
     * than a map.
     */
    @Override
    Observable<BaseHttpResponse<Object>> setNewWordMasterList(MasterWordSetModel masterWordSetModel) {
        return getApiService().setNewWordMasterList(RequestBodyUtil.getRequestBody(masterWordSetModel));
    }

    @Override
    Observable<BaseHttpResponse<ListDTO<UnitSectionWordBean>>> getSectionWithWords(Map<String, Object> params) {
        return getApiService().getSectionWithWords(RequestBodyUtil.getRequestBody(params));
    }

    /**
     * Returns a ListDTO of UnitWordTreeBean, the tree type WordTeachBookListView shows, unlike the
     * flat section list from getSectionWithWords.
     */
    @Override
    Observable<BaseHttpResponse<ListDTO<UnitWordTreeBean>>> showUnitWords(Map<String, Object> params) {
        return getApiService().showUnitWords(RequestBodyUtil.getRequestBody(params));
    }

    @Override
    Observable<BaseHttpResponse<Object>> resetUserPlan(Map<String, Object> params) {
        return getApiService().resetUserPlan(RequestBodyUtil.getRequestBody(params));
    }

    /**
     * No body is sent, and the JsonObject response is returned without being parsed into a bean.
     */
    @Override
    Observable<BaseHttpResponse<JsonObject>> checkNewExercise() {
        return getApiService().checkNewExercise();
    }

    /**
     * Result type NewBookInfoBean matches SwitchBookView.getBookInfo.
     */
    @Override
    Observable<BaseHttpResponse<NewBookInfoBean>> getBookInfo(Map<String, Object> params) {
        return getApiService().getBookInfo(RequestBodyUtil.getRequestBody(params));
    }
}
