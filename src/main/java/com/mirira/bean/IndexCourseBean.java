/*
 * Empty subclass of BaseBean that adds no fields or methods of its own.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

public class IndexCourseBean extends BaseBean{
}
