/*
 * Runs the video module's requests through RetrofitManager and sends each result either to a
 * matching VideoContract view interface or, for the two like actions, straight to the widgets
 * passed in. Here the value returned by doRequest is not handed to an rxManager as the store
 * presenter does. The list, detail, live lesson, course and lesson requests show a loading dialog
 * and close it in onComplete. The like requests show no dialog.
 */
package com.mirira.module.video;

import android.widget.ImageView;
import android.widget.TextView;

import com.mirafen.lib_network.RetrofitManager;
import com.mirafen.lib_network.rx.RxObserverListener;
import com.mirira.R;
import com.mirira.bean.RecommendCourseLessonBean;
import com.mirira.bean.VideoCourseBean;
import com.mirira.bean.VideoDetailBean;
import com.mirira.bean.VideoInfoBean;
import com.mirira.bean.VideoLiveBean;
import com.mirira.bean.VideoPraiseBean;
import com.mirira.bean.dto.ListDTO;
import com.mirira.bean.dto.VideoDTO;

import java.util.Map;

public class VideoPresenter extends VideoContract.Presenter {

    @Override
    public void getVideoList(Map<String, Object> param) {
        mView.showLoadingDialog();
        // The success check on VideoListView lets a view that implements only another
        // VideoContract interface ignore this result.
        RetrofitManager.getInstance().doRequest(mModel.getVideoList(param), new RxObserverListener<VideoDTO>() {
            @Override
            public void onSuccess(VideoDTO videoDTO) {
                if (mView instanceof VideoContract.VideoListView) {
                    ((VideoContract.VideoListView) mView).showVideoList(videoDTO);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (mView != null) {
                    mView.dismissDialog();
                }
            }
        });

    }

    @Override
    public void getVideoDetail(Map<String, Object> param) {
        mView.showLoadingDialog();
        RetrofitManager.getInstance().doRequest(mModel.getVideoDetail(param), new RxObserverListener<VideoDetailBean>() {
            @Override
            public void onSuccess(VideoDetailBean bean) {
                if (mView instanceof VideoContract.VideoDetailView) {
                    ((VideoContract.VideoDetailView) mView).showVideoDetail(bean);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (mView != null) {
                    mView.dismissDialog();
                }
            }
        });
    }

    @Override
    public void videoPraise(Map<String, Object> param, TextView tvCount, ImageView ivIcon, VideoInfoBean data) {
        // The widgets change only after the server answers. If the response is null or lacks
        // video_info, nothing is updated.
        RetrofitManager.getInstance().doRequest(mModel.videoPraise(param), new RxObserverListener<VideoPraiseBean>() {
            @Override
            public void onSuccess(VideoPraiseBean bean) {
                String op = (String) param.get("op");
                if (bean != null && bean.video_info != null) {
                    tvCount.setText("" + bean.video_info.thumbs_up_count);
                    // The icon and flag follow the requested op, not a value from the server. For
                    // example, op "up" with a returned count of 12 shows "12", the coloured icon
                    // and have_thumbs_up 1. Any other op, or a missing one, shows the grey icon
                    // and sets the flag to 0.
                    if ("up".equals(op)) {
                        ivIcon.setImageResource(R.mipmap.icon_video_praise);
                        data.have_thumbs_up = 1;
                    } else {
                        ivIcon.setImageResource(R.mipmap.icon_video_praise_gray);
                        data.have_thumbs_up = 0;
                    }
                }
            }
        });
    }

    @Override
    public void courseLessons(Map<String, String> param) {
        mView.showLoadingDialog();
        // The raw (Map) cast in between is needed because Map<String, String> cannot be cast
        // directly to Map<String, Object>. The same map object is passed on without copying.
        RetrofitManager.getInstance().doRequest(mModel.courseLessons((Map<String, Object>) (Map) param), new RxObserverListener<VideoLiveBean>() {
            @Override
            public void onSuccess(VideoLiveBean videoLiveBean) {
                if (mView instanceof VideoContract.VideoLiveView) {
                    ((VideoContract.VideoLiveView) mView).showVideoLive(videoLiveBean);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (mView != null) {
                    mView.dismissDialog();
                }
            }
        });
    }

    @Override
    public void getVideoCourse() {
        mView.showLoadingDialog();
        RetrofitManager.getInstance().doRequest(mModel.getVideoCourse(), new RxObserverListener<ListDTO<VideoCourseBean>>() {
            @Override
            public void onSuccess(ListDTO<VideoCourseBean> videoCourseBean) {
                if (mView instanceof VideoContract.VideoCourseLiveView) {
                    ((VideoContract.VideoCourseLiveView) mView).getVideoCourseView(videoCourseBean);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (mView != null) {
                    mView.dismissDialog();
                }
            }
        });
    }

    @Override
    public void getCourseLesson(Map<String, Object> param) {
        mView.showLoadingDialog();
        // This uses the same VideoDetailView as getVideoDetail but calls showLessonDetail, so the
        // view can tell a lesson response from a video response.
        RetrofitManager.getInstance().doRequest(mModel.getCourseLesson(param), new RxObserverListener<VideoDetailBean>() {
            @Override
            public void onSuccess(VideoDetailBean bean) {
                if (mView instanceof VideoContract.VideoDetailView) {
                    ((VideoContract.VideoDetailView) mView).showLessonDetail(bean);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (mView != null) {
                    mView.dismissDialog();
                }
            }
        });
    }

    @Override
    public void courseLessonThumb(Map<String, Object> param, TextView tvCount, ImageView ivIcon, VideoInfoBean data) {
        RetrofitManager.getInstance().doRequest(mModel.courseLessonThumb(param), new RxObserverListener<RecommendCourseLessonBean>() {
            @Override
            public void onSuccess(RecommendCourseLessonBean bean) {
                // The direction is read from the "type" key, whereas videoPraise reads "op", so
                // callers must put "up" under "type" here to get the liked state.
                String type = (String) param.get("type");
                if (bean != null) {
                    // The count shown comes from bean.number in the response, so it shows the
                    // server's total rather than a value counted up locally.
                    tvCount.setText("" + bean.number);
                    if ("up".equals(type)) {
                        ivIcon.setImageResource(R.mipmap.icon_video_praise);
                        data.thumbed = 1;
                    } else {
                        ivIcon.setImageResource(R.mipmap.icon_video_praise_gray);
                        data.thumbed = 0;
                    }
                }
            }
        });
    }
}
