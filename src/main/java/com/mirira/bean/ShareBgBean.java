/*
 * Plain holder of two strings, with no checks on their format.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

/**
 * 最终分享使用背景图地址和背景颜色
 */
public class ShareBgBean extends BaseBean {
    public String image;
    public String color;
}
