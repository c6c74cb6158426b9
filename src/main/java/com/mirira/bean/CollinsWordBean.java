/*
 * Models a dictionary entry as nested lists: headwords carry pronunciations, grammatical
 * categories carry senses, and senses carry examples and phrases. PhraseBean is used for the
 * top-level phrase list and for each sense's example and phrase lists, and it nests its own
 * example list, so the entries form a tree of any depth.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

import java.util.List;

public class CollinsWordBean extends BaseBean{

    public String homonym;
    public boolean keyword;
    public List<PhraseBean> phrase;  //短语列表
    public List<String> note_list;
    /**
     * List<?> fixes no element type, so elements can only be read as Object and must be checked
     * before use.
     */
    public List<?> subentry_list;
    public List<GramcatBean> gramcat;  //释义
    public List<HeadwordBean> headword;  //音标

    public static class GramcatBean {

        public DerivativeBean derivative;
        public String pos;
        public List<SenceBean> sence;

        public static class DerivativeBean {
            public String more;
            public String text;
        }

        public static class SenceBean {
            public String more;
            public List<PhraseBean> example;
            public List<PhraseBean> phrase;
        }
    }

    public static class HeadwordBean {

        public String form;
        public String pos;
        public String more;
        public String geo;
        public String text;
        public String node_id;
        public List<PronunciationBean> pronunciation; //发音
        public List<?> audio;

        public static class PronunciationBean {

            public String pos;
            public String more;
            public String geo;
            public String text;  //发音
            public List<?> audio;
        }
    }

    public static class PhraseBean {

        public String text;
        public String more;
        public String trans;  //例句翻译
        /**
         * Each example is itself a PhraseBean, so code walking the tree must stop where this list
         * is null or empty.
         */
        public List<PhraseBean> example;  //例句列表
    }
}
