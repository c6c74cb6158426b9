/*
 * Data for a video detail page: the main video, related and recommended lists, and a lesson, all
 * typed as VideoInfoBean.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

import java.util.List;

public class VideoDetailBean extends BaseBean {


    public VideoInfoBean video_info;
    public List<VideoInfoBean> relations;
    public List<VideoInfoBean> recommend_list;
    public VideoInfoBean lesson;

}
