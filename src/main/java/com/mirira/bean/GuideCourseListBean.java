/*
 * Public-field data holder for one guide course; finished_precourse and is_series are ints, not
 * booleans.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

public class GuideCourseListBean extends BaseBean {

    public String id;
    public String title;
    public String application;
    public int finished_precourse;
    public int is_series;
}
