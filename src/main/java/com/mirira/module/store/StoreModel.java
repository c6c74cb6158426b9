/*
 * Implements the store model by forwarding each call to the ApiService returned by
 * getApiService(). Calls that take input first turn it, whether a parameter map or an
 * ApplyExchangeModel, into a request body with RequestBodyUtil.getRequestBody. Calls without input
 * pass straight through. Each method returns the Observable unchanged, so nothing here subscribes
 * to it, retries it or unwraps the BaseHttpResponse.
 */
package com.mirira.module.store;

import com.google.gson.JsonObject;
import com.mirafen.lib_network.base.BaseHttpResponse;
import com.mirafen.lib_network.utils.RequestBodyUtil;
import com.mirira.api.ApiService;
import com.mirira.bean.ApplyExchangeModel;
import com.mirira.bean.ExchangeRecordIDetailBean;
import com.mirira.bean.ExchangeRecordItemBean;
import com.mirira.bean.StoreBean;
import com.mirira.bean.SysAreaBean;
import com.mirira.bean.VoucherListItemBean;
import com.mirira.bean.dto.ListDTO;
import com.mirira.bean.dto.UserAddressDTO;

import io.reactivex.Observable;

import java.util.Map;

public class StoreModel extends StoreContract.Model<ApiService> {
    @Override Observable<BaseHttpResponse<UserAddressDTO>> getUserAddress() {
        return getApiService().getUserAddress();
    }

    @Override Observable<BaseHttpResponse<Object>> saveUserAddress(Map<String, Object> params) {
        // The address fields reach the API as one request body built from the map, not as separate
        // call arguments.
        return getApiService().saveUserAddress(RequestBodyUtil.getRequestBody(params));
    }

    @Override Observable<BaseHttpResponse<Object>> deleteUserAddress() {
        // Takes no argument, so the request carries no address id or body of its own.
        return getApiService().deleteUserAddress();
    }

    @Override Observable<BaseHttpResponse<ListDTO<SysAreaBean>>> getSysArea() {
        return getApiService().getSysArea();
    }

    @Override Observable<BaseHttpResponse<StoreBean>> getStoreData(Map<String, Object> params) {
        return getApiService().getStoreData(RequestBodyUtil.getRequestBody(params));
    }

    @Override Observable<BaseHttpResponse<JsonObject>> applyExchange(ApplyExchangeModel params) {
        // getRequestBody is given the ApplyExchangeModel object itself here, not a map.
        return getApiService().applyExchange(RequestBodyUtil.getRequestBody(params));
    }

    @Override Observable<BaseHttpResponse<ListDTO<VoucherListItemBean>>> getVoucherList(Map<String, Object> params) {
        return getApiService().getVoucherList(RequestBodyUtil.getRequestBody(params));
    }

    @Override Observable<BaseHttpResponse<ListDTO<ExchangeRecordItemBean>>> getExchangeRecordList(Map<String, Object> params) {
        return getApiService().getExchangeRecordList(RequestBodyUtil.getRequestBody(params));
    }

    @Override Observable<BaseHttpResponse<ExchangeRecordIDetailBean>> getExchangeRecordDetail(Map<String, Object> params) {
        return getApiService().getExchangeRecordDetail(RequestBodyUtil.getRequestBody(params));
    }
}
