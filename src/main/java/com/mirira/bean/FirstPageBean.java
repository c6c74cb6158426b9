/*
 * Declares no members of its own; it only extends BaseBean.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

public class FirstPageBean extends BaseBean {
}
