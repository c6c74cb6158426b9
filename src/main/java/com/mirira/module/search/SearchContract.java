/*
 * Declares the search screen's MVP contract: an empty view type, a presenter that requests search
 * results and fills a FlowLayout with history chips, and a model that returns the search request
 * as an RxJava Observable of a wrapped WordSearchDTO.
 */
package com.mirira.module.search;

import com.nex3z.flowlayout.FlowLayout;
import com.mirafen.lib_common_ui.base.BaseModel;
import com.mirafen.lib_common_ui.base.BasePresenter;
import com.mirafen.lib_common_ui.base.IBaseView;
import com.mirafen.lib_network.base.BaseHttpResponse;
import com.mirira.bean.dto.WordSearchDTO;

import io.reactivex.Observable;

public interface SearchContract {

    interface View extends IBaseView {

    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * 获取数据
         */
        public abstract void getSearchList(String s);

        /**
         * 设置历史搜索
         */
        public abstract void setHistoryData(FlowLayout flowLayout, WordSearchDTO searchList);
    }

    abstract class Model<API> extends BaseModel<API> {
        public abstract Observable<BaseHttpResponse<WordSearchDTO>> getSearchList(String s);
    }
}
