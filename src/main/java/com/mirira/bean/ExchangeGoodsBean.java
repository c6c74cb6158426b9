/*
 * Describes one exchangeable item with an image, title, description, type code and exchange flag.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

public class ExchangeGoodsBean extends BaseBean {
    public int id;
    public String img;
    public String title;
    public String description;
    public int type;
    public boolean has_exchange;
}
