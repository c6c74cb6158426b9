/*
 * Filter choices: a flat list of editions and a two-level list of stages with child grades. Each
 * level has its own isChecked flag, so checking a stage does not change its children's flags by
 * itself.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

import java.util.List;

public class MessageListBean extends BaseBean {
    public List<BooksBean> editions;
    public List<StageBean> stage;

    public static class BooksBean {

        public int id;
        public String title;
        public boolean isChecked;//是否选中
    }

    public static class StageBean {
        public int stage_id;
        public String stage_name;
        public boolean isChecked;//是否选中
        public List<ChildBean> child;

        public static class ChildBean {
            public int grade_id;
            public String grade_name;
            public boolean isChecked;//是否选中
        }
    }

}
