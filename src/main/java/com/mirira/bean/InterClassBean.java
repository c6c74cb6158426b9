/*
 * Pairs one nested ClassesBean (id, title, and secure as an int) with a red_line string.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

public class InterClassBean extends BaseBean {

    public ClassesBean classes;
    public String red_line;

    public static class ClassesBean {

        public int id;
        public String title;
        public int secure;
    }
}
