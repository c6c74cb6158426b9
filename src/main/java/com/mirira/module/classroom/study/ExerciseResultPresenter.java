/*
 * Runs the exercise-result requests and hands each result to whichever view is attached.
 * getTestResult shows a loading dialog, and on success it flattens the result's errors, not-done
 * and phonics lists into one grouped list through createBean, then gives the view both the raw
 * result and that list. The other three methods show no loading and call the view only when it
 * implements the matching contract interface, so a view of the other kind gets no callback.
 */
package com.mirira.module.classroom.study;

import com.mirafen.lib_network.RetrofitManager;
import com.mirafen.lib_network.rx.RxObserverListener;
import com.mirira.bean.ExerciseAllListBean;
import com.mirira.bean.ExerciseResultBean;
import com.mirira.bean.ShareInfoBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 *     desc  : 答题结果-Presenter层
 * </pre>
 */
@SuppressWarnings("all")
public class ExerciseResultPresenter extends ExerciseResultContract.Presenter {

    @Override
    public void getTestResult(Integer id) {
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(
                mModel.getTestResult(id),
                new RxObserverListener<ExerciseResultBean>() {
                    @Override
                    public void onSuccess(ExerciseResultBean data) {
                        // A view that is not an ExerciseResultContract.View gets no result, but
                        // hideLoading still runs in onComplete.
                        if (mView instanceof ExerciseResultContract.View) {
                            List<ExerciseAllListBean> list = new ArrayList<>();
                            // Groups are appended in the order errors, not done, phonics, with
                            // answr codes 1, 3, 2, and a null or empty group adds nothing. For
                            // example, 2 errors and 1 phonics entry give header(1, count 2), two
                            // items, header(2, count 1), one item.
                            if (data.result.errors != null && data.result.errors.size() != 0) {
                                createBean(data.result.errors, list, 1);
                            }
                            if (data.result.not_done != null && data.result.not_done.size() != 0) {
                                createBean(data.result.not_done, list, 3);
                            }
                            if (data.result.phonics != null && data.result.phonics.size() != 0) {
                                createBean(data.result.phonics, list, 2);
                            }
                            ((ExerciseResultContract.View) mView).getTestResult(data, list);
                            ((ExerciseResultContract.View) mView).getTestNewResult(data);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Runs on completion whether or not the view implements
                        // ExerciseResultContract.View.
                        mView.hideLoading();
                    }
                }
        ));
    }

    @Override
    public void getExchangePoint(Map<String, Object> map) {
        // No loading dialog is shown for this request.
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(
                mModel.getExchangePoint(map),
                new RxObserverListener<ExerciseResultBean.PointInfoBean>() {
                    @Override
                    public void onSuccess(ExerciseResultBean.PointInfoBean data) {
                        if (mView instanceof ExerciseResultContract.View) {
                            ((ExerciseResultContract.View) mView).getExchangePoint(data);
                        }
                    }
                }

        ));
    }

    @Override
    public void getShareInfo(Map<String, Object> map) {
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(
                mModel.getShareInfo(map),
                new RxObserverListener<ShareInfoBean>() {
                    @Override
                    public void onSuccess(ShareInfoBean data) {
                        if (mView instanceof ExerciseResultContract.View) {
                            ((ExerciseResultContract.View) mView).getShareInfo(data);
                        }
                    }
                }

        ));
    }


    @Override
    public void collectTestWord(Map<String, Object> map) {
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(
                mModel.collectTestWord(map),
                new RxObserverListener<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        // Only a CollectView is notified, and the response body itself is ignored.
                        if (mView instanceof ExerciseResultContract.CollectView) {
                            ((ExerciseResultContract.CollectView) mView).collectWrongWord();
                        }
                    }
                }
        ));
    }

    /**
     * Appends one group to list: a header entry with type 1, whose exerciseType is the answr code
     * and whose count is the group size, then one type 2 item per element carrying its word
     * fields. A null group adds nothing, and an empty one still adds a header with count 0.
     */
    public void createBean(List<ExerciseAllListBean> errors, List<ExerciseAllListBean> list, int answr) {
        if (errors == null) {
            return;
        }
        ExerciseAllListBean errorBean = new ExerciseAllListBean();
        errorBean.type = 1;
        // An answr value outside 1 to 3 leaves exerciseType at the value a new ExerciseAllListBean
        // starts with.
        if (answr == 1) {
            errorBean.exerciseType = 1;
        } else if (answr == 2) {
            errorBean.exerciseType = 2;
        } else if (answr == 3) {
            errorBean.exerciseType = 3;
        }
        errorBean.count = errors.size();
        list.add(errorBean);
        for (int i = 0; i < errors.size(); i++) {
            // Each item is a new object, and only the fields listed below are copied into it.
            // Every item gets exerciseType 1 whatever answr was.
            ExerciseAllListBean errorBean1 = new ExerciseAllListBean();
            ExerciseAllListBean errors1 = errors.get(i);
            errorBean1.id = errors1.id;
            errorBean1.type = 2;
            errorBean1.exerciseType = 1;
            errorBean1.definition = errors1.definition;
            errorBean1.book_id = errors1.book_id;
            errorBean1.entry = errors1.entry;
            errorBean1.main_definition = errors1.main_definition;
            errorBean1.entry_id = errors1.entry_id;
            errorBean1.part_of_speech = errors1.part_of_speech;
            errorBean1.section_id = errors1.section_id;
            list.add(errorBean1);
        }
    }
}
