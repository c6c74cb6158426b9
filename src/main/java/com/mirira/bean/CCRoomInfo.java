/*
 * Bundles room, group and user ids, a viewer name, token and custom strings, a language string,
 * and two boolean flags that default to false.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

public class CCRoomInfo extends BaseBean {

    public String userid;
    public String viewername;
    public String viewertoken;
    public String roomid;
    public String viewercustomua;
    public String groupid;
    public String viewercustominfo;
    public String language;
    public boolean pcH5Live;

    public boolean fastMode;
}
