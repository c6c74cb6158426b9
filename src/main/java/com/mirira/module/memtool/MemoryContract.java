/*
 * Defines the memory-tool contract: one callback interface per screen, a model that lists each
 * backend request as an Observable of a wrapped response, and an abstract presenter with one entry
 * point per user action. Several presenter methods take plain values, such as ids, levels or a
 * note, where the matching model method takes a map. The implementing presenter must therefore
 * build those maps. The memory-palace part covers library rooms, bookcases and locations. Each has
 * list, add, edit and delete calls, and locations and library rooms also have a sort call.
 */
package com.mirira.module.memtool;

import com.google.gson.JsonObject;
import com.mirafen.lib_common_ui.base.BaseModel;
import com.mirafen.lib_common_ui.base.BasePresenter;
import com.mirafen.lib_common_ui.base.IBaseView;
import com.mirafen.lib_network.aliyun_oss.OssStsBean;
import com.mirafen.lib_network.base.BaseHttpResponse;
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

import java.util.List;
import java.util.Map;

public interface MemoryContract {

    /**
     * 通过P --》 V层
     */
    interface IndexView extends IBaseView {
        void showTools(List<MemoryToolListItemBean> bean);
    }

    interface TrainSectionView extends IBaseView {
        /**
         * Receives the sections for the section code, ability and level passed to the presenter's
         * getTrainSectionList.
         */
        void showTrainSectionList(List<TrainSectionItemBean> bean);
    }

    interface PaperView extends IBaseView {
        /**
         * Delivers the paper fetched for one pack, ability, level and pack level.
         */
        void showPaperInfo(RememberPaperBean rememberPaperBean);
    }

    interface AnswerView extends IBaseView {
        /**
         * Takes no data, although the model's commitMemoryData responds with a JsonObject.
         */
        void commitDataSuccess();
    }

    interface AnswerDeTailView extends IBaseView {
        void showAnswerDetail(RememberResultBean rememberResultBean);
        /**
         * Takes the untyped Object body that the model's commitRememberNote returns.
         */
        void commitRememberNoteView(Object json);
    }

    interface ListenMemoryView extends IBaseView {
        /**
         * Gets the listening-practice resources. The model fetches them with no parameters.
         */
        void getListenResourceView(ListenMemoryResourceBean listenMemoryResourceBean);
    }

    interface NumberMemoryCodeView extends IBaseView {
        /**
         * Receives the number-code training modes wrapped in a ListDTO, the same type the model's
         * getNumBerMemoryCode yields.
         */
        void getNumBerMemoryCodeView(ListDTO<TrainNumberCodeBean> listDTO);
    }

    /**
     * 记忆宫问View
     */
    interface MemoryBrainLibraryView extends IBaseView {

        /**
         * These callbacks mirror the model's library room calls.
         */
        void getMemoryBrainLibraryRoomListView(ListDTO<MemoryBrainLibraryRoomBean> data);
        void addMemoryBrainLibraryRoomView(MemoryBrainLibraryRoomBean data);
        void editMemoryBrainLibraryRoomView(MemoryBrainLibraryRoomBean data);
        /**
         * Takes no payload; the model's delete call returns an untyped Object.
         */
        void deleteMemoryBrainLibraryRoomView();
        /**
         * Follows a getLibrarySort request, which submits a LibraryRoomSortBean.
         */
        void librarySortView();
    }

    /**
     * 书柜
     */
    interface MemoryBrainBookcaseView extends IBaseView {

        /**
         * The bookcase list is fetched by a String id, unlike the library room list, which takes
         * none.
         */
        void getMemoryBrainBookcaseRoomListView(ListDTO<MemoryBrainBookcaseBean> data);
        void addMemoryBrainBookcaseRoomView(MemoryBrainBookcaseBean data);
        void editMemoryBrainBookcaseRoomView(MemoryBrainBookcaseBean data);
        /**
         * Takes no payload, matching the untyped Object the model's bookcase delete returns.
         */
        void deleteMemoryBrainBookcaseRoomView();
    }

    interface MemoryBrainLocationView extends IBaseView {

