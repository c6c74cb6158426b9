/*
 * Holds a list of classroom carousel banners and a total count.
 */
package com.mirira.bean.dto;

import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirira.bean.ClassroomBanner;

import java.util.List;

/**
 * description: 课堂轮播
 */
public class ClassroomBannerDTO extends BaseBean {
    public List<ClassroomBanner> carousels;
    public int total;
}
