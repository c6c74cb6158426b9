/*
 * Request body that chooses a book, section and node ids, plus a mode object for review type,
 * ordering and question types.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

import java.util.List;

public class RequestExerciseBodyBean extends BaseBean {

    public int book_id;
    public int section_id;
    public Mode mode;
    public List<Integer> node_id_list;

    /**
     * question_type_list holds integer type codes, and order_type is free text.
     */
    public static class Mode extends BaseBean{

        public int review_type;
        public String order_type;
        public List<Integer> question_type_list;

    }
}
