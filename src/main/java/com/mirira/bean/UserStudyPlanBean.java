/*
 * A user's study plan: book_info describes the book with its per-day steps and day list, and
 * plan_info holds plan dates, progress counts and status flags. The comments mark some plan_info
 * fields as client-side, mixed in with the rest.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

import java.util.List;

/**
 * 读取用户学习计划
 */
public class UserStudyPlanBean extends BaseBean {

    public BookInfoBean book_info;
    public PlanInfoBean plan_info;

    public static class BookInfoBean extends BaseBean {
        public int book_id;
        public String title;
        public String title_short;
        public String cover_url;
        public int word_num;//词数
        public int textbook_vac;
        public List<StudyDayBean> study_step_list;
        /**
         * Elements are boxed Integer values; unboxing a null element into an int throws
         * NullPointerException.
         */
        public List<Integer> study_day_list;


        public static class StudyDayBean extends BaseBean{
            public int day;
            public int step;
        }
    }

    public static class PlanInfoBean extends BaseBean {
        public int plan_id;
        public int book_id;
        public String begin_at;//开始日期
        /**
         * begin_at is a date string while finish_ts is an int, so the two cannot be compared
         * without first converting one of them.
         */
        public int finish_ts;
        //计划完成天数
        public int plan_number;
        public int plan_type;
        public int review_times;
        public int total_collected;//待学单词数
        public int total_learned;//已学单词数
        public int total_wrong;//错词

        // 客户端用
        public int total_finished;//完成的
        public int today_left;//今天要学的
        // 估算剩余天数(预复习模式)
        public int left_days;
        public String left_date;
        public int allow_reset;  // 是否允许修改
        public int status;
        public int time_pre_word;
        public int flow_unfinished;

        //注意此处再次使用计划表相关字段
        public int preschool_review_id;
        public int is_current;
    }

}
