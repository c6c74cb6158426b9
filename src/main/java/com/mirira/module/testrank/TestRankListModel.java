/*
 * Implements the ranking model by passing page and courseId to the API service unchanged and
 * converting the map into a request body with RequestBodyUtil.
 */
package com.mirira.module.testrank;

import com.mirafen.lib_network.base.BaseHttpResponse;
import com.mirafen.lib_network.utils.RequestBodyUtil;
import com.mirira.api.ApiService;
import com.mirira.bean.TestRankListBean;

import io.reactivex.Observable;

import java.util.Map;

public class TestRankListModel extends TestRankListContract.Model<ApiService> {

    @Override
    public Observable<BaseHttpResponse<TestRankListBean>> getTestRankList(String page, String courseId, Map<String, Object> map) {
        return getApiService().getTestRankList(page, courseId, RequestBodyUtil.getRequestBody(map));
    }
}
