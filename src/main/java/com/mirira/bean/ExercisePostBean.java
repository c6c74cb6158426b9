/*
 * Bundles an info id, remaining time, a source code and a list of ResultEntry items.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

import java.util.List;

public class ExercisePostBean extends BaseBean {
    public int info_id;
    public int time_left;
    /**
     * 1 考试练习 2 源自模块内部思维导图等
     */
    public int source;
    public List<ResultEntry> result;
}
