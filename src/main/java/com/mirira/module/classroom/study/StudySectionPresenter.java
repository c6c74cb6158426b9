/*
 * Drives the study-section exercise flow. Each public method asks the model for an Observable,
 * passes it with a callback to RetrofitManager.doRequest, and registers the result with rxManager.
 * Callbacks reach the view only after an instanceof check on mView, so a view that implements only
 * part of StudySectionContract gets no callback. Methods that open a loading dialog close it in
 * onComplete. The three submit methods post a wrong-word-list refresh event on the EventBus after
 * success. Every start or retry method reports through the same exerciseStart callback.
 */
package com.mirira.module.classroom.study;

import com.mirafen.lib_base.bean.ErrorBean;
import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirafen.lib_network.RetrofitManager;
import com.mirafen.lib_network.rx.RxObserverListener;
import com.mirira.bean.ExerciseResultBean;
import com.mirira.bean.ExerciseToCBean;
import com.mirira.bean.RequestExerciseBodyBean;
import com.mirira.bean.StudySectionBean;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class StudySectionPresenter extends StudySectionContract.Presenter {
    /**
     * Loads the exercise list for one book section without a loading dialog. No error callback is
     * overridden, so failures get only what the base RxObserverListener does.
     */
    @Override
    public void getExerciseLists(Integer book_id, Integer section_id) {
        rxManager.addObserver(
                RetrofitManager
                        .getInstance()
                        .doRequest(mModel.getExerciseLists(book_id, section_id),
                                new RxObserverListener<StudySectionBean>() {
                                    @Override
                                    public void onSuccess(StudySectionBean bean) {
                                        // instanceof is false for a null mView, so this check also
                                        // skips the update when no view is attached.
                                        if (mView instanceof StudySectionContract.View) {
                                            ((StudySectionContract.View) mView).setSectionView(bean);
                                        }
                                    }
                                }));
    }

    /**
     * Starts an exercise and passes the body map to the model unchanged. The loading dialog opened
     * here is closed only in onComplete.
     */
    @Override
    public void getExerciseStart(Integer exercise_id, Map<String, Integer> body) {
        mView.showLoadingDialog();
        rxManager.addObserver(
                RetrofitManager
                        .getInstance()
                        .doRequest(mModel.getTestStart(exercise_id, body),
                                new RxObserverListener<ExerciseToCBean>() {
                                    @Override
                                    public void onSuccess(ExerciseToCBean bean) {
                                        if (mView instanceof StudySectionContract.View) {
                                            ((StudySectionContract.View) mView).exerciseStart(bean);
                                        }
                                    }

                                    @Override
                                    public void onComplete() {
                                        super.onComplete();
                                        mView.hideLoading();
                                    }

                                    @Override
                                    public void onBusinessError(ErrorBean bean) {
                                        // Business errors go through the base handler first and
                                        // then reach the view as error(). The submit methods
                                        // differ: they report through ErrorView.errorView().
                                        super.onBusinessError(bean);
                                        if (mView instanceof StudySectionContract.View) {
                                            ((StudySectionContract.View) mView).error();
                                        }
                                    }
                                }));
    }

    /**
     * Submits a test result for the given id. The payload o is an untyped object passed straight
     * to the model, and the response body is ignored; a success only triggers the view callback
     * and the refresh event.
     */
    @Override
    public void commitTestResult(Integer id, Object o) {
        mView.showLoadingDialog();
        rxManager.addObserver(
                RetrofitManager
                        .getInstance()
                        .doRequest(mModel.commitTestResult(id, o),
                                new RxObserverListener<Object>() {
                                    @Override
                                    public void onSuccess(Object bean) {
                                        // The refresh event below is posted whether or not mView
                                        // is a StudySectionContract.View, so the wrong-word list
                                        // is told to refresh even when no view receives
                                        // commitTestResult().
                                        if (mView instanceof StudySectionContract.View) {
                                            ((StudySectionContract.View) mView).commitTestResult();
                                        }
                                        //提交成功，通知错词本刷新页面
                                        EventBus.getDefault().post(new BaseBean("event_refresh_wrong_word_list"));
                                    }

                                    @Override
                                    public void onComplete() {
                                        super.onComplete();
                                        mView.hideLoading();
                                    }

                                    @Override
                                    public void onBusinessError(ErrorBean bean) {
                                        super.onBusinessError(bean);
                                        // Submit failures are reported through the separate
                                        // ErrorView interface, so a view that implements only View
                                        // gets no error callback here.
                                        if (mView instanceof StudySectionContract.ErrorView) {
                                            ((StudySectionContract.ErrorView) mView).errorView();
                                        }
                                    }
                                }));
    }

    /**
     * Follows the same flow as commitTestResult, with an extra type value forwarded to the model.
     * Success reuses the view's commitTestResult() and posts the same refresh event.
     */
    @Override
    public void commitTestConsolidateResult(Integer id, Integer type, Object o) {
        mView.showLoadingDialog();
        rxManager.addObserver(
                RetrofitManager
                        .getInstance()
                        .doRequest(mModel.commitTestConsolidateResult(id, type, o),
                                new RxObserverListener<Object>() {
                                    @Override
                                    public void onSuccess(Object bean) {
                                        if (mView instanceof StudySectionContract.View) {
                                            ((StudySectionContract.View) mView).commitTestResult();
                                        }
                                        //提交成功，通知错词本刷新页面
                                        EventBus.getDefault().post(new BaseBean("event_refresh_wrong_word_list"));
                                    }

                                    @Override
                                    public void onComplete() {
                                        super.onComplete();
                                        mView.hideLoading();
                                    }

                                    @Override
                                    public void onBusinessError(ErrorBean bean) {
                                        super.onBusinessError(bean);
                                        if (mView instanceof StudySectionContract.ErrorView) {
                                            ((StudySectionContract.ErrorView) mView).errorView();
                                        }
                                    }
                                }));
    }

    /**
     * Starts a consolidation test. This listener overrides no business-error callback, so, unlike
     * getExerciseStart, it never invokes the view's error().
     */
    @Override
    public void getTestStartConsolidate(Integer type, Map<String, Integer> map) {
        mView.showLoadingDialog();
        rxManager.addObserver(
                RetrofitManager
                        .getInstance()
                        .doRequest(mModel.getTestStartConsolidate(type, map),
                                new RxObserverListener<ExerciseToCBean>() {
                                    @Override
                                    public void onSuccess(ExerciseToCBean bean) {
                                        if (mView instanceof StudySectionContract.View) {
                                            ((StudySectionContract.View) mView).exerciseStart(bean);
                                        }
                                    }

                                    @Override
                                    public void onComplete() {
                                        super.onComplete();
                                        mView.hideLoading();
                                    }
                                }));
    }

    /**
     * Starts a review test from a request body bean and reports through exerciseStart like the
     * other start methods. Errors are left to the base listener.
     */
    @Override
    public void getReviewStartTest(RequestExerciseBodyBean bean) {
        mView.showLoadingDialog();
        rxManager.addObserver(
                RetrofitManager
                        .getInstance()
                        .doRequest(mModel.getReviewStartTest(bean),
                                new RxObserverListener<ExerciseToCBean>() {
                                    @Override
                                    public void onSuccess(ExerciseToCBean bean) {
                                        if (mView instanceof StudySectionContract.View) {
                                            ((StudySectionContract.View) mView).exerciseStart(bean);
                                        }
                                    }

                                    @Override
                                    public void onComplete() {
                                        super.onComplete();
                                        mView.hideLoading();
                                    }
                                }));
    }

    /**
     * Submits a review test. Unlike the other submit methods, it passes the parsed
     * ExerciseResultBean on to the view.
     */
    @Override
    public void commitReviewTest(Object o) {
        mView.showLoadingDialog();
        rxManager.addObserver(
                RetrofitManager
                        .getInstance()
                        .doRequest(mModel.commitReviewTest(o),
                                new RxObserverListener<ExerciseResultBean>() {
                                    @Override
                                    public void onSuccess(ExerciseResultBean bean) {
                                        if (mView instanceof StudySectionContract.View) {
                                            ((StudySectionContract.View) mView).commitReviewTest(bean);
                                        }
                                        //提交成功，通知错词本刷新页面
                                        EventBus.getDefault().post(new BaseBean("event_refresh_wrong_word_list"));
                                    }

                                    @Override
                                    public void onComplete() {
                                        super.onComplete();
                                        mView.hideLoading();
                                    }

                                    @Override
                                    public void onBusinessError(ErrorBean bean) {
                                        super.onBusinessError(bean);
                                        if (mView instanceof StudySectionContract.ErrorView) {
                                            ((StudySectionContract.ErrorView) mView).errorView();
                                        }
                                    }
                                }));
    }

    /**
     * Retries a review with form_key. It shows no loading dialog, so onComplete has nothing to
     * hide.
     */
    @Override
    public void getReviewTryAgain(Object form_key) {
        rxManager.addObserver(
                RetrofitManager
                        .getInstance()
                        .doRequest(mModel.getReviewTryAgain(form_key),
                                new RxObserverListener<ExerciseToCBean>() {
                                    @Override
                                    public void onSuccess(ExerciseToCBean bean) {
                                        // A retry reaches the view through the same exerciseStart
                                        // callback as a fresh start.
                                        if (mView instanceof StudySectionContract.View) {
                                            ((StudySectionContract.View) mView).exerciseStart(bean);
                                        }
                                    }

                                }));
    }

    /**
     * Sends a polling request whose response is discarded; nothing reaches the view on success or
     * on error.
     */
    @Override
    public void pollingQuestion(Map<String, String> map) {
        rxManager.addObserver(
                RetrofitManager
                        .getInstance()
                        .doRequest(mModel.pollingQuestion(map),
                                new RxObserverListener<Object>() {
                                    @Override
                                    public void onSuccess(Object bean) {
                                    }

                                }));
    }
}
