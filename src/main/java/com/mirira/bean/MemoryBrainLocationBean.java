/*
 * One location inside a bookcase with a name, address, type and sort order; statusType marks which
 * row kind it is shown as.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

public class MemoryBrainLocationBean extends BaseBean {

    public String bookcase_id;
    public String name;
    public String address;
    public int type;
    public int sort;
    public int id;
    public String created_at;
    public String updated_at;
    public int statusType = 0;//0表示封面，1表示列表，2表示添加我的地址，3表示修改我的地址

    /**
     * Only constructor, so statusType is always passed in and replaces the 0 from the field
     * initializer.
     */
    public MemoryBrainLocationBean(int statusType) {
        this.statusType = statusType;
    }
}