        /**
         * The location list is fetched by a String id passed to getMemoryBrainLocationList.
         */
        void getMemoryBrainLocationListView(ListDTO<MemoryBrainLocationBean> data);
        /**
         * Has the same name and bookcase parameter as the callback in MemoryBrainBookcaseView.
         */
        void editMemoryBrainBookcaseRoomView(MemoryBrainBookcaseBean data);
        void deleteMemoryBrainLocationView();
        /**
         * Follows sortMemoryBrainLocation, which sends a MemoryBrainLocationSortBean for one id.
         */
        void sortMemoryBrainLocationView();
    }

    interface MemoryBrainEditLocationView extends IBaseView {

        /**
         * A single add returns the created location bean.
         */
        void addMemoryBrainLocationView(MemoryBrainLocationBean location);
        /**
         * The batch add returns an untyped Object, so this callback gets Object.
         */
        void addMemoryBrainLocationsView(Object result);
        void editMemoryBrainLocationView(MemoryBrainLocationBean location);
        /**
         * Pairs the upload credentials with an int position of the same type as the pos the
         * presenter's getUploadOss accepts.
         */
        void getUploadOssView(OssStsBean bean, int pos);
    }

    /**
     * P --》 M层
     */
    abstract class Model<API> extends BaseModel<API> {
        /**
         * All model methods are package-private, so only implementations in this package can
         * provide or call them.
         */
        abstract Observable<BaseHttpResponse<ListDTO<MemoryToolListItemBean>>> getMemoryTools();
        /**
         * Requests with a map parameter send that map as the request body in MemoryModel.
         */
        abstract Observable<BaseHttpResponse<ListDTO<TrainSectionItemBean>>> getTrainSectionList(Map<String, Object> params);
        abstract Observable<BaseHttpResponse<RememberPaperBean>> getRememberPaper(Map<String, Object> params);
        abstract Observable<BaseHttpResponse<ListDTO<TrainNumberCodeBean>>> getNumBerMemoryCode();
        /**
         * Responds with a raw JsonObject rather than a typed bean.
         */
        abstract Observable<BaseHttpResponse<JsonObject>> commitMemoryData(MemoryAnswerModel params);
        abstract Observable<BaseHttpResponse<RememberResultBean>> getAnswerDetail(Map<String, Object> params);
        abstract Observable<BaseHttpResponse<Object>> commitRememberNote(Map<String, Object> params);
        abstract Observable<BaseHttpResponse<ListenMemoryResourceBean>> getListenMemoryResource();
        abstract Observable<BaseHttpResponse<ListDTO<MemoryBrainLibraryRoomBean>>> getMemoryBrainLibraryRoomList();
        abstract Observable<BaseHttpResponse<MemoryBrainLibraryRoomBean>> addMemoryBrainLibraryRoom(Map<String, Object> params);
        /**
         * Deletes take a bare String, which MemoryModel forwards without building a body.
         */
        abstract Observable<BaseHttpResponse<Object>> deleteMemoryBrainLibraryRoom(String params);
        /**
         * Edits pair an id with a map. Only the map becomes the body.
         */
        abstract Observable<BaseHttpResponse<MemoryBrainLibraryRoomBean>> editMemoryBrainLibraryRoom(String id, Map<String, Object> params);
        abstract Observable<BaseHttpResponse<ListDTO<MemoryBrainBookcaseBean>>> getMemoryBrainBookcaseRoomList(String id);
        abstract Observable<BaseHttpResponse<MemoryBrainBookcaseBean>> addMemoryBrainBookcaseRoom(Map<String, Object> params);
        abstract Observable<BaseHttpResponse<Object>> deleteMemoryBrainBookcaseRoom(String id);
        abstract Observable<BaseHttpResponse<MemoryBrainBookcaseBean>> editMemoryBrainBookcaseRoom(String id, Map<String, Object> data);
        abstract Observable<BaseHttpResponse<ListDTO<MemoryBrainLocationBean>>> getMemoryBrainLocationList(String id);
        abstract Observable<BaseHttpResponse<MemoryBrainLocationBean>> addMemoryBrainLocation(Map<String, Object> params);
        /**
         * Unlike the single add, the batch add takes a bean rather than a map.
         */
        abstract Observable<BaseHttpResponse<Object>> addMemoryBrainLocations(MemoryBrainListLocationParamsBean params);
        abstract Observable<BaseHttpResponse<Object>> deleteMemoryBrainLocation(String id);
        abstract Observable<BaseHttpResponse<MemoryBrainLocationBean>> editMemoryBrainLocation(String id, Map<String, Object> params);
        /**
         * Sends an id together with a sort bean that becomes the body.
         */
        abstract Observable<BaseHttpResponse<Object>> sortMemoryBrainLocation(String id, MemoryBrainLocationSortBean dataJson);
        /**
         * Takes Map<String, Object>. The presenter's getUploadOss takes Map<String, String> plus a
         * pos that this signature does not carry.
         */
        abstract Observable<BaseHttpResponse<OssStsBean>> getUploadOss(Map<String, Object> data);
        /**
         * Despite its get prefix, this submits a LibraryRoomSortBean as the body.
         */
        abstract Observable<BaseHttpResponse<Object>> getLibrarySort(LibraryRoomSortBean data);
    }

