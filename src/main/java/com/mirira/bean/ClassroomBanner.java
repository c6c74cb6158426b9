/*
 * Describes one banner with an image, title, description, a type code and an integer sort key.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

public class ClassroomBanner extends BaseBean {

    public int id;
    public String title;
    public String image;
    public int type;//1小程序 2url 3app
    public int sort;
    public String description;
}
