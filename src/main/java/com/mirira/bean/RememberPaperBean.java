/*
 * Describes a memory test paper: its settings, time used and the list of questions. Two helper
 * methods cut that list into consecutive fixed-size groups, 12 per group or 15 per group, for
 * display in pages.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class RememberPaperBean extends BaseBean {

    public InfoBean info;
    public int memory_time_used;
    public List<ListBean> list;
    /**
     * Neither method below fills or reads this field; they build a fresh outer list on each call.
     */
    public List<List<ListBean>> formatList;

    /**
     * Splits list into groups of 12 in the original order. The group count is the size divided by
     * 12, rounded up. For 30 items that gives 30/12 + 1 = 3 groups: [0,12), [12,24) and [24,30).
     * An empty list gives no groups. A null list throws. Each group is a subList view over list,
     * so structural changes to list afterwards make the groups unreliable.
     */
    public List<List<ListBean>> getNumberList() {
        List<List<ListBean>> circleCountList = new ArrayList<>();
        int countNum;
        if (list.size() % 12 == 0) {
            countNum = list.size() / 12;
        } else {
            countNum = list.size() / 12 + 1;
        }
        for (int i = 0; i < countNum; i++) {
            // The strict "<" sends an exactly full last group to the else branch with the same
            // bounds. For 24 items and i = 1, 24 < 24 is false, so subList(12, 24) is taken.
            if ((i + 1) * 12 < list.size()) {
                circleCountList.add(list.subList(i * 12, (i + 1) * 12));
            } else {
                circleCountList.add(list.subList(i * 12, list.size()));
            }
        }
        return circleCountList;
    }

    /**
     * Same grouping as getNumberList but 15 per group. For 31 items: 31/15 + 1 = 3 groups of 15,
     * 15 and 1. An empty list gives no groups.
     */
    public List<List<ListBean>> getListenNumberList() {
        List<List<ListBean>> circleCountList = new ArrayList<>();
        int countNum;
        if (list.size() % 15 == 0) {
            countNum = list.size() / 15;
        } else {
            countNum = list.size() / 15 + 1;
        }
        for (int i = 0; i < countNum; i++) {
            if ((i + 1) * 15 < list.size()) {
                circleCountList.add(list.subList(i * 15, (i + 1) * 15));
            } else {
                circleCountList.add(list.subList(i * 15, list.size()));
            }
        }
        return circleCountList;
    }

    public static class InfoBean extends BaseBean {

        public int question_num;
        public int test_type;
        public int aux_line;
        public int memory_time;
        public int paper_id;
        public int created_question_num;

    }

    public static class ListBean extends BaseBean {

        public String first_name;
        public int index;
        public String answer;
        public String date;
        public String answer_first_name;
        public String answer_last_name;
        public String img;
        public String body;
        public int answer_id;
        public int is_correct;
        public boolean is_correct_last;
        public boolean is_correct_first;
        public String last_name;

    }
}
