/*
 * New order for locations, given as a list of id and sort pairs.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

import java.util.List;

public class MemoryBrainLocationSortBean extends BaseBean {

    public List<SortArray> sort_array;

    public static class SortArray {
        public int id;
        public int sort;

        /**
         * Sets both fields at once; there is no no-arg constructor.
         */
        public SortArray(int id, int sort) {
            this.id = id;
            this.sort = sort;
        }
    }
}
