/*
 * Describes one word book card with an id, title, cover link and exchange flag.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

public class CardWordBookBean extends BaseBean {
    public int id;
    public String title;
    public String cover_url;
    public boolean has_exchange;
}
