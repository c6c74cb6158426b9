/*
 * Reports a finished exercise with a rate, total points, description lines, scores for spell,
 * voice and definition, and the points awarded.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

import java.util.List;

public class ExerciseToCReportBean extends BaseBean {

    public ResultBean result;
    public PointsInfoBean points_info;

    public static class ResultBean extends BaseBean {
        public int info_id;
        public DimensionBean dimension;
        /**
         * right_rate and all_receive_points are strings here, while PointsInfoBean.points below is
         * an int.
         */
        public String right_rate;
        public String all_receive_points;
        public List<String> description_list;


        public static class DimensionBean extends BaseBean {
            public int spell;
            public int voice;
            public int definition;
        }
    }

    public static class PointsInfoBean extends BaseBean {
        public int points;
        public String points_title;
        public int show_icon;
        public String points_name;
        public int auto_exchange;
        public String exchange_token;
    }
}
