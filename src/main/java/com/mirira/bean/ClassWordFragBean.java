/*
 * Holds a list of words, each with its wrong count, part of speech, definition, and American and
 * British pronunciation text and audio links.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

import java.util.List;

public class ClassWordFragBean extends BaseBean {

    public List<ListBean> list;

    /**
     * Its field set differs from CalendarWordBean, for example part_of_speech in place of
     * main_pos, so the two cannot be swapped for each other.
     */
    public static class ListBean {
        public int wrong_num;


        public int entry_type;
        public int part_of_speech;
        public String part_of_speech_title;
        public String entry_text;
        public String main_pos_title;
        public int id;
        public String definition;
        public int other_pron;  //拓展用
        public String bre_pron;
        public String ame_pron;
        public String ame_audio_url;// 美式音频链接
        public String bre_audio_url; // 英式音频链接
    }
}
