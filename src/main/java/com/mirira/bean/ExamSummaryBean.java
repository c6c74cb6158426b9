/*
 * Summarises an exam in three levels: a result with counts and duration, named detail groups, and
 * per-group question types with their counts and titles.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

import java.util.List;

public class ExamSummaryBean extends BaseBean {
    public ExamSummaryResult result;

    public static class ExamSummaryResult extends BaseBean {
        public int id;
        public String title;
        public int question_type_count;
        public int question_count;
        public int duration;
        public List<DetailsBean> details;

        public static class DetailsBean extends BaseBean {
            public String name;
            public List<QuestionsBean> questions;

            /**
             * Has the same question_type, count and title fields as ExamLevelItemBean but is a
             * separate type, so rows must be copied across field by field.
             */
            public static class QuestionsBean extends BaseBean {
                public int question_type;
                public int count;
                public String title;
            }
        }
    }
}
