/*
 * A user's shipping address: recipient and contact fields, area code and region, province, city,
 * street, area name and the detailed address.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

/**
 * 用户收货地址
 */
public class UserAddressBean extends BaseBean{

    public String user_name;
    public String areacode;
    public String region;
    public String mobile;
    public String name;
    public String province;
    public String city;
    public String street;
    public String area_name;

    public String detail_address;//详细地址
}
