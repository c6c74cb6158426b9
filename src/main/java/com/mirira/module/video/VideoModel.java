/*
 * Implements the video model on the ApiService. Each method with parameters converts its map into
 * a request body with RequestBodyUtil and forwards it to the matching ApiService call, returning
 * that Observable unchanged. No transformation or error handling happens here.
 */
package com.mirira.module.video;

import com.mirafen.lib_network.base.BaseHttpResponse;
import com.mirafen.lib_network.utils.RequestBodyUtil;
import com.mirira.api.ApiService;
import com.mirira.bean.RecommendCourseLessonBean;
import com.mirira.bean.VideoCourseBean;
import com.mirira.bean.VideoDetailBean;
import com.mirira.bean.VideoLiveBean;
import com.mirira.bean.VideoPraiseBean;
import com.mirira.bean.dto.ListDTO;
import com.mirira.bean.dto.VideoDTO;

import io.reactivex.Observable;

import java.util.Map;

public class VideoModel extends VideoContract.Model<ApiService> {

    @Override
    Observable<BaseHttpResponse<VideoDTO>> getVideoList(Map<String, Object> param) {
        return getApiService().getVideoList(RequestBodyUtil.getRequestBody(param));
    }

    @Override
    Observable<BaseHttpResponse<VideoDetailBean>> getVideoDetail(Map<String, Object> param) {
        return getApiService().getVideoDetail(RequestBodyUtil.getRequestBody(param));
    }

    @Override
    Observable<BaseHttpResponse<VideoPraiseBean>> videoPraise(Map<String, Object> param) {
        return getApiService().videoPraise(RequestBodyUtil.getRequestBody(param));
    }

    @Override
    Observable<BaseHttpResponse<VideoLiveBean>> courseLessons(Map<String, Object> param) {
        return getApiService().courseLessons(RequestBodyUtil.getRequestBody(param));
    }

    /**
     * The course list call takes no parameters, so no request body is built; the ApiService method
     * it calls is named getVideoCourseList rather than getVideoCourse.
     */
    @Override
    Observable<BaseHttpResponse<ListDTO<VideoCourseBean>>> getVideoCourse() {
        return getApiService().getVideoCourseList();
    }

    @Override
    Observable<BaseHttpResponse<VideoDetailBean>> getCourseLesson(Map<String, Object> param) {
        return getApiService().getCourseLesson(RequestBodyUtil.getRequestBody(param));
    }

    @Override
    Observable<BaseHttpResponse<RecommendCourseLessonBean>> courseLessonThumb(Map<String, Object> param) {
        // Its response type is RecommendCourseLessonBean, and VideoPresenter reads the new like
        // count from that bean's number field.
        return getApiService().courseLessonThumb(RequestBodyUtil.getRequestBody(param));
    }

}
