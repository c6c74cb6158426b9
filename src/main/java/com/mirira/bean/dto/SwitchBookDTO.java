/*
 * Wraps a single BookBean in its book field.
 */
package com.mirira.bean.dto;

import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirira.bean.BookBean;

public class SwitchBookDTO extends BaseBean {
    public BookBean book;
}
