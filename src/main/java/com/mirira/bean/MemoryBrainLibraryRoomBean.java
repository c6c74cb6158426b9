/*
 * One library room with its bookcase count; showEdit starts false, and statusType selects the room
 * kind described on that field.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

public class MemoryBrainLibraryRoomBean extends BaseBean {

    public int id;
    public int library_id;
    public String name;
    public int bookcase_num;
    public String created_at;
    public String updated_at;
    public boolean showEdit = false;
    public int statusType = 0;//0表示书房，1表示展示房间，2表示真题房间

    /**
     * Because this is the only constructor, every new instance must be given a statusType.
     */
    public MemoryBrainLibraryRoomBean(int statusType) {
        this.statusType = statusType;
    }
}
