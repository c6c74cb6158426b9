/*
 * Implements the memory-tool model against ApiService. Each contract method maps onto the
 * ApiService method of the same name. Map and bean arguments are converted to a request body by
 * RequestBodyUtil.getRequestBody, String ids are forwarded as they are, and calls without
 * parameters pass nothing. No method subscribes to, caches or alters the result, so threading,
 * loading state and error handling stay with whoever subscribes.
 */
package com.mirira.module.memtool;

import com.google.gson.JsonObject;
import com.mirafen.lib_network.aliyun_oss.OssStsBean;
import com.mirafen.lib_network.base.BaseHttpResponse;
import com.mirafen.lib_network.utils.RequestBodyUtil;
import com.mirira.api.ApiService;
import com.mirira.bean.LibraryRoomSortBean;
import com.mirira.bean.ListenMemoryResourceBean;
import com.mirira.bean.MemoryAnswerModel;
import com.mirira.bean.MemoryBrainBookcaseBean;
import com.mirira.bean.MemoryBrainLibraryRoomBean;
import com.mirira.bean.MemoryBrainListLocationParamsBean;
import com.mirira.bean.MemoryBrainLocationBean;
import com.mirira.bean.MemoryBrainLocationSortBean;
import com.mirira.bean.MemoryToolListItemBean;
import com.mirira.bean.RememberPaperBean;
import com.mirira.bean.RememberResultBean;
import com.mirira.bean.TrainNumberCodeBean;
import com.mirira.bean.TrainSectionItemBean;
import com.mirira.bean.dto.ListDTO;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Binding API to ApiService lets the getApiService() calls below reach the service's request
 * methods.
 */
public class MemoryModel extends MemoryContract.Model<ApiService> {

    /**
     * Has no parameters, so no body is built.
     */
    @Override
    Observable<BaseHttpResponse<ListDTO<MemoryToolListItemBean>>> getMemoryTools() {
        return getApiService().getMemoryTools();
    }

    @Override
    Observable<BaseHttpResponse<ListDTO<TrainSectionItemBean>>> getTrainSectionList(Map<String, Object> params) {
        // The map is sent whole as the body; its keys and values are not checked here.
        return getApiService().getTrainSectionList(RequestBodyUtil.getRequestBody(params));
    }

    @Override
    Observable<BaseHttpResponse<RememberPaperBean>> getRememberPaper(Map<String, Object> params) {
        return getApiService().getRememberPaper(RequestBodyUtil.getRequestBody(params));
    }

    @Override
    Observable<BaseHttpResponse<ListDTO<TrainNumberCodeBean>>> getNumBerMemoryCode() {
        return getApiService().getNumBerMemoryCode();
    }

    @Override
    Observable<BaseHttpResponse<JsonObject>> commitMemoryData(MemoryAnswerModel params) {
        // Here the answer bean itself is converted to the body instead of a map.
        return getApiService().commitMemoryData(RequestBodyUtil.getRequestBody(params));
    }

    @Override
    Observable<BaseHttpResponse<RememberResultBean>> getAnswerDetail(Map<String, Object> params) {
        return getApiService().getAnswerDetail(RequestBodyUtil.getRequestBody(params));
    }

    @Override
    Observable<BaseHttpResponse<Object>> commitRememberNote(Map<String, Object> params) {
        // The note map becomes the body, and the response is left as an untyped Object.
        return getApiService().commitRememberNote(RequestBodyUtil.getRequestBody(params));
    }

    @Override
    Observable<BaseHttpResponse<ListenMemoryResourceBean>> getListenMemoryResource() {
        return getApiService().getListenMemoryResource();
    }

    @Override
    Observable<BaseHttpResponse<ListDTO<MemoryBrainLibraryRoomBean>>> getMemoryBrainLibraryRoomList() {
        return getApiService().getMemoryBrainLibraryRoomList();
    }

