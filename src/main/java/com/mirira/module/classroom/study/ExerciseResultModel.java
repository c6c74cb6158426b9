/*
 * Implements the exercise-result model by forwarding each call to ApiService. The result lookup
 * passes its id directly, while the point exchange, share info and word collection requests each
 * turn their parameter map into a request body with RequestBodyUtil.
 */
package com.mirira.module.classroom.study;

import com.mirafen.lib_network.base.BaseHttpResponse;
import com.mirafen.lib_network.utils.RequestBodyUtil;
import com.mirira.api.ApiService;
import com.mirira.bean.ExerciseResultBean;
import com.mirira.bean.ShareInfoBean;

import io.reactivex.Observable;

import java.util.Map;

/**
 * <pre>
 *     desc  : 答题结果-model层
 * </pre>
 */
@SuppressWarnings("all")
public class ExerciseResultModel extends ExerciseResultContract.Model<ApiService> {
    @Override
    Observable<BaseHttpResponse<ExerciseResultBean>> getTestResult(Integer id) {
        return getApiService().getTestResult(id);
    }

    @Override
    Observable<BaseHttpResponse<ExerciseResultBean.PointInfoBean>> getExchangePoint(Map<String, Object> map) {
        return getApiService().getExchangePoint(RequestBodyUtil.getRequestBody(map));
    }

    @Override
    Observable<BaseHttpResponse<ShareInfoBean>> getShareInfo(Map<String, Object> map) {
        return getApiService().getShareInfo(RequestBodyUtil.getRequestBody(map));
    }

    @Override
    Observable<BaseHttpResponse<Object>> collectTestWord(Map<String, Object> map) {
        // The response type is Object, so callers only learn whether the collection request
        // succeeded.
        return getApiService().collectTestWord(RequestBodyUtil.getRequestBody(map));
    }
}
