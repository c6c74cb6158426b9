package com.mirira.ui.activity;

import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirafen.lib_common_ui.base.BasePresenter;
import com.mirafen.lib_common_ui.base.BaseModel;
import com.mirira.bean.ExerciseToCBean;

/**
 * Base of the screens that host the question fragments (ExerciseToCActivity, ExerciseActivity,
 * TestActivity). The fragments reach their host through this class: the question shown now, the
 * exercise's info id, whether tips are shown, the host type, and the count of wrong tries on the
 * current question.
 */
public abstract class BaseExerciseActivity<P extends BasePresenter, M extends BaseModel> extends BaseActivity<P, M> {

    /**
     * 1 for ExerciseActivity, whose fragments add their answers to its shared post bean; 0 for the
     * others, whose fragments submit each answer themselves.
     */
    private int type;

    /**
     * The id of the running exercise, sent with every answer.
     */
    private String infoId;

    /**
     * Whether the question fragments show their tip and collect buttons.
     */
    private boolean showTip;

    private int wrongClickNum;

    /**
     * The question the fragments show now; null when the host has none.
     */
    public abstract ExerciseToCBean.ListBean getQuestionBean();

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public boolean isShowTip() {
        return showTip;
    }

    public void setShowTip(boolean showTip) {
        this.showTip = showTip;
    }

    public void setWrongClickNumAdd() {
        wrongClickNum++;
    }

    public int getWrongClickNum() {
        return wrongClickNum;
    }

    public void resetWrongClickNum() {
        wrongClickNum = 0;
    }
}
