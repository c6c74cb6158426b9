/*
 * Wraps one user progress record of the type nested in UserInfoDTO.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirira.bean.dto.UserInfoDTO;

public class ClassStudyUnitBean extends BaseBean {
    public UserInfoDTO.CurrentUserProgressBean book;
}
