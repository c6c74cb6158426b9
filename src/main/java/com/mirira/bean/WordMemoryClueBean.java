/*
 * Holds one memory clue for a word entry: its author and content, counters for thumbs and
 * step-ons, the user's thumbed and stepped marks, and pivot data; author_type starts at 1 in a
 * newly constructed bean.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

public class WordMemoryClueBean extends BaseBean {

    /**
     * 记忆线索业务类型 1教辅,2用户
     */
    public int author_type = 1;
    /**
     * id : 71
     * entry_id : 6
     * content_json : {"content":"dsadaddsa","video_id":"","video_cover":"","img_type":0}
     * content_type : 1
     * is_sticky : 0
     * stepped : 1
     * thumbs_count : 60
     * thumbed : 1
     */

    public int id;
    public int entry_id;
    public UserProfileBean user;
    public ContentJsonBean content_json;
    public int content_type;
    public int is_sticky;
    public int stepped;
    public int thumbs_count;
    public int thumbs_up_count;
    public int thumbed;
    public int step_on_count;//踩一脚数量
    public PivotBean pivot;//变形词信息
}
