package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

public class VideoPraiseBean extends BaseBean {


    public VideoInfoBean video_info;

    /**
     * A separate nested class that holds only thumbs_up_count, not com.mirira.bean.VideoInfoBean.
     */
    public static class VideoInfoBean {

        public int thumbs_up_count;
    }
}
