/*
 * Gathers everything tied to a user token in one object. It holds the profile, token and settings,
 * the membership, and every class the user belongs to. It also records which class is current and
 * book progress for both the user and the current class. The nested beans only hold public fields.
 * Flag-like values such as is_current and have_phonics are ints (1 and 0 in the samples), not
 * booleans, so they must be compared to numbers.
 */
package com.mirira.bean.dto;

import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirira.bean.UserProfileBean;
import com.mirira.bean.UserSettingBean;

import java.util.List;

/**
 * description: 用户token下的各配置权限信息
 */

public class UserInfoDTO extends BaseBean {
    public UserProfileBean user;
    public CurrentClassesBean current_classes;
    public CurrentUserProgressBean current_user_progress;
    public CurrentClassProgressBean current_class_progress;
    public MemberBean member;
    public List<UserClassBean> user_classes;
    /**
     * The same integer list also comes back in RefreshTokenDTO alongside a new token.
     */
    public List<Integer> memory_tools_array;
    public String token;
    public UserSettingBean setting;

    /**
     * MemberBean is the only nested bean here that extends BaseBean.
     */
    public static class MemberBean extends BaseBean {

        /**
         * user_id : 1
         * start_time : 2019-01-01 00:00:00
         * end_time : 2999-12-31 23:59:59
         * status : active
         * end_time_title : 2999年12月31日
         */
        public int user_id;
        public String start_time;
        public String end_time;
        public String status;
        /**
         * Per the sample, end_time_title is the display form of end_time's date, so both must
         * change together.
         */
        public String end_time_title;
    }

    public static class CurrentClassesBean {
        /**
         * id : 11
         * title : 军事英语
         * status : 1
         * class_type : send_end_type
         */
        public int id;
        public String title;
        public int status;
        public String class_type;
    }

    public static class CurrentUserProgressBean {
        /**
         * wrong_word_num : 1027
         * have_phonics : 0
         * section_title : 初级进阶
         * section_id : 11
         * unit_title : 核心主题词汇五
         * unit_id : 21
         * task_num : 2
         * is_current : 1
         * book_title : 牛津18本字典
         * book_title_short : 字典
         * book_edition_title : 原版
         * book_id : 3
         */
        public int wrong_word_num;
        public int have_phonics;
        public String section_title;
        public int section_id;
        public String unit_title;
        public int unit_id;
        public int task_num;
        public int is_current;
        public String book_title;
        public String book_title_short;
        public String book_edition_title;
        public int book_id;
    }

    /**
     * Has the same fields as CurrentUserProgressBean minus have_phonics and the section and unit
     * ids and titles, so class progress gives no section or unit position.
     */
    public static class CurrentClassProgressBean {
        /**
         * wrong_word_num : 1027
         * task_num : 2
         * is_current : 1
         * book_title : 牛津18本字典
         * book_title_short : 字典
         * book_edition_title : 原版
         * book_id : 3
         */
        public int wrong_word_num;
        public int task_num;
        public int is_current;
        public String book_title;
        public String book_title_short;
        public String book_edition_title;
        public int book_id;
    }

    public static class UserClassBean {
        /**
         * class_id : 1
         * class_name : 库存2000词+助记词
         * type : 0
         * student_num : 4
         * class_books : [{"book_id":113,"book_title":"新概念英语第一册(购买+课时)"}]
         * is_current : 1
         */
        public int class_id;
        public String class_name;
        public int type;
        public int student_num;
        public int is_current;
        /**
         * isCheck is the only camelCase field among snake_case ones and is missing from the
         * sample, so it is not the same as is_current.
         */
        public boolean isCheck;
        public List<ClassBookBean> class_books;

        public static class ClassBookBean {
            /**
             * book_id : 113
             * book_title : 新概念英语第一册(购买+课时)
             */
            public int book_id;
            public String book_title;
        }
    }
}
