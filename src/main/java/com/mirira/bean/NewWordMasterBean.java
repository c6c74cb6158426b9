/*
 * Splits words into new_list and mastered_list. Inside this class WordItemBean means the nested
 * type below, which shadows any same-named type in the package.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

import java.util.List;

public class NewWordMasterBean extends BaseBean {
    public List<WordItemBean> new_list;
    public List<WordItemBean> mastered_list;

    public static class WordItemBean extends BaseBean {

        public int id;
        public String entry_text;
        public int entry_type;
        public String definition;
    }

}
