/*
 * Carries the points awarded along with a count of consecutive correct answers.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

public class ExerciseCommitQuestionBean extends BaseBean {

    public PointsInfoBean points_info;
    public int continuously_correct;

    public static class PointsInfoBean {

        /**
         * points is a String here, while ExerciseResultBean uses a float and ExerciseToCReportBean
         * an int.
         */
        public String points;
        public String points_title;
        public int show_icon;
        public String points_name;
        public int auto_exchange;
        public String exchange_token;
    }
}
