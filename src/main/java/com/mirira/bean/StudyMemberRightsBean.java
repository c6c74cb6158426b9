/*
 * Member-rights response: a list of entries, each with an id, title, description, icon URL and a
 * type that is a string rather than a number.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

import java.util.List;

/**
 * 会员权益
 */
public class StudyMemberRightsBean extends BaseBean {

    public List<ListBean> list;

    public static class ListBean extends BaseBean{
        public int id;
        public String title;
        public String description;
        public String icon_url;
        public String type;
    }
}
