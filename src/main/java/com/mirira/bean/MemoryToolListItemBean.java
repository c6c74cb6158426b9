/*
 * One memory tool entry with title, cover, video_id and body; test_type selects the kind of test
 * and authed marks a submission.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

public class MemoryToolListItemBean extends BaseBean {

    public int id;
    public String title;
    public String cover;
    public int test_type;//1是文档测试 2是视频测试 3是图片测试
    public String video_id;
    public String body;
    public int authed;//1表示提交过了
}
