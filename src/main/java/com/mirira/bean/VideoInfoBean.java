/*
 * One video's metadata: ids, title, cover, description, duration, category, publish time, play and
 * thumbs-up counts each paired with an _init field, and two thumbs-up flags for the current user.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

public class VideoInfoBean extends BaseBean {

    public int id;
    public String video_id;
    public String title;
    public String cover;
    public String description;
    public int duration;
    public int video_category_id;
    public String video_category_id_title;
    public String published_at;
    public int play_count;
    public int play_count_init;
    public int thumbs_up_count;
    public int thumbs_up_count_init;
    public int have_thumbs_up;
    public int thumbed;  // 当前用户是否点赞
    public String description_url;
}
