package com.mirira.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mirafen.lib_common_ui.base.BaseBean;

public class WordBookItemBean extends BaseBean implements MultiItemEntity {


    /**
     * id : 10
     * title : 人教版;初中;八年级下
     * title_short : 人教;初;八;下
     * edition_id : 3
     * edition_title : 人教版
     * stage_code : 250
     * class_id : 52406
     * word_num : 215
     * wrong_num : 0
     */

    /**
     * 学习计划
     */
    public PlanBean plan;
    public String title;
    public String title_short;
    public String edition_title;
    public int edition_id;
    public int stage_code;
    public int class_id;
    public int word_num;
    public String cover_url;
    public int test_tips;
    public int wrong_num;

    public int textbook_vac;
    /**
     * 0 - 没有音标练习
     * 1 - 有音标练习
     */
    public int have_phonics;

    public int id;

    /**
     * Stays 0 unless assigned. getItemType returns it, so the multi-type adapter picks the view
     * type from this field.
     */
    public int itemType;
    @Override
    public int getItemType() {
        return itemType;
    }

    // 选中.
    public boolean isSelected;

    /**
     * Of the keys in the sample above, only status and is_current are declared. Any other key has
     * no field to land in.
     */
    public static class PlanBean {
        /**
         * id : 253
         * user_id : 1431758
         * class_id : 52402
         * edition_id : 3
         * edition_title : 人教版
         * stage_code : 30
         * team : false
         * status : 10
         * is_current : 1
         * waiting_count : 484
         */

        public int status;
        public int is_current;
    }
}
