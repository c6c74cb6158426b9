/*
 * A video course entry whose prices are strings and whose flags are mostly 0/1 ints, with its
 * teachers, subject, latest lesson and lessons. The helper methods turn raw fields into view
 * decisions: a Y/N check, a percentage of lessons learned, and price tests that parse the string
 * prices. In those price tests any parse failure counts as 0.
 */
package com.mirira.bean;

import com.google.gson.annotations.SerializedName;
import com.mirafen.lib_common_ui.base.BaseBean;

import java.util.List;

/**
 * 视频课程列表
 */
public class VideoCourseBean extends BaseBean {

    public String id;
    public String cover;
    public String vertical_cover;
    public String subject_title;
    public int type;
    public int status;
    public int course_id;
    public int booked_count;
    public int bought;//  是否购买
    public int booked;  // 是否预约
    public int learned_count;
    public int lessons_count;
    public String period;
    public String title;
    public String description_url;
    public String price;
    public String current_price;
    public String original_price;
    // private 是java关键字，修改成privateX；
    @SerializedName("private")
    public int privateX;
    public int living;//	0/1	是否上课中
    public int published;//	0/1	是否已发布
    public int has_homework;//	0/1	是否有作业
    public List<TeachersBean> teachers;
    public SubjectBean subject;
    public int subject_id;
    public String last_viewed;//	Y/N	来源上课页是否已查看
    public LatestLessonBean latest_lesson;// 最后一课(来源上课页的第一节课)
    public List<LessonsBean> lessons;// 课程(来源上课页的列表)
    public int todo_homework_count;// 未做作业数
    public int todo_correct_count;// 未批作业数
    public int need_mail;
    public String book_mobile;
    public String hidden_booked_count;

    /** 专场 - 题海ID 系列字段 */
    public String has_audition;//	Y/N	是否有课程可以试听（YES/NO）

    /**
     * The constant is the receiver, so a null last_viewed gives false and only the exact string Y
     * gives true.
     */
    public boolean isLastViewed() {
        return "Y".equals(last_viewed);
    }

    /**
     * Integer percent, truncated: 3 of 8 lessons gives 300 / 8 = 37. A lessons_count of 0 returns
     * 0 instead of dividing by zero.
     */
    public int getLearnedProgress() {
        if (lessons_count == 0)
            return 0;
        return learned_count * 100 / lessons_count;
    }

    /**
     * Parses both prices, leaving 0.0 when the text is null or unparsable, and returns true only
     * when the original is strictly higher: 99 against 49.9 gives true, equal prices give false,
     * and an unparsable original gives false against any positive current price.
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
     * Reads price, not current_price; null, unparsable, zero or negative text all count as empty.
     */
    public boolean isEmptyPrice() {
        double currentPrice = 0.0;
        try {
            currentPrice = Double.parseDouble(price);
        } catch (Exception e) {
        }
        return currentPrice <= 0.0;
    }

    /**
     * Same test as isEmptyPrice but on current_price: 0.00, blank or null text returns true, and
     * 0.01 returns false.
     */
    public boolean isEmptyCurrentPrice() {
        double currentPrice = 0.0;
        try {
            currentPrice = Double.parseDouble(current_price);
        } catch (Exception e) {
        }
        return currentPrice <= 0.0;
    }

    public static class TeachersBean {

        public String name;
        public String description;
        public String avatar;
    }

    public static class LatestLessonBean {

        public int id;
        public int course_id;
        public String title;
        public String started_date;//2018-02-10
        public String started_time;//09:45:00
        public String ended_time;//10:45:00
        public String live_time;
    }

    public static class LessonsBean extends BaseBean {

        public int id;
        public String alias;
        public int course_id;
        public String title;
        public int type;
        public String type_alias;//课程类型: 上课, 辅导, 练习, 测试
        public String started_date;//2018-02-10
        public String started_time;//09:45:00
        public String ended_time;//10:45:00
        public int status;//状态(编辑: 0, 发布: 1)
    }
}
