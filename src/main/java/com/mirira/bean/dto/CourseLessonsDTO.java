/*
 * Carries one course's details and its list of lessons as nested holders of public fields with no
 * behaviour. CourseBean nests one subject and a list of teachers. Each ListBean describes one
 * lesson by its room, date and time strings. A lesson's course_id can be matched to course.id to
 * tie it back to the course.
 */
package com.mirira.bean.dto;

import com.mirafen.lib_common_ui.base.BaseBean;

import java.util.List;

/**
 * description: 课程课表
 */
public class CourseLessonsDTO extends BaseBean {
    public CourseBean course;
    public List<ListBean> list;

    public static class CourseBean {
        /**
         * id : 5
         * subject_id : 1
         * title : test course 2
         * status : 1
         * progress : online
         * published_at : 2019-02-19 13:58:17
         */
        public int id;
        public int subject_id;
        public String title;
        public String cover;
        public int status;
        public String progress;
        public String published_at;
        public String description_url;
        public SubjectBean subject;
        public List<TeachersBean> teachers;

        public static class SubjectBean {
            /**
             * id : 1
             * title : 儿童少儿英语
             */
            public int id;
            public String title;
        }

        public static class TeachersBean {
            /**
             * teacher_id : 2
             */
            public String name;
            public String description;
            public String avatar;
            /**
             * teacher_id is the only id a teacher carries; name, description and avatar have no
             * sample values.
             */
            public int teacher_id;
        }
    }

    public static class ListBean {
        /**
         * id : 3
         * room_id : lesson_5_1
         * started_date : 2020-07-23
         * started_time : 23:00
         * ended_time : 00:00
         * course_id : 5
         * title : test lesson 3
         * status : 14
         * live_time : 1593244800
         * replay_video_id :
         * student_pwd : student_pwd
         */
        public int id;
        public String room_id;
        public String started_date;
        /**
         * The start and end times are separate time-of-day strings with no date of their own. In
         * the sample the lesson runs from 23:00 to 00:00, so the end can pass midnight, and
         * comparing the two strings alone would put the end before the start.
         */
        public String started_time;
        public String ended_time;
        public int course_id;
        public String title;
        public int status;
        /**
         * live_time is held as a String even though the sample value is all digits, so any numeric
         * use must parse it first.
         */
        public String live_time;
        public String replay_video_id;
        public String student_pwd;
    }
}
