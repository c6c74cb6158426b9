/*
 * Declares the MVP contract for the word detail screens: a family of view callbacks, an abstract
 * presenter that views call to start requests, and an abstract model that turns each request into
 * an RxJava Observable of a BaseHttpResponse. Control runs from a view into the presenter. The
 * presenter asks the model for an Observable, subscribes to it, and hands the unwrapped data back
 * through one of the view sub-interfaces. Several view types share one presenter, so each view
 * implements only the callbacks for the data it shows.
 */
package com.mirira.module.word;

import com.mirafen.lib_common_ui.base.BaseModel;
import com.mirafen.lib_common_ui.base.BasePresenter;
import com.mirafen.lib_common_ui.base.IBaseView;
import com.mirafen.lib_network.base.BaseHttpResponse;
import com.mirira.bean.CollinsWordBean;
import com.mirira.bean.UserNoteBean;
import com.mirira.bean.WordCollectModel;
import com.mirira.bean.WordNewDetailBean;
import com.mirira.bean.dto.ListDTO;
import com.mirira.bean.dto.WordDTO;

import io.reactivex.Observable;

import java.util.Map;

public interface WordDetailContract {

    /**
     * Empty base view. The presenter is typed against it, so a screen-specific callback reaches a
     * view only after the presenter checks which sub-interface that view implements.
     */
    interface View extends IBaseView {

    }

    /**
     * Receives word data. The presenter's isNextWord flag chooses whether getNextWordDataView or
     * getWordDataView is called.
     */
    interface WordDetailView extends View {
        void getWordDataView(WordDTO dto);

        void getNextWordDataView(WordDTO dto);
    }

    interface WordNewDetailView extends View {
        void getWordCardView(WordNewDetailBean data);

        void getWordUserNoteView(ListDTO<UserNoteBean> dto);

        /**
         * The presenter calls this with 1 after a successful collect request and with 0 after any
         * other successful op.
         */
        void setCollectStatusSuccess(int status);
    }

    interface WordUserNoteView extends View {
        void getWordUserNoteView(ListDTO<UserNoteBean> dto);

        /**
         * Both sticky callbacks here receive the raw response rather than unwrapped data.
         */
        void cancelStickyView(BaseHttpResponse<Object> result);

        void stickyView(BaseHttpResponse<Object> result);
    }

    interface WordMemoryClueView extends View {
        void cancelStickyView(BaseHttpResponse<Object> result);

        void changeLikeStateView(Object obj);
    }

    interface CollinsWordView extends View {
        /**
         * index is never sent to the server. The presenter carries the caller's value through and
         * returns it with the bean, so the view can tell which request answered.
         */
        void getCollinsWordView(CollinsWordBean bean, int index);
    }

    /**
     * Bound to the base View and Model types. Methods return nothing and deliver results only
     * through view callbacks. Through this type, most methods are package-private; only
     * pollingQuestion and setWordCollectStatus are public.
     */
    abstract class Presenter extends BasePresenter<View, Model> {

        abstract void getWordData(String word, Map<String, Object> map, boolean isNextWord);

        abstract void getWordCard(Map<String, Object> map);

        abstract void getWordUserNote(String group_id, Map<String, Object> map);

        abstract void createUserNote(String group_id, Map<String, Object> map);

        abstract void deleteUserNote(String group_id, String node_id);

        abstract void editUserNote(String group_id, String node_id, Map<String, Object> map);

        abstract void cancelSticky(String group_id, String node_id);

        abstract void sticky(String group_id, String node_id);

        abstract void changeLikeState(String group_id, String type, Map<String, Object> map);

        abstract void getCollinsWord(Map<String, Object> map, int index);

        public abstract void pollingQuestion(Map<String, String> map);

        /**
         * 单词收藏/取消收藏
         */
        public abstract void setWordCollectStatus(int node_id, String op);
    }

    /**
     * Generic over the API type handed to BaseModel. Each method only builds the Observable for
     * one endpoint and leaves subscribing to the presenter.
     */
    abstract class Model<API> extends BaseModel<API> {

        /**
         * The first argument receives the value that the presenter's getWordData gets as word.
         */
        abstract Observable<BaseHttpResponse<WordDTO>> getWordData(String group_id, Map<String, Object> map);

        abstract Observable<BaseHttpResponse<WordNewDetailBean>> getWordCard(Map<String, Object> map);

        abstract Observable<BaseHttpResponse<ListDTO<UserNoteBean>>> getWordUserNote(String group_id, Map<String, Object> map);

        abstract Observable<BaseHttpResponse<Object>> cancelSticky(String group_id, String node_id);

        abstract Observable<BaseHttpResponse<Object>> sticky(String group_id, String node_id);

        abstract Observable<BaseHttpResponse<Object>> changeLikeState(String group_id, String type, Map<String, Object> map);

        abstract Observable<BaseHttpResponse<Object>> createUserNote(String group_id, Map<String, Object> map);

        abstract Observable<BaseHttpResponse<Object>> deleteUserNote(String group_id, String node_id);

        abstract Observable<BaseHttpResponse<Object>> editUserNote(String group_id, String node_id, Map<String, Object> map);

        abstract Observable<BaseHttpResponse<CollinsWordBean>> getCollinsWord(Map<String, Object> map);

        abstract Observable<BaseHttpResponse<Object>> pollingQuestion(Map<String, String> map);

        /**
         * Unlike the other methods, this takes a prepared WordCollectModel instead of a map; the
         * presenter fills it before calling.
         */
        abstract Observable<BaseHttpResponse<Object>> setWordCollectStatus(WordCollectModel data);

    }
}
