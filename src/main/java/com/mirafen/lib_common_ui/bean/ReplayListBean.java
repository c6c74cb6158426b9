/*
 * Plain record for one replay entry: lesson, video, live and record ids, a title and a replay URL.
 */
package com.mirafen.lib_common_ui.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

public class ReplayListBean extends BaseBean {

    public String lesson_id;

    public String video_id;

    public String live_id;

    public String record_id;

    public String id;

    public String title;

    public String replay_url;
}
