/*
 * Data for a book share: word count, full days, user avatar and name, book title, and points as
 * text.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

/**
 * 书籍分享
 */
public class ShareDataBookBean extends BaseBean {
    public int word_num;
    public int full_days;
    public String user_avatar;
    public String user_name;
    public String book_title;
    public String receive_points;
}
