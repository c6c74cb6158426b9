/*
 * One gift in the points store list, with its id, small image URL, type flag, long and short
 * titles, and its cost in points.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

public class StoreListItemBean extends BaseBean {

    public int gift_id;
    public String image_small_url;
    public int gift_type;  // 虚拟：1 , 实物：2
    public String title;
    public String title_short;
    public float points;
}
