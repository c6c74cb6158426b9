/*
 * Four-level tree of study sections: the root's list holds ListBean entries, each ListBean's
 * children holds Children entries, each Children's tests holds Tests, and each test's sheets holds
 * Sheets records. The TreeDataType annotations on the root, Children and Tests each name the item
 * class tied to that level, while ListBean and Sheets carry no annotation. Alongside the data
 * fields, ListBean and Children keep an isExpand flag and Tests keeps isFirst, isLast and isOne,
 * so the same objects hold both data and view state.
 */
package com.mirira.bean;

import com.baozi.treerecyclerview.annotation.TreeDataType;
import com.mirafen.lib_common_ui.base.BaseBean;

import java.util.List;

/**
 * 版本
 */
@TreeDataType(iClass = SectionGroupItem.class)
public class StudySectionBean extends BaseBean {

    public List<ListBean> list;

    public static class ListBean extends BaseBean{
        public int id;
        public int pid;
        public int book_id;
        public String level;
        public String title;
        public int sort;
        public int word_num;
        public int has_red_dot;
        public int disabled;
        public boolean isExpand;//是否展开
        public List<Children> children;
    }

    @TreeDataType(iClass = SectionUnitItem.class)
    public static class Children extends BaseBean{
        public int id;
        public int pid;
        public String title;
        public int sort;
        public int word_num;
        public int has_red_dot;
        public boolean isExpand;//是否展开
        public List<Tests> tests;
    }

    @TreeDataType(iClass = SectionListItem.class)
    public static class Tests extends BaseBean{
        public int id;
        public int duration;
        public int questions_count;
        public String title;
        public String range_text;
        public String published_at;
        public String status;
        public String last_section;

        public int section_id;
        public int set_en_to_zh;
        public int set_zh_to_en;
        public int set_full_spelling;
        public int set_simple_spelling;
        public int set_phonics;
        public int set_listening_selection;
        public int set_transcription;

        public List<Sheets> sheets;

        public boolean isFirst;
        public boolean isLast;
        public boolean isOne;
    }

    public static class Sheets extends BaseBean{
        public int id;
        public int test_id;
        public int user_id;
        public int class_id;
        public int test_begin_ts;
        public int test_finish_ts;
        public int status;
        public int finish_review;
        /**
         * created_at and updated_at are typed Object, so their runtime type depends on the parsed
         * value and must be checked before any cast.
         */
        public Object created_at;
        public Object updated_at;
    }
}
