/*
 * Groups a word's extra learning data into two parts: basic holds inflected forms as strings, and
 * extension holds related-word lists and alternative spellings. Each part offers isChildNull so a
 * caller can tell whether it has anything to show. All three nested classes are inner, not static,
 * so each instance belongs to an enclosing WordAdvancedLearningBean and cannot be created without
 * one.
 */
package com.mirira.bean;

import android.text.TextUtils;

import com.mirafen.lib_common_ui.base.BaseBean;

import java.util.List;

/**
 * 单词进阶学习
 * 单词必记单词
 */
public class WordAdvancedLearningBean extends BaseBean {

    /**
     * 或然词近义词
     */
    public ExtensionBean extension;
    /**
     * 或然词变形词
     */
    public BasicBean basic;


    public class BasicBean {
        public String past_tense;
        public String plural;
        public String present_participle;
        public String past_participle;
        public String thirdps;
        public String comparative;// 形容词或副词的比较级
        public String highest;// 形容词或副词的最高级

        /**
         * Starts from thirdps and ANDs in each other form, so it returns true only when all seven
         * strings are null or empty; with thirdps "goes" and the rest null it returns false.
         */
        public boolean isChildNull() {

            boolean isChildNull = TextUtils.isEmpty(thirdps);

            isChildNull = TextUtils.isEmpty(present_participle) && isChildNull;

            isChildNull = TextUtils.isEmpty(past_tense) && isChildNull;

            isChildNull = TextUtils.isEmpty(past_participle) && isChildNull;

            isChildNull = TextUtils.isEmpty(plural) && isChildNull;

            isChildNull = TextUtils.isEmpty(comparative) && isChildNull;

            isChildNull = TextUtils.isEmpty(highest) && isChildNull;

            return isChildNull;
        }
    }

    public class ExtensionBean {

        public List<String> antonym;
        public List<String> synonym;
        public List<String> similar_from;
        public List<EntryBean> refer;
        public String ame_spelling;
        public String bre_spelling;
        public String full_form;
        public String short_form;

        /**
         * True only when the three lists are null or empty and all four spellings are empty; refer
         * is not checked, so a bean holding only refer entries still counts as empty.
         */
        public boolean isChildNull() {

            boolean isChildNull = synonym == null || synonym.size() <= 0;

            isChildNull = (antonym == null || antonym.size() <= 0) && isChildNull;

            isChildNull = (similar_from == null || similar_from.size() <= 0) && isChildNull;

            isChildNull = TextUtils.isEmpty(ame_spelling) && isChildNull;

            isChildNull = TextUtils.isEmpty(bre_spelling) && isChildNull;

            isChildNull = TextUtils.isEmpty(full_form) && isChildNull;

            isChildNull = TextUtils.isEmpty(short_form) && isChildNull;

            return isChildNull;
        }

    }

    public class WordItem {
        public String pos;
        public String word;
    }
}
