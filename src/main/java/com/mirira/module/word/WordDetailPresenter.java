/*
 * Drives the word detail screens. Each method starts a request through the model, registers the
 * subscription with rxManager, and routes the result to the view callback that matches the
 * attached view's type. Most calls show a loading dialog first and dismiss it in onComplete; the
 * two sticky calls and pollingQuestion skip the dialog. Because one presenter serves several view
 * interfaces, every success handler checks mView with instanceof and silently drops the result if
 * the view lacks the needed sub-interface. The note create, delete and edit calls only show the
 * server's message and update no view.
 */
package com.mirira.module.word;

import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_network.RetrofitManager;
import com.mirafen.lib_network.base.BaseHttpResponse;
import com.mirafen.lib_network.rx.RxObserverListener;
import com.mirira.bean.CollinsWordBean;
import com.mirira.bean.UserNoteBean;
import com.mirira.bean.WordCollectModel;
import com.mirira.bean.WordNewDetailBean;
import com.mirira.bean.dto.ListDTO;
import com.mirira.bean.dto.WordDTO;

import java.util.Map;

public class WordDetailPresenter extends WordDetailContract.Presenter {

    @Override
    public void getWordData(String word, Map<String, Object> map, boolean isNextWord) {
        // The dialog opened here is closed in onComplete below. The subscription is handed to
        // rxManager rather than kept in this method.
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance()
                .doRequest(mModel.getWordData(word, map), new RxObserverListener<WordDTO>() {
                    @Override
                    public void onSuccess(WordDTO bean) {
                        // Unwrapped data goes only to a WordDetailView. isNextWord picks which of
                        // its two callbacks receives the data, so one endpoint serves both the
                        // current word and the next one.
                        if (mView instanceof WordDetailContract.WordDetailView) {
                            if (isNextWord) {
                                ((WordDetailContract.WordDetailView) mView).getNextWordDataView(bean);
                            } else {
                                ((WordDetailContract.WordDetailView) mView).getWordDataView(bean);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // mView may be null by the time the request completes, so it is checked
                        // before the dialog is dismissed; calling dismissDialog on null would
                        // throw.
                        if (mView != null) {
                            mView.dismissDialog();
                        }
                    }
                }));
    }

    @Override
    public void getWordCard(Map<String, Object> map) {
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance()
                .doRequest(mModel.getWordCard(map), new RxObserverListener<WordNewDetailBean>() {
                    @Override
                    public void onSuccess(WordNewDetailBean bean) {
                        // The card is delivered only to a WordNewDetailView; for any other view it
                        // is dropped.
                        if (mView instanceof WordDetailContract.WordNewDetailView) {
                            ((WordDetailContract.WordNewDetailView) mView).getWordCardView(bean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (mView != null) {
                            mView.dismissDialog();
                        }
                    }
                }));
    }

    @Override
    public void getWordUserNote(String word, Map<String, Object> map) {
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance()
                .doRequest(mModel.getWordUserNote(word, map), new RxObserverListener<ListDTO<UserNoteBean>>() {
                    @Override
                    public void onSuccess(ListDTO<UserNoteBean> bean) {
                        // A view that implements both note interfaces gets only the
                        // WordUserNoteView callback, because that branch is tested first.
                        if (mView instanceof WordDetailContract.WordUserNoteView) {
                            ((WordDetailContract.WordUserNoteView) mView).getWordUserNoteView(bean);
                        } else if (mView instanceof WordDetailContract.WordNewDetailView) {
                            ((WordDetailContract.WordNewDetailView) mView).getWordUserNoteView(bean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (mView != null) {
                            mView.dismissDialog();
                        }
                    }
                }));
    }

    @Override
    public void createUserNote(String group_id, Map<String, Object> map) {
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance()
                .doRequest(mModel.createUserNote(group_id, map), new RxObserverListener<Object>() {
                    // The response-level overload is overridden so response.message can be shown
                    // as a toast. Calling super keeps the base listener's own handling of the full
                    // response.
                    @Override
                    public void onSuccess(BaseHttpResponse<Object> response) {
                        super.onSuccess(response);
                        ToastUtils.showCenterToast(response.message);
                    }

                    // Left empty, so the created note reaches no view. A screen must reload its
                    // notes itself to show the change.
                    @Override
                    public void onSuccess(Object bean) {
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (mView != null) {
                            mView.dismissDialog();
                        }
                    }
                }));
    }

    @Override
    public void deleteUserNote(String group_id, String node_id) {
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance()
                .doRequest(mModel.deleteUserNote(group_id, node_id), new RxObserverListener<Object>() {
                    // Same pattern as createUserNote: only the server's message is shown, and the
                    // note list is not refreshed here.
                    @Override
                    public void onSuccess(BaseHttpResponse<Object> response) {
                        super.onSuccess(response);
                        ToastUtils.showCenterToast(response.message);
                    }

                    @Override
                    public void onSuccess(Object bean) {
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (mView != null) {
                            mView.dismissDialog();
                        }
                    }
                }));
    }

    @Override
    public void editUserNote(String group_id, String node_id, Map<String, Object> map) {
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance()
                .doRequest(mModel.editUserNote(group_id, node_id, map), new RxObserverListener<Object>() {
                    // Same pattern again: the edit result is shown only as a toast.
                    @Override
                    public void onSuccess(BaseHttpResponse<Object> response) {
                        super.onSuccess(response);
                        ToastUtils.showCenterToast(response.message);
                    }

                    @Override
                    public void onSuccess(Object bean) {
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (mView != null) {
                            mView.dismissDialog();
                        }
                    }
                }));
    }

