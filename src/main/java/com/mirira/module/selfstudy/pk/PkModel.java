/*
 * Implements the PK model by forwarding each call to the same-named ApiService method obtained
 * from getApiService(). Map parameters and the two commit entities are first turned into a request
 * body by RequestBodyUtil.getRequestBody, while the user-info and level-list calls send no input.
 * Each method returns the service's Observable unchanged, leaving subscription, threading and
 * error handling to the caller.
 */
package com.mirira.module.selfstudy.pk;

import com.mirafen.lib_network.base.BaseHttpResponse;
import com.mirafen.lib_network.utils.RequestBodyUtil;
import com.mirira.api.ApiService;
import com.mirira.bean.ExerciseResultBean;
import com.mirira.bean.ExerciseToCBean;
import com.mirira.bean.PKDoExerciseBean;
import com.mirira.bean.PKRankingBean;
import com.mirira.bean.PkCommitEntity;
import com.mirira.bean.PkLevelItemBean;
import com.mirira.bean.PkOneClassCommitEntity;
import com.mirira.bean.PkOneClassDetailBean;
import com.mirira.bean.PkOneClassIndexItem;
import com.mirira.bean.PkRankSingleBean;
import com.mirira.bean.PkRankTotalBean;
import com.mirira.bean.UserPkInfoBean;
import com.mirira.bean.dto.ListDTO;

import io.reactivex.Observable;

import java.util.Map;

public class PkModel extends PkContract.Model<ApiService> {

    @Override
    Observable<BaseHttpResponse<PKDoExerciseBean>> getPkStartData(Map<String, Object> map) {
        // The whole map is converted into one request body, so its keys and values are what the
        // service receives.
        return getApiService().getPkStartData(RequestBodyUtil.getRequestBody(map));
    }

    @Override
    Observable<BaseHttpResponse<Object>> commitPkData(PkCommitEntity pkCommitEntity) {
        // The entity object itself is converted, so its fields form the submitted body.
        return getApiService().commitPkData(RequestBodyUtil.getRequestBody(pkCommitEntity));
    }

    @Override
    Observable<BaseHttpResponse<UserPkInfoBean>> getUserPkInfo() {
        // Takes no input; nothing is converted before the call.
        return getApiService().getUserPkInfo();
    }

    @Override
    Observable<BaseHttpResponse<ListDTO<PkLevelItemBean>>> getLevelList() {
        // Returns the service's ListDTO wrapper as is; unpacking it into a List is left to the
        // caller.
        return getApiService().getLevelList();
    }

    @Override
    Observable<BaseHttpResponse<PKRankingBean>> getPKClassRank(Map<String, Object> params) {
        return getApiService().getPKClassRank(RequestBodyUtil.getRequestBody(params));
    }

    @Override
    Observable<BaseHttpResponse<ListDTO<PkOneClassIndexItem>>> getPkOneClassList(Map<String, Object> params) {
        return getApiService().getPkOneClassList(RequestBodyUtil.getRequestBody(params));
    }

    @Override
    Observable<BaseHttpResponse<PkOneClassDetailBean>> getPkOneClassDetail(Map<String, Object> params) {
        return getApiService().getPkOneClassDetail(RequestBodyUtil.getRequestBody(params));
    }

    @Override
    Observable<BaseHttpResponse<PkRankSingleBean>> getPkRankSingle(Map<String, Object> params) {
        // Paging values arrive as entries of the map and are sent inside the same body.
        return getApiService().getPkRankSingle(RequestBodyUtil.getRequestBody(params));
    }

    @Override
    Observable<BaseHttpResponse<PkRankTotalBean>> getPkRankTotal(Map<String, Object> params) {
        return getApiService().getPkRankTotal(RequestBodyUtil.getRequestBody(params));
    }

    @Override
    Observable<BaseHttpResponse<ExerciseResultBean>> getPkOneClassResult(Map<String, Object> params) {
        return getApiService().getPkOneClassResult(RequestBodyUtil.getRequestBody(params));
    }

    @Override
    Observable<BaseHttpResponse<ExerciseToCBean>> getPkOneClassData(Map<String, Object> params) {
        return getApiService().getPkOneClassData(RequestBodyUtil.getRequestBody(params));
    }

    @Override
    Observable<BaseHttpResponse<Object>> commitPkOneClassData(PkOneClassCommitEntity pkCommitEntity) {
        // Same conversion as commitPkData, applied to the one-class entity type.
        return getApiService().commitPkOneClassData(RequestBodyUtil.getRequestBody(pkCommitEntity));
    }

    @Override
    Observable<BaseHttpResponse<Object>> pollingQuestion(Map<String, Object> params) {
        // Each call makes a single request; repeating it for polling is up to the caller.
        return getApiService().pollingQuestion(RequestBodyUtil.getRequestBody(params));
    }

}
