/*
 * Holds the current book and the list of selectable books, each with titles, edition, word count,
 * cover and several current flags.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

import java.util.List;

public class SelectBookBean extends BaseBean {

    public BookBean current_book;
    public List<BookBean> list;


    public static class BookBean extends BaseBean {
        public String title;
        public String title_short;
        public int id;
        public String edition_title;
        public int word_num;
        /**
         * Three separate int flags mark current, current for a class and current for the user, and
         * nothing here keeps them consistent.
         */
        public int is_current;
        public int is_current_class;
        public int is_current_user;
        public String cover_url;
    }

}
