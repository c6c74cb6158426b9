/*
 * View contract for paged lists that delivers pages of items and finishes loading animations.
 */
package com.mirafen.lib_common_ui.base;

import java.util.List;

public interface IBaseListView<T> extends IBaseView {

    void showListData(List<T> list, int page);

    void showListData(List<T> list);

    /**
     * 加载完成控件相关的动画
     */
    void refreshComplete();
}
