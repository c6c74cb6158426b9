/*
 * Models the word detail page: the entry with its pronunciation and phonics fields, memory clues,
 * check-point questions, example and usage lists, referenced words, inflected forms, related
 * words, node and collection state, and student notes, with nested classes mirroring each object.
 * It is Parcelable, but writeToParcel and the only constructor carry just show_refer and
 * exist_in_collins, in that order, so every other field of a bean rebuilt from a parcel stays null
 * or 0. BasicBean and ExtensionBean let a caller check for an empty section through isChildNull.
 */
package com.mirira.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.mirafen.lib_common_ui.base.BaseBean;

import java.util.List;

/**
 * 单词详情首页
 */
public class WordNewDetailBean extends BaseBean implements Parcelable{


    /**
     * 学生记忆
     */
    public StudentMemory student_memories;
    /**
     * entry : {"id":239,"section_id":13,"section_title":"13","entry_id":536,"entry_text":"check1","sort":1,"created_at":"2019-10-21 06:05:39","updated_at":"2019-10-21 06:05:39","deleted_at":null,"has_other_pron":0,"bre_pron":"tʃek","ame_pron":"tʃek","bre_audio_url":"/media/qjy1/en/uk/phonic/check.mp3","ame_audio_url":"/media/qjy1/en/us/phonic/check.mp3","syllable_split":"check","entry_type":1,"syllable_count":1,"main_pos":80,"collected":0,"definition":"check4定义","inner_my_books":0,"show_collect_icon":0,"book_id":8,"stage_id":8,"node_id":243,"italic":0,"entry_id1":536,"other_pron":[]}
     * examples : [{"id":160,"entry_id":536,"content_type":0,"content_json":{"content":"check5例句","img":"","img_type":"","video_id":"","video_cover":""},"thumbed":0,"stepped":0}]
     * memory_clue : [{"id":85,"entry_id":536,"content_type":0,"content_json":{"content":"记忆线索文本55","img":null,"img_type":"","video_id":null,"video_cover":"","supplement":[{"definition":"补充释义","main_pos":"词性"}]},"thumbed":0,"stepped":0},{"id":85,"entry_id":536,"content_type":0,"content_json":{"content":"记忆线索文本55","img":null,"img_type":"","video_id":null,"video_cover":"","supplement":[]},"thumbed":0,"stepped":0}]
     * refer : [{"entry_id":536,"entry_text":"check8","definition":"check8的定义","image":"","img_type":"","video_id":"","video_cover":"","code":""},{"entry_id":537,"entry_text":"check9","definition":"check9的定义","image":"","img_type":"","video_id":"","video_cover":"","code":""}]
     */
    public EntryBean entry;
//    记忆线索
    public List<MemoryClueBean> memory_clue;

    public List<CheckPointsBean> check_points;
    /**
     * Both example and usage use ExampleBean, so their items share one shape, including the audio
     * check in ContentJsonBeanX.
     */
    public List<ExampleBean> example;
    public List<ExampleBean> usage;
    public List<ReferBean> refer;
    public BasicBean basic;//或然词变形词
    public ExtensionBean extension;//或然词近义词
    public NodeBean node;
    /**
     * A list of strings here, while NodeBean keeps its own exist_in_collins as an int; the two are
     * separate fields.
     */
    public List<String> exist_in_collins;//柯林斯字典是否存在（0/1）
    public int show_refer;//是否显示参考（0/1）

    /**
     * Reads show_refer before exist_in_collins, matching writeToParcel; swapping either side
     * breaks the read. Being the only constructor, it leaves the class with no no-argument one.
     */
    protected WordNewDetailBean(Parcel in) {
        show_refer = in.readInt();
        exist_in_collins = in.createStringArrayList();
    }

    public static final Creator<WordNewDetailBean> CREATOR = new Creator<WordNewDetailBean>() {
        @Override
        public WordNewDetailBean createFromParcel(Parcel in) {
            return new WordNewDetailBean(in);
        }

        @Override
        public WordNewDetailBean[] newArray(int size) {
            return new WordNewDetailBean[size];
        }
    };

