/*
 * Round data for a PK match against a robot: review_id, search_time, the robot's profile and the
 * question list. Each question carries its prompt in question_json, answer options with full entry
 * details, and the robot's prepared answers (reading time, spelled answer and chosen option).
 * Option entries and robot answer entries repeat the same pronunciation and audio fields.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

import java.util.List;

public class PKDoExerciseBean extends BaseBean {

    public int review_id;
    public int search_time;
    public RobotBean robot;
    public List<QuestionListBean> question_list;

    /**
     * Profile of the robot opponent, with its level and avatar.
     */
    public static class RobotBean extends BaseBean {

        public int id;
        public String name;
        public int level;
        public String avatar;
        public int streak;//机器人连对数
    }

    /**
     * One question; entry uses the separate EntryBean type, while options and robot_answer each
     * use their own nested entry classes.
     */
    public static class QuestionListBean extends BaseBean {

        public int id;
        public int review_content_id;
        public int entry_id;
        public int book_id;// 书ID
        public int section_id;// 单元id
        public int main_pos;//词性id
        public String definition;
        public EntryBean entry;
        public int question_type;//答题类型id
        public QuestionJsonBean question_json;
        public List<OptionsBean> options;
        public int robot_spend_time;// 机器人读单词的时间
        public String robot_spell_answer;// 机器人拼写答案
        public RobotAnswerBean robot_answer;//机器人听音选择或者看图选择的答案
        public int hidden_card;
        public String main_pos_title;// 词性名字

        /**
         * right_answer is a list, so a question can hold more than one correct string.
         */
        public static class QuestionJsonBean extends BaseBean{

            public String body;
            public List<String> options;
            public List<String> right_answer;
        }

        public static class OptionsBean extends BaseBean {

            public int id;
            public int entry_id;
            public int book_id;
            public int section_id;
            public int main_pos;
            public String definition;
            public EntryBeanXX entry;

            /**
             * EntryBeanXX here and EntryBeanX below have identical fields but are distinct types,
             * so a value of one cannot be used as the other without copying.
             */
            public static class EntryBeanXX extends BaseBean{

                public int id;
                public String entry_text;
                public int entry_type;
                public String ame_pron;
                public String ame_audio_url;
                public String bre_pron;
                public String bre_audio_url;
            }
        }

        /**
         * Mirrors OptionsBean field for field, but is a separate class.
         */
        public static class RobotAnswerBean extends BaseBean {

            public int id;
            public int entry_id;
            public int book_id;
            public int section_id;
            public int main_pos;
            public String definition;
            public EntryBeanX entry;

            public static class EntryBeanX  extends BaseBean{

                public int id;
                public String entry_text;
                public int entry_type;
                public String ame_pron;
                public String ame_audio_url;
                public String bre_pron;
                public String bre_audio_url;
            }
        }
    }
}
