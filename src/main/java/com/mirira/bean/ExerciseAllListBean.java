/*
 * Describes one exercise item with its entry, definitions, type codes, book and section ids, a
 * count and a list of question types.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

import java.util.List;

public class ExerciseAllListBean extends BaseBean {
    public int entry_id;
    public int type;
    public int id;
    public String main_definition;
    public String definition;
    public int exerciseType;//1、测试 2、核心 3、测试复习题
    public int part_of_speech;
    public int section_id;
    public int book_id;
    /**
     * Reuses the entry type nested in ExerciseResultBean, whose result lists in turn hold this
     * bean, so each class depends on the other.
     */
    public ExerciseResultBean.ResultBean.EntryBean entry;
    public int count;//收藏单词集合的数量
    public List<QuestionTypeBean> question_type_list;

    public static class QuestionTypeBean extends BaseBean {
        public String title;
        public int is_wrong;
    }
}
