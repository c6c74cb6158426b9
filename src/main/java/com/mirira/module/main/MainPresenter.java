/*
 * Backs the home screens. It fetches subjects, wheel entries, featured courses and per-subject
 * course lists, and forwards each to whichever of FirstPageView or FirstPageRecommendVideoView is
 * attached. It also uploads statistics and coordinates without telling the view, and implements
 * press-back-twice to exit. Requests go through mModel and RetrofitManager.doRequest, with each
 * subscription registered in rxManager. exitTime is the only state the presenter holds itself;
 * statistics live in QjyApp, and their log is cleared after an upload completes.
 */
package com.mirira.module.main;

import android.app.Activity;
import android.widget.Toast;

import com.mirafen.lib_base.utils.ActivityUtils;
import com.mirafen.lib_network.RetrofitManager;
import com.mirafen.lib_network.rx.RxObserverListener;
import com.mirira.application.QjyApp;
import com.mirira.bean.FirstWheelBean;
import com.mirira.bean.SubjectBean;
import com.mirira.bean.VideoCourseBean;
import com.mirira.bean.dto.DataStatisticsBean;
import com.mirira.bean.dto.ListDTO;

import java.util.Map;

public class MainPresenter extends MainContract.Presenter {
    /**
     * Time of the last prompting press, in epoch milliseconds. It starts at 0, so the first press
     * always shows the toast.
     */
    private long exitTime;

    /**
     * A press more than 2000 ms after the last prompt shows the toast and restarts the window; a
     * press within it, including exactly 2000 ms, exits. For example, a prompt at 10000 and a
     * press at 11500 give 1500, so the app exits. A press at 12500 gives 2500, so the toast shows
     * again and exitTime becomes 12500.
     */
    @Override
    public void exitAppAfterTwice(Activity context) {
        if (System.currentTimeMillis() - exitTime > 2000) {
            Toast.makeText(context, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            // The statistics key is set to out and passed to QjyApp.put before finishAll and
            // System.exit, so this happens while the process is still running.
            QjyApp.currentStatisticsKey = "out";
            QjyApp.put("out");
            ActivityUtils.get().finishAll();
            // Ends the process once all activities are finished, so nothing after this call runs.
            System.exit(0);
        }
    }

    /**
     * The response is ignored. The buffered log in QjyApp's statistics data is cleared in
     * onComplete rather than onSuccess.
     */
    @Override
    public void uploadStatisticData(DataStatisticsBean dataStatisticsBean) {
        rxManager.addObserver(RetrofitManager.getInstance()
                .doRequest(mModel.uploadStatisticData(dataStatisticsBean), new RxObserverListener<Object>() {
                    @Override
                    public void onSuccess(Object bean) {
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        QjyApp.getStatisticsData().log.clear();
                    }
                }));
    }

    /**
     * The response is ignored, and no view is notified in either callback.
     */
    @Override
    public void uploadCoordinate(Map<String, Object> map) {
        rxManager.addObserver(RetrofitManager.getInstance()
                .doRequest(mModel.uploadCoordinate(map), new RxObserverListener<Object>() {
                    @Override
                    public void onSuccess(Object bean) {

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                }));
    }

    /**
     * Shows no dialog; the subject list reaches only a FirstPageRecommendVideoView.
     */
    @Override
    public void getGoodsCourseSubjects() {
        rxManager.addObserver(RetrofitManager.getInstance()
                .doRequest(mModel.getGoodsCourseSubjects(), new RxObserverListener<ListDTO<SubjectBean>>() {
                    @Override
                    public void onSuccess(ListDTO<SubjectBean> bean) {
                        if (mView instanceof MainContract.FirstPageRecommendVideoView) {
                            ((MainContract.FirstPageRecommendVideoView) mView).getCourseSubjectsView(bean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                }));
    }

    /**
     * Shows no dialog; the wheel list reaches only a FirstPageView.
     */
    @Override
    public void getIndexWheelList() {
        rxManager.addObserver(RetrofitManager.getInstance()
                .doRequest(mModel.getIndexWheelList(), new RxObserverListener<ListDTO<FirstWheelBean>>() {
                    @Override
                    public void onSuccess(ListDTO<FirstWheelBean> bean) {
                        if (mView instanceof MainContract.FirstPageView) {
                            ((MainContract.FirstPageView) mView).getIndexWheelListView(bean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                }));
    }

    /**
     * Shows no dialog; the featured courses reach only a FirstPageView.
     */
    @Override
    public void getIndexFeaturedCourse() {
        rxManager.addObserver(RetrofitManager.getInstance()
                .doRequest(mModel.getIndexFeaturedCourse(), new RxObserverListener<ListDTO<VideoCourseBean>>() {
                    @Override
                    public void onSuccess(ListDTO<VideoCourseBean> bean) {
                        if (mView instanceof MainContract.FirstPageView) {
                            ((MainContract.FirstPageView) mView).getIndexFeaturedCourseView(bean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                }));
    }

    /**
     * The only call here that shows a loading dialog. showLoadingDialog is called without a null
     * check, so the view must be attached when this is called, while onComplete re-checks mView
     * before dismissing.
     */
    @Override
    public void getGoodsCourseListBySubject(Map<String, Object> map) {
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance()
                .doRequest(mModel.getGoodsCourseListBySubject(map), new RxObserverListener<ListDTO<VideoCourseBean>>() {
                    @Override
                    public void onSuccess(ListDTO<VideoCourseBean> bean) {
                        if (mView instanceof MainContract.FirstPageRecommendVideoView) {
                            ((MainContract.FirstPageRecommendVideoView) mView).getCourseListBySubjectView(bean);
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
