/*
 * Combines a restart flag with result, points, info and question rows, each reusing nested types
 * from ExerciseResultBean and ExerciseToCBean.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

import java.util.List;

public class RestartTestBean extends BaseBean {

    /**
     * A String rather than a boolean, so callers compare its text.
     */
    public String need_restart;
    public ExerciseResultBean.ResultBean result;
    public ExerciseResultBean.PointInfoBean points_info;
    public ExerciseToCBean.InfoBean info;
    public List<ExerciseToCBean.ListBean> list;
}
