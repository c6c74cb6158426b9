/*
 * Implements the study-section model by forwarding each request to ApiService and returning its
 * Observable unchanged. The exercise list takes its two ids as direct arguments. Every other call
 * turns its map, bean or body object into a request body with RequestBodyUtil, and the test-start,
 * submit and consolidation calls also pass an id alongside that body.
 */
package com.mirira.module.classroom.study;

import com.mirafen.lib_network.base.BaseHttpResponse;
import com.mirafen.lib_network.utils.RequestBodyUtil;
import com.mirira.api.ApiService;
import com.mirira.bean.ExerciseResultBean;
import com.mirira.bean.ExerciseToCBean;
import com.mirira.bean.RequestExerciseBodyBean;
import com.mirira.bean.StudySectionBean;

import io.reactivex.Observable;

import java.util.Map;

/**
 * <pre>
 *     desc  : 学习-section-model层
 * </pre>
 */
public class StudySectionModel extends StudySectionContract.Model<ApiService> {
    @Override
    Observable<BaseHttpResponse<StudySectionBean>> getExerciseLists(Integer id, Integer sectionId) {
        return getApiService().getExerciseLists(id, sectionId);
    }

    @Override
    Observable<BaseHttpResponse<ExerciseToCBean>> getTestStart(Integer id, Map<String, Integer> map) {
        return getApiService().getTestStart(id, RequestBodyUtil.getRequestBody(map));
    }

    @Override
    Observable<BaseHttpResponse<Object>> commitTestResult(Integer id, Object map) {
        return getApiService().commitTestResult(id, RequestBodyUtil.getRequestBody(map));
    }

    @Override
    Observable<BaseHttpResponse<Object>> commitTestConsolidateResult(Integer sectionIds,Integer id, Object map) {
        return getApiService().commitTestConsolidateResult(sectionIds,id, RequestBodyUtil.getRequestBody(map));
    }

    @Override
    Observable<BaseHttpResponse<ExerciseToCBean>> getTestStartConsolidate(Integer id, Map<String, Integer> map) {
        return getApiService().getTestStartConsolidate(id, RequestBodyUtil.getRequestBody(map));
    }

    @Override
    Observable<BaseHttpResponse<ExerciseToCBean>> getReviewStartTest(RequestExerciseBodyBean bean) {
        // The typed RequestExerciseBodyBean is converted in the same way as the untyped objects
        // used by the other review calls.
        return getApiService().getReviewStartTest(RequestBodyUtil.getRequestBody(bean));
    }

    @Override
    Observable<BaseHttpResponse<ExerciseResultBean>> commitReviewTest(Object map) {
        return getApiService().commitReviewTest(RequestBodyUtil.getRequestBody(map));
    }

    @Override
    Observable<BaseHttpResponse<ExerciseToCBean>> getReviewTryAgain(Object map) {
        return getApiService().getReviewTryAgain(RequestBodyUtil.getRequestBody(map));
    }

    @Override
    Observable<BaseHttpResponse<Object>> pollingQuestion(Map<String, String> params) {
        // The string-keyed, string-valued parameters are sent as a request body, like every other
        // call except the exercise list.
        return getApiService().pollingQuestion(RequestBodyUtil.getRequestBody(params));
    }

}
