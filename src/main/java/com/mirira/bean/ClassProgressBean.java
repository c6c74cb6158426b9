/*
 * Wraps a single progress record that reuses ClassroomBean's nested progress type.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

public class ClassProgressBean extends BaseBean {
    public ClassroomBean.CurrentClassProgressBean book;//进度
}
