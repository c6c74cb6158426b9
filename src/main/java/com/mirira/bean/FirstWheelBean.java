/*
 * Data holder for one wheel entry: id, type, sort order, an address, and a nested ParamsBean of
 * optional url and target ids.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

public class FirstWheelBean extends BaseBean {

    public int id;
    public String type;
    public int sort;
    public ParamsBean params;
    public String address;

    public static class ParamsBean {

        public String url;
        public String lesson_id;
        public String course_id;
        public String goods_id;
    }
}
