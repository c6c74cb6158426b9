/*
 * Two-level word tree for one unit: the unit's id, word_num, title and is_open, and its word
 * entries in ChildrenBean. Unlike the entry type in UnitSectionWordBean, this ChildrenBean has no
 * node_id, and only the outer class extends BaseBean.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

import java.util.List;

public class UnitWordTreeBean extends BaseBean {


    /**
     * id : 916
     * word_num : 60
     * title : Unit 1
     * is_open : 1
     * children : [{"id":2340,"entry_text":"abuse","definition":"滥用","main_pos":2,"main_pos_title":"不及物动词","entry_type":1,"bre_pron":"əˈbjuːs","ame_pron":"əˈbjuːz","bre_audio_url":"book_s/unit/sub/other/be/c2/bre_42/842353.mp3","ame_audio_url":"book_s/unit/sub/other/bo/cd/ame_42/842353.mp3","phonics_audio_whole_url":"","phonics_audio_split_url":"","has_other_pron":0,"have_collected":0},{"id":2341,"entry_text":"adventure","definition":"冒险","main_pos":3,"main_pos_title":"名词","entry_type":1,"bre_pron":"ədˈventʃə","ame_pron":"ədˈventʃər","bre_audio_url":"book_s/unit/sub/other/a2/27/bre_f9/aa2f9a5d42ffe2eebd337f42f71693a0.mp3","ame_audio_url":"book_s/unit/sub/other/a2/27/ame_f9/aaf53376bde87ca4e8e5761e942a67a9.mp3","phonics_audio_whole_url":"","phonics_audio_split_url":"","has_other_pron":0,"have_collected":0}]
     */

    public int id;
    public int word_num;
    public String title;
    public int is_open;
    /**
     * Stays null when the key is absent; the sample lists two entries while word_num is 60, so the
     * count is not children.size().
     */
    public List<ChildrenBean> children;

    /**
     * Shares its simple name with UnitSectionWordBean.ChildrenBeanX.ChildrenBean but is a separate
     * type, so instances of one cannot be assigned to the other.
     */
    public static class ChildrenBean {
        /**
         * id : 2340
         * entry_text : abuse
         * definition : 滥用
         * main_pos : 2
         * main_pos_title : 不及物动词
         * entry_type : 1
         * bre_pron : əˈbjuːs
         * ame_pron : əˈbjuːz
         * bre_audio_url : book_s/unit/sub/other/be/c2/bre_42/842353.mp3
         * ame_audio_url : book_s/unit/sub/other/bo/cd/ame_42/842353.mp3
         * phonics_audio_whole_url :
         * phonics_audio_split_url :
         * has_other_pron : 0
         * have_collected : 0
         */

        public int id;
        public String entry_text;
        public String definition;
        public int main_pos;
        public String main_pos_title;
        public int entry_type;
        public String bre_pron;
        public String ame_pron;
        /**
         * In the sample both audio URLs are relative paths under book_s/ with no host, so a base
         * address must be joined before playback.
         */
        public String bre_audio_url;
        public String ame_audio_url;
        public String phonics_audio_whole_url;
        public String phonics_audio_split_url;
        public int has_other_pron;
        public int have_collected;
    }
}
