/*
 * Live course page data: the course, lessons grouped in multi_level_lessons with their subLessons,
 * and a flat list of lessons. CourseBean and LiveListBean add helpers that turn raw fields into
 * display values: a progress percentage, price checks and a price label, an audition flag, and
 * homework status text and colour. Price strings are parsed with any failure counted as 0, and
 * homework_status codes are mapped with switch statements.
 */
package com.mirira.bean;

import com.google.gson.annotations.SerializedName;
import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirafen.lib_common_ui.bean.ReplayListBean;
import com.mirira.R;

import java.util.List;

public class VideoLiveBean extends BaseBean {


    public CourseBean course;
    public List<MultiLevelLessonsBean> multi_level_lessons;
    public List<LiveListBean> list;

    public static class CourseBean extends BaseBean {
        public int id;
        public int course_id;
        public String title;
        public int subject_id;
        public int last_learned_id;
        public String full_start_time;//2018/09/26 20:30-21:30
        public List<Integer> complete_learned_ids;
        public String cover;
        public LessonsBean lessons;
        public String period;
        public String simple_start_time;//2018/09/26 20:30-21:30
        public int lessons_count;
        public String description_url;
        public String progress;
        public int learned_count;
        public int signup_ended;
        public int booked;
        public int bought;
        public int need_mail;
        public int published;
        /**
         * privateX receives the JSON key private, which cannot be used as a Java field name.
         */
        @SerializedName("private")
        public int privateX;
        public String created_at;
        public String current_price;
        public String original_price;
        public String hidden_booked_count;
        public String book_mobile;
        public int type;
        public int is_free;//是否免费试听课
        public List<TeachersBean> teachers;
        public Subject subject;
        public int booked_count;
        public int status;
        public String subject_title;
        public String published_at;

        /**
         * Integer percent, truncated: 5 of 12 lessons gives 500 / 12 = 41, and a lessons_count of
         * 0 returns 0 rather than dividing by zero.
         */
        public int getLearnedProgress() {
            if (lessons_count == 0) {
                return 0;
            } else {
                return learned_count * 100 / lessons_count;
            }
        }


        /**
         * Any parse failure, including null, leaves that price at 0.0; returns true only when
         * original_price is strictly above current_price, so 59 against an unparsable current
         * price gives true.
         */
        public boolean showOriginalNoFree() {
            double currentPrice = 0.0;
            double originalPrice = 0.0;
            try {
                currentPrice = Double.parseDouble(current_price);
            } catch (Exception e) {
            }
            try {
                originalPrice = Double.parseDouble(original_price);
            } catch (Exception e) {
            }
            return originalPrice > currentPrice;
        }


        /**
         * Null, unparsable, zero and negative current_price all count as empty.
         */
        public boolean isEmptyCurrentPrice() {
            double currentPrice = 0.0;
            try {
                currentPrice = Double.parseDouble(current_price);
            } catch (Exception e) {
            }
            return currentPrice <= 0.0;
        }


        /**
         * Builds the label from isEmptyCurrentPrice: 0.00 or unparsable text gives 免费, while 29.9
         * gives ¥29.9 with the raw string kept as sent, so formats such as trailing zeros pass
         * through unchanged.
         */
        public String getCurrentPrice() {
            if (isEmptyCurrentPrice()) {
                return "免费";
            } else {
                return "¥" + current_price;
            }
        }

        public static class TeachersBean extends BaseBean {

            public int id;
            public String name;
            public String description;
            public String avatar_url;
            public String avatar;
        }

        public static class Subject extends BaseBean{
            public int id;
            public String title;
        }

        public static class LessonsBean extends BaseBean{
            public String count;
            public String begin_date;
            public String end_date;
        }
    }

    /**
     * A plain class, not a BaseBean. started_date and ended_time are typed Object and are null in
     * the sample, so check their runtime type before use.
     */
    public static class MultiLevelLessonsBean {
        /**
         * id : 277
         * type : 1
         * course_id : 82
         * title : 测试直播分班
         * alias : 校外辅导-A
         * pid : 0
         * started_date : null
         * ended_time : null
         * started_time : 2020/09/23 10:56
         * status : 1
         * simple_start_time : 09/23:09-12
         */

        public int id;
        public int type;
        public int course_id;
        public String title;
        public String alias;
        public int pid;
        public Object started_date;//分班 上课时间 开始日期
        public Object ended_time;//分班 上课时间 结束时间
        public String started_time;//2018-01-04 19:00:00 ~ 2018/09/26 20:30-21:30
        public int status;
        public String simple_start_time;

        /**
         * subLessons reuses LiveListBean, the same type as the top-level list, so one item layout
         * can serve both.
         */
        public List<LiveListBean> subLessons;
    }

    public static class LiveListBean extends BaseBean{
        public int id;
        public int course_id;
        public String title;
        public String live_time;
        public String video_id;
        public String room_id;
        public String started_date;
        public String ended_time;
        public String simple_start_time;
        public String started_time;
        public String type_alias;
        public String alias;
        public List<ReplayListBean> replays;
        public String format_info;
        public int status;
        public int type;
        public int can_watch;  // 可以观看 直播/回放 0-否、1-是

        public int allow_evaluate;  // 是否允许评价图标-1-否，1-是，0-过期不可评
        public int homework_id;//试题ID
        public int homework_status;//课后习题状态

        public String is_audition;//试听课字段(专场 - 题海ID 系列字段)
        /**
         * The constant is the receiver, so a null is_audition gives false and only the exact
         * string Y gives true.
         */
        public boolean hasAudition(){
            return "Y".equals(is_audition);
        }

        public String student_pwd;

        /**
         * Maps homework_status to a label: 0 gives the pending text, 1 the submitted text, and 2
         * or 5 the graded text, while 3, 4 and any other value give an empty string.
         */
        public String getHomeWorkStatus(){
            String status = "";
            switch (homework_status) {
                case 0:
                    status = "课后习题（待完成）";
                    break;
                case 1:
                    status = "课后习题（已提交）";
                    break;
                case 2:
                case 5:
                    status = "课后习题（已批改）";
                    break;
                case 3:
                case 4:
                    status = "";
                    break;
            }
            return status;
        }

        /**
         * Returns a colour resource id from R.color, not a colour value, so it must be resolved
         * through resources before drawing. 0 and 5 map to color_f96900, 1 and 2 to color_5bad17,
         * and 3, 4 and any other value to color_b3b3b3.
         */
        public int getHomeWorkStatusColor(){
            int status = 0;
            switch (homework_status) {
                case 0://待完成-橙色
                case 5:
                    status = R.color.color_f96900;
                    break;
                case 1: //已提交-浅绿色
                case 2: //已批改-浅绿色
                    status = R.color.color_5bad17;
                    break;
                case 3:
                case 4:
                default:
                    status = R.color.color_b3b3b3;
                    break;
            }
            return status;
        }

    }
}
