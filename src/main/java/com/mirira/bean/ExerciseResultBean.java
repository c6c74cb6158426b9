/*
 * Reports an exercise outcome in three parts: awarded points, the result summary and ranking info.
 * The result holds totals, a score and timing, lists of ExerciseAllListBean for phonics,
 * unfinished and error items, and a consolidated review with its own error list and rate.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

import java.util.List;

public class ExerciseResultBean extends BaseBean {
    public PointInfoBean points_info;
    public ResultBean result;
    public RankInfo rank_info;

    public static class ResultBean extends BaseBean {
        public int can_see_rank;
        public int info_id;
        public String title;
        /**
         * score, spend_time and duration are strings, while the counts beside them are ints.
         */
        public String score;
        public String spend_time;
        public String duration;
        public int total_question;
        public int total_question_correct;
        public int total_question_error;
        public int total_question_type;
        public int right_rate;
        public int total_errors;
        public List<ExerciseAllListBean> phonics;//语音
        public List<ExerciseAllListBean> not_done;//未完成部分
        public List<ExerciseAllListBean> errors;//错题重做列表
        public int total_cleared;
        public int total_node;
        public int test_sheet_id;
        public int is_first_time;
        public int show_collect_words;
        public ConsolidateReviewBean consolidate_review;

        public static class ConsolidateReviewBean extends BaseBean {
            /**
             * right_rate is a double here but an int on ResultBean itself, so comparing the two
             * rates needs a conversion.
             */
            public double right_rate;
            public List<ExerciseAllListBean> errors;
        }

        /**
         * ExerciseAllListBean.entry uses this type, so a change here reaches every item in the
         * lists above.
         */
        public static class EntryBean extends BaseBean {
            public int id;
            public int entry_type;
            public String entry_text;
            public String ame_pron;
            public String bre_pron;
        }
    }

    public static class PointInfoBean extends BaseBean {
        public int auto_exchange;//是否自动兑换 1 0
        /**
         * points is a float here, unlike the int and String points fields in the other points
         * beans.
         */
        public float points;//积分数量
        public int show_icon;//显示隐藏允许与否 1显示 0隐藏
        public String points_name;//积分单位
        public String points_title;//积分标题
        public String exchange_token;//兑换记录
    }

    public static class RankInfo extends BaseBean {
        //rank_no	当前用户排名，是当前用户所在组内的所有用户排名，双击用户并列排名
        //show_rank	是否展示排名，1展示，0不展示
        //class_id	用户所在班级
        public int rank_no;
        public int defeated_num;
        public int show_rank;
        public int class_id;
        public int test_id;
    }
}
