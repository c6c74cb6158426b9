package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

/**
 * 考试结果
 */
public class TestResultBean extends BaseBean {

}
