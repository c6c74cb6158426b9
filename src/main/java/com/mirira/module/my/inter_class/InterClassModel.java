/*
 * Implements the class-joining model against ApiService: each method gets the service through
 * getApiService and returns its Observable unchanged, with no threading, caching or error handling
 * added here.
 */
package com.mirira.module.my.inter_class;

import com.mirafen.lib_network.base.BaseHttpResponse;
import com.mirafen.lib_network.utils.RequestBodyUtil;
import com.mirira.api.ApiService;
import com.mirira.bean.InterClassBean;
import com.mirira.bean.MyInterClassBean;

import io.reactivex.Observable;

import java.util.Map;

public class InterClassModel extends InterClassContract.Model<ApiService> {
    /**
     * Parameter maps go through RequestBodyUtil.getRequestBody in a single call, with no keys
     * added, checked or renamed here.
     */
    @Override
    public Observable<BaseHttpResponse<InterClassBean>> getClassMessage(Map<String, Object> map) {
        return getApiService().getClassMessage(RequestBodyUtil.getRequestBody(map));
    }

    @Override
    public Observable<BaseHttpResponse<Object>> getJoinClass(Map<String, Object> map) {
        return getApiService().getJoinClass(RequestBodyUtil.getRequestBody(map));
    }

    /**
     * The one request with no parameters, so no request body is built.
     */
    @Override
    public Observable<BaseHttpResponse<MyInterClassBean>> getMyJoinClass() {
        return getApiService().getMyJoinClass();
    }
}