    /**
     * V --》 P层
     */
    abstract class Presenter extends BasePresenter<IBaseView, Model> {
        /**
         * 获取工具列表
         */
        public abstract void getMemoryTools();
        /**
         * 获取训练章节列表
         */
        public abstract void getTrainSectionList(String sectionCode, int abilityId, int levelId);

        /**
         * 获取试卷
         */
        public abstract void getRememberPaper(int packId, int abilityId, int levelId, int packLevelId);

        /**
         * 获取训练编码达人的训练模式
         */
        public abstract void getNumBerMemoryCode();

        /**
         * 保存答卷记录
         */
        public abstract void commitMemoryData(MemoryAnswerModel data);

        /**
         * 获取答卷详情
         */
        public abstract void getAnswerDetail(int recordId);

        /**
         * 保存记忆笔记
         */
        public abstract void commitRememberNote(int recordId, String note);
        /**
         * 获取听记单词资源列表
         */
        public abstract void getListenMemoryResource();

        /**
         * 获取library room list
         */
        public abstract void getMemoryBrainLibraryRoomList();

        /**
         * 新增library room
         */
        public abstract void addMemoryBrainLibraryRoom(Map<String, Object> data);

        /**
         * 删除library room
         */
        public abstract void deleteMemoryBrainLibraryRoom(String id);

        /**
         * 更新library room
         */
        public abstract void editMemoryBrainLibraryRoom(String id, Map<String, Object> params);

        /**
         * 获取bookcase room list
         */
        public abstract void getMemoryBrainBookcaseList(String id);

        /**
         * 新增bookcase room
         */
        public abstract void addMemoryBrainBookcase(Map<String, Object> data);

        /**
         * 删除bookcase room
         */
        public abstract void deleteMemoryBrainBookcase(String id);

        /**
         * 更新bookcase room
         */
        public abstract void editMemoryBrainBookcase(String id, Map<String, Object> params);

        /**
         * 获取location list
         */
        public abstract void getMemoryBrainLocationList(String id);

        /**
         * 新增location
         */
        public abstract void addMemoryBrainLocation(Map<String, Object> params);

        /**
         * 批量新增location
         */
        public abstract void addMemoryBrainLocations(MemoryBrainListLocationParamsBean params);

        /**
         * 删除location
         */
        public abstract void deleteMemoryBrainLocation(String id);

        /**
         * 更新location
         */
        public abstract void editMemoryBrainLocation(String id, Map<String, Object> params);

        /**
         * 更新locationsort
         */
        public abstract void sortMemoryBrainLocation(String id, MemoryBrainLocationSortBean dataJson);

        /**
         * 阿里云上传
         */
        public abstract void getUploadOss(Map<String, String> params, int pos);

        /**
         * 更新库排序
         */
        public abstract void getLibrarySort(LibraryRoomSortBean dataJson);
    }
}
