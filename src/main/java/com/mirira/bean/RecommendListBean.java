/*
 * Holds one page of video entries together with an overall item count and page count.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

import java.util.List;

public class RecommendListBean extends BaseBean {

    public int total;
    public int total_page;
    public List<ListBean> list;


    /**
     * One video row: category id and title, cover, play count, duration, like flag and count,
     * description, publish time and video id.
     */
    public static class ListBean extends BaseBean {

        public int video_category_id;
        public String video_category_id_title;
        public String cover;
        public int play_count;
        public int duration;
        public int have_thumbs_up;
        public String description;
        public String published_at;
        public String title;
        public int id;
        public int thumbs_up_count;
        public String video_id;

    }
}
