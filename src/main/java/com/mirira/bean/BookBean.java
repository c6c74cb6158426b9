/*
 * Describes one textbook with its titles and cover, the ids and titles of the section and unit
 * inside it, and integer word counters; every field is public and unchecked.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

public class BookBean extends BaseBean {

    public String book_title_short;
    public String book_edition_title;
    public String book_title;
    public String section_title;
    public String unit_title;
    public String book_cover_url;
    public int learned_num;
    public int word_num;
    public int wrong_word_num;
    public int have_phonics;
    public int is_current; //是否可切换到的教材
    public int book_id;
    public int section_id;
    public int unit_id;
}
