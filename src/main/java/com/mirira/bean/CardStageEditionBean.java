/*
 * Models a stage and its editions as a two-level list in which each level keeps its own isSelected
 * flag, false by default.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

import java.util.List;

public class CardStageEditionBean extends BaseBean {


    public int id;
    public String title;
    public List<EditionBean> edition_list;

    public boolean isSelected;

    public static class EditionBean extends BaseBean{

        public int edition_id;
        public String title;
        public boolean isSelected;

    }
}
