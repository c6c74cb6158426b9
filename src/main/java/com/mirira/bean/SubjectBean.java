/*
 * A subject as an int id and a title.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

public class SubjectBean extends BaseBean {

    public int id;
    public String title;
}