    /**
     * No loading dialog is opened for this call, so onComplete has nothing to dismiss and only
     * defers to the base.
     */
    @Override
    public void cancelSticky(String group_id, String node_id) {
        rxManager.addObserver(RetrofitManager.getInstance()
                .doRequest(mModel.cancelSticky(group_id, node_id), new RxObserverListener<Object>() {
                    // This override skips super and hands the full response to the view.
                    // WordMemoryClueView is tested before WordUserNoteView, so a view implementing
                    // both gets only the first callback.
                    @Override
                    public void onSuccess(BaseHttpResponse<Object> response) {
                        if (mView instanceof WordDetailContract.WordMemoryClueView) {
                            ((WordDetailContract.WordMemoryClueView) mView).cancelStickyView(response);
                        } else if (mView instanceof WordDetailContract.WordUserNoteView) {
                            ((WordDetailContract.WordUserNoteView) mView).cancelStickyView(response);
                        }
                    }

                    // Empty, because the response-level overload above already delivers the
                    // result.
                    @Override
                    public void onSuccess(Object bean) {

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                }));
    }

    @Override
    public void sticky(String group_id, String node_id) {
        rxManager.addObserver(RetrofitManager.getInstance()
                .doRequest(mModel.sticky(group_id, node_id), new RxObserverListener<Object>() {
                    @Override
                    public void onSuccess(BaseHttpResponse<Object> response) {
                        // Only a WordUserNoteView can receive sticky results; for any other view
                        // type the response is dropped.
                        if (mView instanceof WordDetailContract.WordUserNoteView) {
                            ((WordDetailContract.WordUserNoteView) mView).stickyView(response);
                        }
                    }

                    @Override
                    public void onSuccess(Object bean) {

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                }));
    }

    @Override
    public void changeLikeState(String group_id, String type, Map<String, Object> map) {
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance()
                .doRequest(mModel.changeLikeState(group_id, type, map), new RxObserverListener<Object>() {
                    // The response is ignored. The loading dialog is the only visible sign of this
                    // request.
                    @Override
                    public void onSuccess(Object bean) {
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (mView != null) {
                            mView.dismissDialog();
                        }
                    }
                }));
    }

    @Override
    public void getCollinsWord(Map<String, Object> map, int index) {
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance()
                .doRequest(mModel.getCollinsWord(map), new RxObserverListener<CollinsWordBean>() {
                    @Override
                    public void onSuccess(CollinsWordBean bean) {
                        // index is the enclosing call's parameter captured by this listener. With
                        // overlapping requests, each result reports the index its own call was
                        // started with.
                        if (mView instanceof WordDetailContract.CollinsWordView) {
                            ((WordDetailContract.CollinsWordView) mView).getCollinsWordView(bean, index);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (mView != null) {
                            mView.dismissDialog();
                        }
                    }
                }));
    }

    @Override
    public void pollingQuestion(Map<String, String> map) {
        // Fire-and-forget: no dialog is shown and the success result is discarded.
        rxManager.addObserver(RetrofitManager.getInstance()
                .doRequest(mModel.pollingQuestion(map), new RxObserverListener<Object>() {
                    @Override
                    public void onSuccess(Object bean) {
                    }
                }));
    }

    @Override
    public void setWordCollectStatus(final int node_id, final String op) {
        mView.showLoadingDialog();
        // The request object is built before subscribing because the model takes a whole
        // WordCollectModel rather than a map.
        WordCollectModel data = new WordCollectModel();
        // The list gets exactly one entry, the given node_id, so each call changes the status of
        // one item only.
        data.node_id_list.add(node_id);
        data.op = op;

        rxManager.addObserver(RetrofitManager.getInstance()
                .doRequest(mModel.setWordCollectStatus(data), new RxObserverListener<Object>() {
                    @Override
                    public void onSuccess(Object bean) {
                        if (mView instanceof WordDetailContract.WordNewDetailView) {
                            // The status comes from op, not from the response. For example, op
                            // "collect" reports 1, and any other value, including null, reports 0.
                            // Calling equals on the literal avoids a NullPointerException when op
                            // is null.
                            if ("collect".equals(op)) {
                                ((WordDetailContract.WordNewDetailView) mView).setCollectStatusSuccess(1);
                            } else {
                                ((WordDetailContract.WordNewDetailView) mView).setCollectStatusSuccess(0);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (mView != null) {
                            mView.dismissDialog();
                        }
                    }
                }));
    }
}
