/*
 * Sends the recommended-course requests and routes each success to whichever view type can accept
 * it. None of these calls shows or hides a loading dialog, and none overrides error handling, so
 * failures fall to RxObserverListener's defaults. A presenter instance holds a single mView, so
 * lesson and thumbs-up results are delivered only when that view also implements LessonView.
 */
package com.mirira.module.classroom.recommend;

import com.mirafen.lib_network.RetrofitManager;
import com.mirafen.lib_network.rx.RxObserverListener;
import com.mirira.bean.RecommendCourseBean;
import com.mirira.bean.RecommendCourseLessonBean;

import java.util.Map;

public class RecommendCoursePresenter extends RecommendCourseContract.Presenter
{
    @Override
    public void getRecommendList(Map<String, Object> data)
    {
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getRecommendList(data), new RxObserverListener<RecommendCourseBean>() {
            @Override
            public void onSuccess(RecommendCourseBean recommendCourseBean)
            {
                // The instanceof test is false when mView is null, so delivery is skipped in that
                // case.
                if (mView instanceof RecommendCourseContract.View) {
                    mView.getRecommendList(recommendCourseBean);
                }
            }
        }));
    }

    @Override
    public void getCourseLessons(Map<String, Object> data)
    {
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getCourseLessons(data), new RxObserverListener<RecommendCourseLessonBean>() {
            @Override
            public void onSuccess(RecommendCourseLessonBean recommendCourseLessonBean)
            {
                // A view that implements only View never receives lesson results; after this check
                // the cast below cannot fail.
                if (mView instanceof RecommendCourseContract.LessonView) {
                    ((RecommendCourseContract.LessonView) mView).getCourseLessons(recommendCourseLessonBean);
                }
            }
        }));
    }

    @Override
    public void courseLessonThumb(Map<String, Object> data)
    {
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.courseLessonThumb(data), new RxObserverListener<RecommendCourseLessonBean>() {
            @Override
            public void onSuccess(RecommendCourseLessonBean recommendCourseLessonBean)
            {
                // Only the number field of the response is passed on, and the view receives it as
                // its is_thumbs value.
                if (mView instanceof RecommendCourseContract.LessonView) {
                    ((RecommendCourseContract.LessonView) mView).courseLessonThumb(recommendCourseLessonBean.number);
                }
            }
        }));
    }
}
