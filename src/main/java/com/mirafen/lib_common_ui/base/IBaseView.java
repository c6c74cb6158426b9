/*
 * Callbacks a presenter uses to drive a screen's loading indicators and dialogs, its network and
 * business error states, and its empty state.
 */
package com.mirafen.lib_common_ui.base;

import android.content.DialogInterface;

import com.mirafen.lib_base.bean.ErrorBean;

public interface IBaseView {

    void showLoading();

    void showLoading(String msg);

    void hideLoading();

    void showLoadingDialog();

    void showLoadingDialog(String msg);

    void showLoadingDialog(String msg, boolean outsideDismissAble, DialogInterface.OnCancelListener cancelListener);

    void dismissDialog();

    /**
     * 网络连接错误
     */
    void showNoNetwork(ErrorBean errorBean);

    void showBusinessError(ErrorBean errorBean);

    void showEmptyView();
}
