/*
 * Holds one item with an id, title, type, time text, page, body, a params string and a source
 * code.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

public class ExtraMapBean extends BaseBean {
    public int id;
    public String title;
    public String type;
    public String time_str;
    public String page;
    public String body;
    public String params_str;
    public int source;

    public static class Params {
        public int course_id;
        public int lesson_id;
        public String body;
    }
}
