/*
 * Carries one barrier (id, title, directions), a boolean pass flag and that barrier's list of
 * MakeLevelExerciseBean questions.
 */
package com.mirira.bean.dto;

import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirira.bean.MakeLevelExerciseBean;

import java.util.List;

/**
 * description: 闯关题目
 */
public class MakeLevelExerciseDTO extends BaseBean {
    public BarrierBean barrier;
    public boolean pass;
    public List<MakeLevelExerciseBean> question_list;

    public static class BarrierBean {
        public int id;
        public String title;
        public String directions;
    }
}
