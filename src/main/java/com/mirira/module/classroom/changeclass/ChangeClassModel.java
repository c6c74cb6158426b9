/*
 * Implements the class-change model by forwarding both calls to the ApiService that the base model
 * provides.
 */
package com.mirira.module.classroom.changeclass;

import com.mirafen.lib_network.base.BaseHttpResponse;
import com.mirafen.lib_network.utils.RequestBodyUtil;
import com.mirira.api.ApiService;
import com.mirira.bean.dto.ListDTO;
import com.mirira.bean.dto.UserInfoDTO;

import io.reactivex.Observable;

import java.util.Map;

public class ChangeClassModel extends ChangeClassContract.Model<ApiService> {

    @Override
    Observable<BaseHttpResponse<ListDTO<UserInfoDTO.UserClassBean>>> getClassList() {
        return getApiService().getClassList();
    }

    @Override
    Observable<BaseHttpResponse<UserInfoDTO>> changeClass(Map<String,String> params) {
        // The parameter map is passed as an Object to RequestBodyUtil, which builds the request
        // body; the list call sends no body at all.
        return getApiService().changeClass(RequestBodyUtil.getRequestBody((Object) params));
    }
}
