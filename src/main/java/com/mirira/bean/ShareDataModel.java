/*
 * Bundles a day bean or book bean with a background URL; nothing here ties type to which bean is
 * set.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

/**
 * 最终分享使用数据包装类
 */
public class ShareDataModel extends BaseBean {
    /** 分享类型*/
    public int type;
    public ShareDataDayBean dayBean;
    public ShareDataBookBean bookBean;
    public String bgUrl;
}
