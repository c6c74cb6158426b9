/*
 * Describes one course with its lesson count and lesson rows, each with title, alias, play and
 * like counters and whether the user liked it.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

import java.util.List;

public class RecommendCourseLessonBean extends BaseBean {

    public CourseBean course;
    public int number;
    public List<ListBean> list;


    /**
     * Unlike the other nested types here, this one does not extend BaseBean; its teachers list
     * reuses RecommendCourseBean's teacher type.
     */
    public static class CourseBean {

        public String title;
        public String description_url;
        public int id;
        public int is_free;
        public List<RecommendCourseBean.CourseBean.TeachersBean> teachers;

    }

    public static class ListBean extends BaseBean {

        public String title;
        public String alias;
        public int play_count_init;
        public int thumbed;
        public int thumbs_up_count_init;
        public int id;

    }
}
