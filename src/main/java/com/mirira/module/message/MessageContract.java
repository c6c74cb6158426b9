/*
 * Declares the view, presenter and model roles for the push message list: the presenter asks the
 * model for one page of messages and hands the entries to a MessageListView.
 */
package com.mirira.module.message;

import com.mirafen.lib_common_ui.base.BaseModel;
import com.mirafen.lib_common_ui.base.BasePresenter;
import com.mirafen.lib_common_ui.base.IBaseView;
import com.mirafen.lib_network.base.BaseHttpResponse;
import com.mirira.bean.ExtraMapBean;
import com.mirira.bean.dto.ListDTO;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface MessageContract {

    interface MessageListView extends IBaseView {
        void showMessageList(List<ExtraMapBean> messageList);
    }

    /**
     * Bound to IBaseView rather than MessageListView, so an implementation has to check the view
     * type before it can deliver the list.
     */
    abstract class Presenter extends BasePresenter<IBaseView, Model> {
        public abstract void getPushMessageList(int pageNum, int pageSize);
    }

    abstract class Model<API> extends BaseModel<API> {
        abstract Observable<BaseHttpResponse<ListDTO<ExtraMapBean>>> getPushMessageList(Map<String, Object> request);
    }

}
