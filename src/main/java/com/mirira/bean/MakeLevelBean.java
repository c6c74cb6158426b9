/*
 * Summary of one level; review_id is typed Object, so callers must check its runtime type before
 * using it.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

public class MakeLevelBean extends BaseBean {

    public String title;
    public int barrier_id;
    public Object review_id;
    public int question_count;
    public int commit_count;
}