    public static class StudentMemory extends BaseBean{
        /**
         * contents : []
         * total : 1
         */
        public int total;
        /**
         * Items are UserNoteBean; total is a separate value and need not match the list size, as
         * the sample pairs an empty list with total 1.
         */
        public List<UserNoteBean> contents;

    }



    /**
     * A separate type from WordDetailBean.EntryBean; more_pron nests entries of this same class.
     */
    public static class EntryBean extends BaseBean {
        /**
         * id : 328
         * section_id : 15
         * entry_id : 301
         * sort : 7
         * bre_pron :
         * ame_pron :
         * bre_audio_url :
         * ame_audio_url :
         * syllable_split :
         * entry_type : 1
         * main_pos : 2
         * italic : 1
         * exist_in_collins : 1
         * collected : 0
         * main_pos_title : 副词
         * definition : 天;日
         * show_collect_icon : 0
         * entry_id1 : 301
         * entry_text : day
         * syllable_count : 1
         */

        public int id;
        public int entry_type;
        public String phonics_split;
        public String entry_text;
        public String bre_pron;
        public String ame_pron;
        public String bre_audio_url;
        public String ame_audio_url;
        public String syllable_split;
        public int syllable_count;//单词的音节个数
        public int italic;// 是否斜体（0/1）
        public int main_pos;// 词性
        public String main_pos_title;// 词性titile
        public int has_other_pron;
        public List<EntryBean> more_pron;
        public String phonics_audio_split_url;
        public String phonics_audio_srt;
        public String phonics_audio_whole_url;
    }

    public static class MemoryClueBean extends BaseBean {
        /**
         * id : 85
         * entry_id : 536
         * content_type : 0
         * content_json : {"content":"记忆线索文本55","img":null,"img_type":"","video_id":null,"video_cover":"","supplement":[{"definition":"补充释义","main_pos":"词性"}]}
         * thumbed : 0
         * stepped : 0
         */

        public int id;
        public int entry_id;
        public int content_type;
        public ContentJsonBean content_json;
        public int thumbed;
        public int stepped;

        /**
         * Nested inside MemoryClueBean, so code outside refers to it as
         * MemoryClueBean.ContentJsonBean.
         */
        public static class ContentJsonBean extends BaseBean {
            /**
             * content : 记忆线索文本55
             * img : null
             * img_type :
             * video_id : null
             * video_cover :
             * supplement : [{"definition":"补充释义","main_pos":"词性"}]
             */

            public String content;
            public String img;
            public int img_type;
            public String video_id;
            public String video_cover;
            public String code;
            /**
             * Each supplement pairs a definition with a part-of-speech string; the sample shows
             * one item in one clue and an empty list in another.
             */
            public List<SupplementBean> supplement;

            public static class SupplementBean extends BaseBean{
                /**
                 * definition : 补充释义
                 * main_pos : 词性
                 */

                public String definition;
                public String main_pos;
            }
        }
    }


    /**
     * Unlike the other nested classes, this one and its OptionsBean do not extend BaseBean.
     */
    public static class CheckPointsBean {
        /**
         * 题目
         */
        public String body;
        /**
         * 解析
         */
        public String analysis;
        /**
         * 正确答案
         */
        public String answer;
        public String tip;
        /**
         * 选项
         */
        public List<OptionsBean> options;

        public static class OptionsBean {
            public String body; // 选择项
            public String option; // 答案是否勾选
        }
    }

    public static class ExampleBean extends BaseBean {
        /**
         * id : 156
         * entry_id : 536
         * content_type : 0
         * content_json : {"content":"check4例句","img":"","audio":"","img_type":"","video_id":"","video_cover":""}
         * thumbed : 0
         * stepped : 0
         */

        public int id;
        public int entry_id;
        public int content_type;
        /**
         * ContentJsonBeanX differs from the memory-clue content: it adds audio and definition and
         * has no code or supplement.
         */
        public ContentJsonBeanX content_json;
        public int thumbed;
        public int stepped;

