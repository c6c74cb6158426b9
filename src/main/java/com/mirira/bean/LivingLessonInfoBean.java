/*
 * Ids and titles for the current live lesson; allow_evaluate and show_calendar_red_dot are int
 * flags, not booleans.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

public class LivingLessonInfoBean extends BaseBean{

    public String course_id;
    public String lesson_id;
    public String title;
    public int allow_evaluate;
    public String lesson_title;
    public int show_calendar_red_dot;
}
