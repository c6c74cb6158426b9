/*
 * Wraps the book chosen for self-study: book, unit and section ids with their titles, plus
 * learned, total and wrong word counts. BookBean is a plain class that does not extend BaseBean.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

public class SwitchSelfStudyUnitBean extends BaseBean {

    public BookBean book;

    public static class BookBean{

        public int book_id;
        public String book_title;
        public String book_title_short;
        public String book_edition_title;

        public int unit_id;
        public String unit_title;
        public int section_id;
        public String section_title;

        public int learned_num;
        public int word_num;
        public int wrong_word_num;

    }
}
