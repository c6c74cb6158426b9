/*
 * Turns each parameter map into a request body and sends it through the ApiService that BaseModel
 * provides for this type argument.
 */
package com.mirira.cc.module;

import com.google.gson.JsonObject;
import com.mirafen.lib_network.base.BaseHttpResponse;
import com.mirafen.lib_network.utils.RequestBodyUtil;
import com.mirira.api.ApiService;
import com.mirira.bean.LiveGoodsInfoBean;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Turns each parameter map into a request body and forwards it to ApiService.
 */
public class CLiveModel extends CLiveContract.Model<ApiService> {

    @Override
    Observable<BaseHttpResponse<JsonObject>> liveKickUser(Map<String, Object> params) {
        // Both methods pass their map through RequestBodyUtil in the same way, so the request
        // fields are exactly the keys CLivePresenter puts in.
        return getApiService().liveKickUser(RequestBodyUtil.getRequestBody(params));
    }

    @Override
    Observable<BaseHttpResponse<LiveGoodsInfoBean>> getLessonGoods(Map<String, Object> params) {
        return getApiService().getLessonGoods(RequestBodyUtil.getRequestBody(params));
    }
}
