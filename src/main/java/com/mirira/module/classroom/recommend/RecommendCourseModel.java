/*
 * Implements the recommended-course model. Each method converts its parameter map into a request
 * body with RequestBodyUtil, forwards it to the matching ApiService call and returns that
 * Observable unchanged, leaving subscription to the presenter.
 */
package com.mirira.module.classroom.recommend;

import com.mirafen.lib_network.base.BaseHttpResponse;
import com.mirafen.lib_network.utils.RequestBodyUtil;
import com.mirira.api.ApiService;
import com.mirira.bean.RecommendCourseBean;
import com.mirira.bean.RecommendCourseLessonBean;

import io.reactivex.Observable;

import java.util.Map;

public class RecommendCourseModel extends RecommendCourseContract.Model<ApiService> {

    @Override
    Observable<BaseHttpResponse<RecommendCourseBean>> getRecommendList(Map<String, Object> data) {
        // The recommended list is served by the getGuidCourseList endpoint, so the names differ
        // between the contract and the API layer.
        return getApiService().getGuidCourseList(RequestBodyUtil.getRequestBody(data));
    }

    @Override
    Observable<BaseHttpResponse<RecommendCourseLessonBean>> getCourseLessons(Map<String, Object> data) {
        return getApiService().getCourseLessons(RequestBodyUtil.getRequestBody(data));
    }

    @Override
    Observable<BaseHttpResponse<RecommendCourseLessonBean>> courseLessonThumb(Map<String, Object> data) {
        return getApiService().courseLessonThumb(RequestBodyUtil.getRequestBody(data));
    }
}
