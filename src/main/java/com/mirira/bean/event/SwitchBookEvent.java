/*
 * Event that carries the int id of the book switched to.
 */
package com.mirira.bean.event;

import com.mirafen.lib_common_ui.base.BaseBean;

/**
 * description: 切换教材事件
 */
public class SwitchBookEvent extends BaseBean {
    public int bookId;
}
