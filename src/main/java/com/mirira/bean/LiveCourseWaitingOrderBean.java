/*
 * Reports in has_order whether a pending order exists, alongside that OrderBean.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

public class LiveCourseWaitingOrderBean extends BaseBean {

    public boolean has_order;
    public OrderBean order;
}
