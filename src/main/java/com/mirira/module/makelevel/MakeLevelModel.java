/*
 * Implements the level-practice model against ApiService. Each method turns its argument into a
 * request body with RequestBodyUtil and returns the service's Observable unchanged. Subscription,
 * threading and error handling are left to the presenter.
 */
package com.mirira.module.makelevel;

import com.mirafen.lib_network.base.BaseHttpResponse;
import com.mirafen.lib_network.utils.RequestBodyUtil;
import com.mirira.api.ApiService;
import com.mirira.bean.MakeLevelCommitBean;
import com.mirira.bean.dto.MakeLevelDTO;
import com.mirira.bean.dto.MakeLevelExerciseDTO;

import io.reactivex.Observable;

import java.util.Map;

public class MakeLevelModel extends MakeLevelContract.Model<ApiService> {
    @Override
    public Observable<BaseHttpResponse<MakeLevelDTO>> getBarrierList(Map params) {
        // This override takes a raw Map. It has the same erasure as the contract's Map<String,
        // Object>, so it still overrides it.
        return getApiService().getBarrierList(RequestBodyUtil.getRequestBody(params));
    }

    @Override
    public Observable<BaseHttpResponse<MakeLevelExerciseDTO>> getBarrierStartList(Map<String, Object> params) {
        return getApiService().getBarrierStartList(RequestBodyUtil.getRequestBody(params));
    }

    /**
     * Stays package-private to match the contract, so only the presenter in this package reaches
     * it.
     */
    @Override
    Observable<BaseHttpResponse<MakeLevelExerciseDTO>> commitBarrierData(MakeLevelCommitBean params) {
        return getApiService().commitBarrierData(RequestBodyUtil.getRequestBody(params));
    }
}
