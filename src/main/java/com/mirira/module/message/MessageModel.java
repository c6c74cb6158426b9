/*
 * Turns the paging map into a request body with RequestBodyUtil and returns the ApiService
 * observable for the push message list, which the presenter then runs.
 */
package com.mirira.module.message;

import com.mirafen.lib_network.base.BaseHttpResponse;
import com.mirafen.lib_network.utils.RequestBodyUtil;
import com.mirira.api.ApiService;
import com.mirira.bean.ExtraMapBean;
import com.mirira.bean.dto.ListDTO;

import io.reactivex.Observable;

import java.util.Map;

public class MessageModel extends MessageContract.Model<ApiService> {
    @Override
    Observable<BaseHttpResponse<ListDTO<ExtraMapBean>>> getPushMessageList(Map<String, Object> request) {
        return getApiService().getPushMessageList(RequestBodyUtil.getRequestBody(request));
    }
}
