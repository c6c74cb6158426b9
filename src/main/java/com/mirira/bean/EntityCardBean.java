/*
 * Describes one card record with its owner and card ids, card text and password strings, type and
 * status codes, cash time, title and image.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

public class EntityCardBean extends BaseBean {
    public int id;
    public int user_id;
    public int card_info_id;
    public String card_text;
    public String password;
    public int card_item_id;
    public int agent_id;
    public int type;
    public int status;
    public String cash_time;
    public String title;
    public String img;
}
