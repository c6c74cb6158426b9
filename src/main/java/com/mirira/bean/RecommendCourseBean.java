/*
 * Describes a featured course plus a list of further courses, each with title, cover, free and
 * series flags, and its teachers.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

import java.util.List;

public class RecommendCourseBean extends BaseBean {

    public CourseBean course;
    public List<CourseBean> list;

    public static class CourseBean extends BaseBean {

        public String application;
        public String title;
        public int finished_precourse;
        public String cover;
        public int id;
        public int is_free;
        public int is_series;
        public List<TeachersBean> teachers;


        /**
         * Teacher shape with avatar, name and id; RecommendCourseLessonBean.CourseBean reuses this
         * nested type for its own teacher list.
         */
        public static class TeachersBean extends BaseBean{

            public String avatar;
            public String name;
            public int teacher_id;

        }
    }



}
