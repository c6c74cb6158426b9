/*
 * Implements the word detail model on ApiService by forwarding each call to the matching service
 * method. Map or bean arguments are turned into a request body with
 * RequestBodyUtil.getRequestBody. Id strings go through unchanged as separate arguments. The
 * returned Observable goes straight back to the presenter, which subscribes to it; nothing here
 * handles results or errors.
 */
package com.mirira.module.word;

import com.mirafen.lib_network.base.BaseHttpResponse;
import com.mirafen.lib_network.utils.RequestBodyUtil;
import com.mirira.api.ApiService;
import com.mirira.bean.CollinsWordBean;
import com.mirira.bean.UserNoteBean;
import com.mirira.bean.WordCollectModel;
import com.mirira.bean.WordNewDetailBean;
import com.mirira.bean.dto.ListDTO;
import com.mirira.bean.dto.WordDTO;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Fixes the model's API type to ApiService, so getApiService() yields the object on which these
 * endpoints are called.
 */
public class WordDetailModel extends WordDetailContract.Model<ApiService> {

    @Override
    Observable<BaseHttpResponse<WordDTO>> getWordData(String group_id, Map<String, Object> map) {
        // Calls the service's getWordDetail, not a method named getWordData. group_id carries
        // whatever the presenter passed as word.
        return getApiService().getWordDetail(group_id, RequestBodyUtil.getRequestBody(map));
    }

    @Override
    Observable<BaseHttpResponse<WordNewDetailBean>> getWordCard(Map<String, Object> map) {
        return getApiService().getWordCard(RequestBodyUtil.getRequestBody(map));
    }

    @Override
    Observable<BaseHttpResponse<ListDTO<UserNoteBean>>> getWordUserNote(String group_id, Map<String, Object> map) {
        return getApiService().getWordUserNote(group_id, RequestBodyUtil.getRequestBody(map));
    }

    @Override
    Observable<BaseHttpResponse<Object>> cancelSticky(String group_id, String node_id) {
        return getApiService().cancelSticky(group_id, node_id);
    }

    @Override
    Observable<BaseHttpResponse<Object>> sticky(String group_id, String node_id) {
        return getApiService().sticky(group_id, node_id);
    }

    @Override
    Observable<BaseHttpResponse<Object>> changeLikeState(String group_id, String type, Map<String, Object> map) {
        return getApiService().changeLikeState(group_id, type, RequestBodyUtil.getRequestBody(map));
    }

    @Override
    Observable<BaseHttpResponse<Object>> createUserNote(String group_id, Map<String, Object> map) {
        return getApiService().createUserNote(group_id, RequestBodyUtil.getRequestBody(map));
    }

    @Override
    Observable<BaseHttpResponse<Object>> deleteUserNote(String group_id, String node_id) {
        return getApiService().deleteUserNote(group_id, node_id);
    }

    @Override
    Observable<BaseHttpResponse<Object>> editUserNote(String group_id, String node_id, Map<String, Object> map) {
        return getApiService().editUserNote(group_id, node_id, RequestBodyUtil.getRequestBody(map));
    }

    @Override
    Observable<BaseHttpResponse<CollinsWordBean>> getCollinsWord(Map<String, Object> map) {
        return getApiService().getCollinsWord(RequestBodyUtil.getRequestBody(map));
    }

    @Override
    Observable<BaseHttpResponse<Object>> pollingQuestion(Map<String, String> map) {
        // Same body helper, but fed a map of strings. The body content comes only from the
        // caller's entries.
        return getApiService().pollingQuestion(RequestBodyUtil.getRequestBody(map));
    }

    @Override
    Observable<BaseHttpResponse<Object>> setWordCollectStatus(WordCollectModel data) {
        // Here the whole WordCollectModel object, rather than a map, is converted into the body.
        return getApiService().setWordCollectStatus(RequestBodyUtil.getRequestBody(data));
    }

}
