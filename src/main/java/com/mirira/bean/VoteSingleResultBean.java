/*
 * Carries the outcome of a single vote as plain public fields: how many answered and how many
 * voted, which option is correct, the vote type, and a per-option list in which each entry pairs
 * an option number with its count and a percentage kept as text.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

import java.util.List;

public class VoteSingleResultBean extends BaseBean {


    /**
     * vote_id : 1
     * answer_count : 300
     * vote_count : 1000
     * correct_option : 1
     * vote_type : 1
     * statisics : [{"count":100,"option":1,"percent":"20%"},{"count":100,"option":2,"percent":"20%"},{"count":100,"option":3,"percent":"20%"},{"count":20,"option":4,"percent":"20%"}]
     */


    public String voteId;
    public int answerCount;
    public int voteCount;
    public int correctOption;
    public int voteType;
    public List<StatisicsBean> statisics;

    public static class StatisicsBean extends BaseBean{
        /**
         * count : 100
         * option : 1
         * percent : 20%
         */

        public int count;
        public int option;
        public String percent;
    }
}
