/*
 * Unit-selection data: review_info carries a review type, and book_sections lists sections whose
 * children are word entries. Besides their data fields, BookSection keeps showed and checkStatus
 * and each entry keeps isCheck, so the same objects hold display and selection state.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

import java.util.List;

/**
 * 单元命题
 */
public class UnitWordBean extends BaseBean {

    public ReviewInfo review_info;
    public List<BookSection> book_sections;

    public static class ReviewInfo extends BaseBean{
        public int review_type;
    }

    public static class BookSection extends BaseBean{
        public int id;
        public int pid;
        public String title;
        public int sort;
        public int word_num;
        public int is_open;
        public String level;
        public boolean showed; //是否显示
        public List<ListBean> children;
        /**
         * The -1 value for partial selection means this cannot become a boolean without losing
         * that third state.
         */
        public int checkStatus;  // 单元选项单元显示状态：0全不选，1全选，-1部分选
        public int is_current;  // 推荐 0/1

        public static class ListBean extends BaseBean{

            public int id;
            public String definition;
            public int main_pos;
            public String bre_pron;
            public String ame_pron;
            public int has_other_pron;
            public String main_pos_title;
            public int entry_type;  // 考试单词列表标记
            public String entry_text;
            public boolean isCheck;//是否选中的标记
        }
    }

}
