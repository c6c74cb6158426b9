package com.mirira.bean.dto;

import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirira.bean.ContentJsonBean;
import com.mirira.bean.PivotBean;
import com.mirira.bean.WordAdvancedLearningBean;
import com.mirira.bean.WordDetailBean;
import com.mirira.bean.WordMemoryClueBean;

import java.util.List;

/**
 * description: 单词
 */

public class WordDTO extends BaseBean {


    public WordDetailBean word;
    /**
     * example and usage use separate element types with identical fields.
     */
    public List<Example> example;
    public List<UsageBean> usage;
    public WordAdvancedLearningBean extension;
    public List<String> exist_in_collins;
    public List<WordMemoryClueBean> memory_clue;
    public List<CheckPointsBean> check_points;


    /**
     * Non-static inner class: building one by hand needs an enclosing WordDTO instance, and each
     * one holds a reference to it.
     */
    public class Example {

        public int id;
        public int entry_id;
        public int content_type;
        public ContentJsonBean content_json;
        public int author_type;
        public int author_id;
        public int thumbs_up_count;
        public int thumbs_count;
        public int step_on_count;
        public PivotBean pivot;
    }

    public static class CheckPointsBean {
        /**
         * answer : 1
         * analysis : 点击空格，查看答案解析
         * tip : 关注记忆点小窍门，帮你快速突破记忆瓶颈
         * body : 阅读以下三个句子：(i) He gave me water to____ my thirst. (ii)We give a______ warmth to the snuggly animals, such as rabbits and pigs in winter.(iii)He paid us ____to encourage us to work hard. 这三个句子中均含有共同的英文字母，请问该字母为？
         * options : [{"option":"A","body":"b"},{"option":"B","body":"i"},{"option":"C","body":"t"},{"option":"D","body":"r"}]
         */
        public String answer;
        public String analysis;
        public String tip;
        public String body;
        public List<OptionsBean> options;


        public static class OptionsBean {
            /**
             * option : A
             * body : b
             */
            public String option;
            public String body;
        }
    }

    /**
     * Same shape as Example and also non-static; the two types are not interchangeable.
     */
    public class UsageBean {
        /**
         * id : 2805
         * entry_id : 5787
         * content_type : 3
         * content_json : {"chinese":"熟悉商标","english":"Be familiar with the car logo","tip":"希望此例句能帮助你更牢固地掌握单词的用法"}
         * author_type : 1
         * author_id : 192313
         * thumbs_up_count : 2
         * thumbs_count : 3
         * step_on_count : 0
         * pivot : {"user_id":0,"memory_tool_id":485,"object_id":2805}
         */

        public int id;
        public int entry_id;
        public int content_type;
        public ContentJsonBean content_json;
        public int author_type;
        public int author_id;
        public int thumbs_up_count;
        public int thumbs_count;
        public int step_on_count;
        public PivotBean pivot;

    }
}
