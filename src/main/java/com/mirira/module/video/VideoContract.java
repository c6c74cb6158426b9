/*
 * Declares the contract for the video module. Separate view interfaces handle the video list,
 * video and lesson detail, live lessons and the course list, so one presenter can serve any of
 * these screens. The Model exposes one Observable per endpoint, and the Presenter starts each
 * request. For the two like actions, the Presenter is given the widgets and the data item to
 * update directly, with no view callback.
 */
package com.mirira.module.video;

import android.widget.ImageView;
import android.widget.TextView;

import com.mirafen.lib_common_ui.base.BaseModel;
import com.mirafen.lib_common_ui.base.BasePresenter;
import com.mirafen.lib_common_ui.base.IBaseView;
import com.mirafen.lib_network.base.BaseHttpResponse;
import com.mirira.bean.RecommendCourseLessonBean;
import com.mirira.bean.VideoCourseBean;
import com.mirira.bean.VideoDetailBean;
import com.mirira.bean.VideoInfoBean;
import com.mirira.bean.VideoLiveBean;
import com.mirira.bean.VideoPraiseBean;
import com.mirira.bean.dto.ListDTO;
import com.mirira.bean.dto.VideoDTO;

import io.reactivex.Observable;

import java.util.Map;

public interface VideoContract {

    interface VideoListView extends IBaseView {
        void showVideoList(VideoDTO videoDTO);
    }

    /**
     * Both the video detail and the lesson detail responses arrive through this interface; they
     * differ only in which method is called.
     */
    interface VideoDetailView extends IBaseView {
        void showVideoDetail(VideoDetailBean data);

        void showLessonDetail(VideoDetailBean data);
    }

    interface VideoLiveView extends IBaseView {
        void showVideoLive(VideoLiveBean videoLiveBean);

    }

    interface VideoCourseLiveView extends IBaseView {
        void getVideoCourseView(ListDTO<VideoCourseBean> videoCourseBean);

    }

    abstract class Presenter extends BasePresenter<IBaseView, Model> {
        public abstract void getVideoList(Map<String, Object> param);

        public abstract void getVideoDetail(Map<String, Object> param);

        /**
         * The passed TextView, ImageView and VideoInfoBean are updated in place when the request
         * succeeds, so they must stay valid until the response arrives.
         */
        public abstract void videoPraise(Map<String, Object> param, TextView tvCount, ImageView ivIcon, VideoInfoBean data);

        /**
         * This parameter is typed Map<String, String>, while the matching Model method takes
         * Map<String, Object>, so the implementation has to cast between the two.
         */
        public abstract void courseLessons(Map<String, String> param);

        public abstract void getVideoCourse();

        public abstract void getCourseLesson(Map<String, Object> param);

        public abstract void courseLessonThumb(Map<String, Object> param, TextView tvCount, ImageView ivObject, VideoInfoBean data);
    }

    /**
     * The model methods have package-private access, so only classes in this package, such as
     * VideoPresenter, can call them.
     */
    abstract class Model<API> extends BaseModel<API> {
        abstract Observable<BaseHttpResponse<VideoDTO>> getVideoList(Map<String, Object> param);

        abstract Observable<BaseHttpResponse<VideoPraiseBean>> videoPraise(Map<String, Object> param);

        abstract Observable<BaseHttpResponse<VideoDetailBean>> getVideoDetail(Map<String, Object> param);

        abstract Observable<BaseHttpResponse<VideoLiveBean>> courseLessons(Map<String, Object> param);

        abstract Observable<BaseHttpResponse<ListDTO<VideoCourseBean>>> getVideoCourse();

        abstract Observable<BaseHttpResponse<VideoDetailBean>> getCourseLesson(Map<String, Object> param);

        abstract Observable<BaseHttpResponse<RecommendCourseLessonBean>> courseLessonThumb(Map<String, Object> param);

    }
}
