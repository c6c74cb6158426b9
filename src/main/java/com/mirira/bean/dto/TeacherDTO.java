/*
 * Generic wrapper whose teacher field holds an object of any type T.
 */
package com.mirira.bean.dto;

import com.mirafen.lib_common_ui.base.BaseBean;

/**
 * description: 教师
 */

public class TeacherDTO<T> extends BaseBean {
    public T teacher;
}