    @Override
    Observable<BaseHttpResponse<MemoryBrainLibraryRoomBean>> addMemoryBrainLibraryRoom(Map<String, Object> params) {
        return getApiService().addMemoryBrainLibraryRoom(RequestBodyUtil.getRequestBody(params));
    }

    @Override
    Observable<BaseHttpResponse<Object>> deleteMemoryBrainLibraryRoom(String params) {
        // The parameter is named params, but it is a single String passed to the service
        // unconverted.
        return getApiService().deleteMemoryBrainLibraryRoom(params);
    }

    @Override
    Observable<BaseHttpResponse<MemoryBrainLibraryRoomBean>> editMemoryBrainLibraryRoom(String id, Map<String, Object> params) {
        // The id and body travel separately, and only the map is converted.
        return getApiService().editMemoryBrainLibraryRoom(id, RequestBodyUtil.getRequestBody(params));
    }

    @Override
    Observable<BaseHttpResponse<ListDTO<MemoryBrainBookcaseBean>>> getMemoryBrainBookcaseRoomList(String id) {
        // The id is forwarded as is to fetch that id's bookcases.
        return getApiService().getMemoryBrainBookcaseRoomList(id);
    }

    @Override
    Observable<BaseHttpResponse<MemoryBrainBookcaseBean>> addMemoryBrainBookcaseRoom(Map<String, Object> params) {
        return getApiService().addMemoryBrainBookcaseRoom(RequestBodyUtil.getRequestBody(params));
    }

    @Override
    Observable<BaseHttpResponse<Object>> deleteMemoryBrainBookcaseRoom(String id) {
        return getApiService().deleteMemoryBrainBookcaseRoom(id);
    }

    @Override
    Observable<BaseHttpResponse<MemoryBrainBookcaseBean>> editMemoryBrainBookcaseRoom(String id, Map<String, Object> data) {
        // Same pattern as the room edit, with the map here named data.
        return getApiService().editMemoryBrainBookcaseRoom(id, RequestBodyUtil.getRequestBody(data));
    }

    @Override
    Observable<BaseHttpResponse<ListDTO<MemoryBrainLocationBean>>> getMemoryBrainLocationList(String id) {
        return getApiService().getMemoryBrainLocationList(id);
    }

    @Override
    Observable<BaseHttpResponse<MemoryBrainLocationBean>> addMemoryBrainLocation(Map<String, Object> params) {
        return getApiService().addMemoryBrainLocation(RequestBodyUtil.getRequestBody(params));
    }

    @Override
    Observable<BaseHttpResponse<Object>> addMemoryBrainLocations(MemoryBrainListLocationParamsBean params) {
        // The batch bean is converted as a whole into one body.
        return getApiService().addMemoryBrainLocations(RequestBodyUtil.getRequestBody(params));
    }

    @Override
    Observable<BaseHttpResponse<Object>> deleteMemoryBrainLocation(String id) {
        return getApiService().deleteMemoryBrainLocation(id);
    }

    @Override
    Observable<BaseHttpResponse<MemoryBrainLocationBean>> editMemoryBrainLocation(String id, Map<String, Object> params) {
        return getApiService().editMemoryBrainLocation(id, RequestBodyUtil.getRequestBody(params));
    }

    @Override
    Observable<BaseHttpResponse<Object>> sortMemoryBrainLocation(String id, MemoryBrainLocationSortBean dataJson) {
        // The id stays separate while the sort bean becomes the body.
        return getApiService().sortMemoryBrainLocation(id, RequestBodyUtil.getRequestBody(dataJson));
    }

    @Override
    Observable<BaseHttpResponse<OssStsBean>> getUploadOss(Map<String, Object> data) {
        // The upload-credential request sends its map as the body and yields an OssStsBean.
        return getApiService().getUploadOss(RequestBodyUtil.getRequestBody(data));
    }

    @Override
    Observable<BaseHttpResponse<Object>> getLibrarySort(LibraryRoomSortBean data) {
        // The library sort bean is sent as the body, and the response stays an untyped Object.
        return getApiService().getLibrarySort(RequestBodyUtil.getRequestBody(data));
    }
}