        public static class ContentJsonBeanX extends BaseBean {
            /**
             * content : check4例句
             * img :
             * audio :
             * img_type :
             * video_id :
             * video_cover :
             */

            public String content;
            public String img;
            public String audio;
            public int img_type;
            public String video_id;
            public String video_cover;
            public String definition;
            /**
             * True when audio is null or has length 0, so a caller can tell text-only examples
             * apart without its own null check.
             */
            public boolean isEmptyAudio() {
                return TextUtils.isEmpty(audio);
            }
        }
    }

    public static class ReferBean extends BaseBean {
        /**
         * entry_id : 536
         * entry_text : check8
         * definition : check8的定义
         * image :
         * img_type :
         * video_id :
         * video_cover :
         * code :
         */

        public int entry_id;
        public int node_id;
        public String entry_text;//单词
        public String image;
        public int img_type;
        public String video_id;
        public String video_cover;
        public String code;
        public String content;//多读多写
    }
    public static class BasicBean extends BaseBean {
        public String past_tense;
        public String plural;
        public String present_participle;
        public String past_participle;
        public String comparative;// 形容词或副词的比较级
        public String highest;// 形容词或副词的最高级

        public String thirdps;

        /**
         * Same rule as in the advanced-learning bean: thirdps sets the start and each further
         * empty form keeps the result true, so one non-empty form among the seven makes it false;
         * with only plural "days" set it returns false.
         */
        public boolean isChildNull(){

            boolean isChildNull=TextUtils.isEmpty(thirdps);

            isChildNull=TextUtils.isEmpty(present_participle)&&isChildNull;

            isChildNull=TextUtils.isEmpty(past_tense)&&isChildNull;

            isChildNull=TextUtils.isEmpty(past_participle)&&isChildNull;

            isChildNull=TextUtils.isEmpty(plural)&&isChildNull;

            isChildNull=TextUtils.isEmpty(comparative)&&isChildNull;

            isChildNull=TextUtils.isEmpty(highest)&&isChildNull;

            return isChildNull;
        }
    }
    public static class ExtensionBean extends BaseBean {

        /**
        antonym: Object {antonym: Array(7)}
        bre_spelling: "ff"
        ame_spelling: "af"
        full_form: "Field1"
        short_form: "GoodBoy"
        similar_from: {}
        synonym: {synonym: Array(8)}

        */

        public List<String> antonym;
        public List<String> synonym;
        public List<String> similar_from;
        public String ame_spelling;
        public String bre_spelling;
        public String full_form;
        public String short_form;

        /**
         * Returns true only when synonym, antonym and similar_from are null or empty and the four
         * spelling strings are all empty; a single synonym makes it false.
         */
        public boolean isChildNull() {

            boolean isChildNull = synonym == null||synonym.size()<=0;

            isChildNull = (antonym == null||antonym.size()<=0) && isChildNull;

            isChildNull = (similar_from == null||similar_from.size()<=0) && isChildNull;

            isChildNull = TextUtils.isEmpty(ame_spelling) && isChildNull;

            isChildNull = TextUtils.isEmpty(bre_spelling) && isChildNull;

            isChildNull = TextUtils.isEmpty(full_form) && isChildNull;

            isChildNull = TextUtils.isEmpty(short_form) && isChildNull;

            return isChildNull;
        }
    }
    /**
     * Holds the entry's place as section, book and stage ids, plus int state flags such as
     * collected, wrong_num, inner_my_books and show_collect_icon.
     */
    public static class NodeBean extends BaseBean{
        public int wrong_num;
        public int exist_in_collins;
        public int show_collect_icon;
        public int inner_my_books;
        public int collected;
        public int main_pos;// 词性
        public String main_pos_title;// 词性title
        public String definition;// 释义
        public int id;
        public int section_id;
        public int entry_id;
        public int book_id;
        public int stage_id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nothing else is written, so the order here, show_refer then the string list, is the
        // whole parcel format.
        dest.writeInt(show_refer);
        dest.writeStringList(exist_in_collins);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
