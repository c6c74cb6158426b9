/*
 * Wraps class_list; each ClassListBean holds a class id, title, teacher name, student_num and
 * join_time string.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

import java.util.List;

public class MyInterClassBean extends BaseBean {

    public List<ClassListBean> class_list;

    public static class ClassListBean extends BaseBean {
        public int id;
        public String title;
        public String teacher;
        public int student_num;
        public String join_time;
    }
}
