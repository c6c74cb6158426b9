/*
 * Multiple-choice vote result: answer and vote counts, per-option statistics using the type nested
 * in VoteSingleResultBean, vote type and id, and the correct option numbers.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

import java.util.List;

/**
 * 多选答题 结果
 */
public class VoteMultResultBean extends BaseBean {

    public int answerCount;
    public int voteCount;
    public List<VoteSingleResultBean.StatisicsBean> statisics;
    public int voteType;
    public String voteId;
    public List<Integer> correctOption;
}
