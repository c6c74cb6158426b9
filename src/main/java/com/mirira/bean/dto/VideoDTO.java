/*
 * Holds a page of VideoInfoBean entries with total item and page counts.
 */
package com.mirira.bean.dto;

import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirira.bean.VideoInfoBean;

import java.util.List;

/**
 * description: 单词视频
 */
public class VideoDTO extends BaseBean {
    public List<VideoInfoBean> list;
    public int total;
    public int total_page;
}
