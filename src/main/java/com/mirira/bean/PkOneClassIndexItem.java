/*
 * One entry in the class PK list with id, title, status, description and opened_at.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

public class PkOneClassIndexItem extends BaseBean {

    public int id;
    public String title;
    public int status;
    public String description;
    public String opened_at;
}
