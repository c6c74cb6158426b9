/*
 * Holds one exercise set: a total, an info block with timing and session settings, and a list of
 * question items. Each item links to a node carrying the word entry, its content blocks and a
 * collection record, plus option lists and a question body with its right answers. Most ids here
 * are strings, unlike the int ids in ExerciseResultBean.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

import java.util.List;

public class ExerciseToCBean extends BaseBean {
    /**
     * The outer total and InfoBean.total are separate fields; nothing here keeps them equal.
     */
    public int total;
    public InfoBean info;
    public List<ListBean> list;

    public static class InfoBean extends BaseBean {
        public int left;
        public long begin_ts;
        public String id;
        public int total;
        public int duration;

        public String stage;
        public int have_more;
        public int each_question_time_limit;
        public int finish_type;
        public int show_new_word_list;
        public int first_review_id;


    }

    public static class ListBean extends BaseBean {

        public String id;
        public NodeBean node;
        public String node_id;
        /**
         * Each item has three option sources: options as word beans, question_json.options as
         * plain strings, and spell_options as strings.
         */
        public List<OptionsBean> options;
        public QuestionJson question_json;
        public String section_id;
        public String book_id;
        public String class_id;
        public String review_id;
        public String user_id;
        public List<String> spell_options;
        public String test_id;
        public int question_type;
        public int level;
        public int sort;
        public int answer_id;
        public String created_at;
        public String updated_at;


        public static class QuestionJson extends BaseBean{
            public String body;
            public List<String> options;
            public List<String> right_answer;
        }

        /**
         * Has only content and definition; it is a different class from ContentJsonBean, which
         * also carries img, code, example and video fields.
         */
        public static class ContentJson extends BaseBean{
            public String content;
            public String definition;
        }


        public static class OptionsBean extends BaseBean {
            public String id;
            public String definition;
            public String entry_id;
            public String section_id;
            public String book_id;
            public String main_pos;
            public String entry_text;
            public List<String> letter;
        }

        public static class NodeBean extends BaseBean {
            public String id;
            public String definition;
            public String main_pos_title;
            public String entry_id;
            public String section_id;
            public String book_id;
            public String main_pos;
            public EntryBean entry;
            public List<ContentsBean> contents;
            public RecordBean word_list_records;

            /**
             * Differs from ExerciseResultBean.ResultBean.EntryBean: every field is a String here,
             * including id and entry_type, and it adds phonics and syllable fields.
             */
            public static class EntryBean extends BaseBean {

                public String ame_audio_url;
                public String ame_pron;
                public String entry_text;
                public String entry_type;
                public String id;
                public String phonics_split;
                public String phonics_audio_url;
                public String phonics_type;
                public String phonics_audio_split_url;
                public String phonics_audio_whole_url;
                public String phonics_audio_srt;
                public String syllable_split;
            }
        }

        public static class ContentsBean extends BaseBean {

            public int id;
            public int entry_id;
            public String img;
            public int content_type;
            /**
             * Typed as the nested ContentJson, so only content and definition are available from
             * this model.
             */
            public ContentJson content_json;
        }

        public static class RecordBean extends BaseBean {
            public int have_collected;
        }
    }
}
