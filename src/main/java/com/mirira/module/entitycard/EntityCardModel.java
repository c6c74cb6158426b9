/*
 * Implements the entity-card Model by delegating each operation to the ApiService that
 * getApiService returns. Operations that take a map convert it into a request body with
 * RequestBodyUtil; the others call their endpoint with no body. Each method returns the endpoint's
 * Observable as is, and nothing here subscribes to it.
 */
package com.mirira.module.entitycard;

import com.mirafen.lib_network.base.BaseHttpResponse;
import com.mirafen.lib_network.utils.RequestBodyUtil;
import com.mirira.api.ApiService;
import com.mirira.bean.CardStageEditionBean;
import com.mirira.bean.CardWordBookBean;
import com.mirira.bean.EntityCardBean;
import com.mirira.bean.ExchangeGoodsBean;
import com.mirira.bean.StudyCardExchangeBean;
import com.mirira.bean.StudyMemberRightsBean;
import com.mirira.bean.dto.ListDTO;
import com.mirira.bean.dto.UserInfoDTO;

import io.reactivex.Observable;

import java.util.Map;

public class EntityCardModel extends EntityCardContract.Model<ApiService> {

    @Override
    Observable<BaseHttpResponse<ListDTO<EntityCardBean>>> getEntityCardList() {
        return getApiService().getEntityCardList();
    }

    @Override
    Observable<BaseHttpResponse<EntityCardBean>> exchangeCard(Map<String, Object> map) {
        // The map is sent as given, so its keys are whatever the caller put in.
        return getApiService().exchangeCard(RequestBodyUtil.getRequestBody(map));
    }

    @Override
    Observable<BaseHttpResponse<ListDTO<ExchangeGoodsBean>>> getExchangeGoodsList(Map<String, Object> map) {
        return getApiService().getExchangeGoodsList(RequestBodyUtil.getRequestBody(map));
    }

    @Override
    Observable<BaseHttpResponse<ExchangeGoodsBean>> exchangeGoods(Map<String, Object> map) {
        return getApiService().exchangeGoods(RequestBodyUtil.getRequestBody(map));
    }

    @Override
    Observable<BaseHttpResponse<ListDTO<CardStageEditionBean>>> getWordStageEditionList() {
        return getApiService().getWordStageEditionList();
    }

    @Override
    Observable<BaseHttpResponse<ListDTO<CardWordBookBean>>> getWordBookList(Map<String, Object> map) {
        return getApiService().getWordBookList(RequestBodyUtil.getRequestBody(map));
    }

    @Override
    Observable<BaseHttpResponse<StudyCardExchangeBean>> studyCardExchange(Map<String, Object> map) {
        return getApiService().studyCardExchange(RequestBodyUtil.getRequestBody(map));
    }

    @Override
    Observable<BaseHttpResponse<StudyMemberRightsBean>> studyMemberRights() {
        return getApiService().studyMemberRights();
    }

    /**
     * Profile and settings are read from the getUserInfo endpoint; there is no separate call for
     * them here.
     */
    @Override
    Observable<BaseHttpResponse<UserInfoDTO>> getMyProfileAndSetting() {
        return getApiService().getUserInfo();
    }

}
