/*
 * One bookcase in a library room, linked by library_room_id, with a name, a location_num count and
 * a note.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

public class MemoryBrainBookcaseBean extends BaseBean {

    public int library_room_id;
    public String name;
    public int location_num;
    public String note;
    public int id;
    public String created_at;
    public String updated_at;
}
