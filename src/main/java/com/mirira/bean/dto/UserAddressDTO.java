/*
 * Wraps one UserAddressBean in its user_address_info field.
 */
package com.mirira.bean.dto;

import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirira.bean.UserAddressBean;

/**
 * description: 用户地址
 */

public class UserAddressDTO extends BaseBean {
    public UserAddressBean user_address_info;
}
