/*
 * Wraps a single OrderBean in its order field.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

public class LiveCourseOrderBean extends BaseBean {

    public OrderBean order;

}
