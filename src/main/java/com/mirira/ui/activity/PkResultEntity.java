/*
 * A plain data holder for one PK result: each side's score, streak and victory streak, the robot's
 * info, a review list and a commit entity. All fields are public and nothing here checks them.
 */
package com.mirira.ui.activity;

import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirira.bean.PKDoExerciseBean;
import com.mirira.bean.PkCommitEntity;
import com.mirira.bean.PkOptionReviewEntity;

import java.util.List;

public class PkResultEntity extends BaseBean {

    public PKDoExerciseBean.RobotBean robotInfo;
    public int mineScore;
    public int otherScore;
    public int mineStreak;
    public int otherStreak;
    public int mineVictoryStreak;
    public int otherVictoryStreak;
    public List<PkOptionReviewEntity> reviewList;
    public PkCommitEntity commitEntity;

}
