/*
 * Carries a list of room_id and sort pairs, one RoomSortBean per room, for ordering library rooms.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

import java.util.List;

public class LibraryRoomSortBean extends BaseBean {

    public List<RoomSortBean> room_sort_array;

    public static class RoomSortBean extends BaseBean {

        public int room_id;
        public int sort;
    }
}
