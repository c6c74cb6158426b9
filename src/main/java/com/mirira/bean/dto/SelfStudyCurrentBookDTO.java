/*
 * Wraps the current user's progress as one BookBean.
 */
package com.mirira.bean.dto;

import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirira.bean.BookBean;

public class SelfStudyCurrentBookDTO extends BaseBean {
    public BookBean current_user_progress;
}
