/*
 * Combines the user's current class with two progress records, one for the user and one for the
 * class, both of the same nested progress type.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

public class ClassroomBean extends BaseBean {
    public CurrentClassesBean current_classes;
    public CurrentClassProgressBean current_user_progress;
    public CurrentClassProgressBean current_class_progress;

    public static class CurrentClassesBean extends BaseBean {
        public int id;
        public String title;
        public int status;
    }

    /**
     * ClassProgressBean also uses this type, so adding or renaming a field here changes that bean
     * as well.
     */
    public static class CurrentClassProgressBean extends BaseBean {
        public int book_id;
        public String book_title;
        public String book_title_short;
        public String book_edition_title;
        public String book_cover_url;
        public int section_id;
        public String section_title;
        public int unit_id;
        public String unit_title;
        public int task_num;
        public int wrong_word_num;
        public int is_current;
    }
}
