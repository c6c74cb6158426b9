/*
 * Request params for one bookcase, listing its locations as LocationArrayBean name and address
 * pairs.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

import java.util.List;

public class MemoryBrainListLocationParamsBean extends BaseBean {
    public String bookcase_id;
    public List<LocationArrayBean> location_array;


    public static class LocationArrayBean extends BaseBean {
        public String address;
        public String name;
    }
}
