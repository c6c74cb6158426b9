/*
 * Implements the exercise model against ApiService. Each method except getStartPreSchool turns its
 * argument into a request body with RequestBodyUtil.getRequestBody. Each returns the ApiService
 * Observable as it is, without subscribing to it.
 */
package com.mirira.module.exercise;

import com.mirafen.lib_network.base.BaseHttpResponse;
import com.mirafen.lib_network.utils.RequestBodyUtil;
import com.mirira.api.ApiService;
import com.mirira.bean.ExerciseCommitQuestionBean;
import com.mirira.bean.ExerciseToCBean;
import com.mirira.bean.ExerciseToCPostBean;
import com.mirira.bean.ExerciseToCReportBean;
import com.mirira.bean.WordCollectModel;

import io.reactivex.Observable;

import java.util.Map;

public class ExerciseToCModel extends ExerciseToCContract.Model<ApiService> {
    @Override
    Observable<BaseHttpResponse<ExerciseToCBean>> getStartPreSchool() {
        return getApiService().getStartPreSchool();
    }

    @Override
    Observable<BaseHttpResponse<ExerciseCommitQuestionBean>> getEndExercise(ExerciseToCPostBean mPostBean) {
        return getApiService().getEndExercise(RequestBodyUtil.getRequestBody(mPostBean));
    }

    @Override
    Observable<BaseHttpResponse<ExerciseToCReportBean>> getExerciseReport(Map<String, Object> bean) {
        return getApiService().getExerciseReport(RequestBodyUtil.getRequestBody(bean));
    }

    @Override
    Observable<BaseHttpResponse<ExerciseToCBean>> getStartSpecial(Map<String, Object> params) {

        return getApiService().getStartSpecial(RequestBodyUtil.getRequestBody(params));
    }

    @Override
    Observable<BaseHttpResponse<ExerciseToCBean>> startStudyExercise(Map<String, Object> params) {
        // The model's startStudyExercise is served by the ApiService method named startStudy.
        return getApiService().startStudy(RequestBodyUtil.getRequestBody(params));
    }

    @Override
    Observable<BaseHttpResponse<Object>> setWordCollectStatus(WordCollectModel postBean) {
        return getApiService().setWordCollectStatus(RequestBodyUtil.getRequestBody(postBean));
    }

    @Override
    Observable<BaseHttpResponse<Object>> pollingQuestion(Map<String, String> params) {
        // The (Object) cast makes overload resolution pick the getRequestBody variant that accepts
        // Object for this Map<String, String>, rather than any overload with a more specific
        // parameter type.
        return getApiService().pollingQuestion(RequestBodyUtil.getRequestBody((Object) params));
    }
}
