/*
 * Describes a finished memory test: paper details such as score, right count, time used and note,
 * plus the answered rows, which reuse RememberPaperBean.ListBean. The same two helpers cut those
 * rows into display groups of 12 or 15.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class RememberResultBean extends BaseBean {

    public InfoBean paper;
    public int memory_time_used;
    public List<RememberPaperBean.ListBean> list;

    /**
     * Groups rows 12 at a time with rounded-up division, so 25 rows give 3 groups: 12, 12 and 1.
     * An empty list gives none, and a null list throws. The groups are subList views backed by
     * list.
     */
    public List<List<RememberPaperBean.ListBean>> getNumberList() {
        List<List<RememberPaperBean.ListBean>> circleCountList = new ArrayList<>();
        int countNum;
        if (list.size() % 12 == 0) {
            countNum = list.size() / 12;
        } else {
            countNum = list.size() / 12 + 1;
        }
        for (int i = 0; i < countNum; i++) {
            if ((i + 1) * 12 < list.size()) {
                circleCountList.add(list.subList(i * 12, (i + 1) * 12));
            } else {
                circleCountList.add(list.subList(i * 12, list.size()));
            }
        }
        return circleCountList;
    }

    /**
     * Same as getNumberList with groups of 15. For 45 rows, 45 % 15 == 0, so there are exactly 3
     * full groups. For 46 rows there are 4, the last holding one row.
     */
    public List<List<RememberPaperBean.ListBean>> getListenNumberList() {
        List<List<RememberPaperBean.ListBean>> circleCountList = new ArrayList<>();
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

    /**
     * Here score and test_finish_ts are Strings, while the counts and times are ints.
     */
    public static class InfoBean extends BaseBean {

        public String note;
        public int answer_time_used;
        public int test_type;
        public int interval;
        public int question_num;
        public String test_finish_ts;
        public String score;
        public int paper_id;
        public int right_num;
        public String lan;
        public int memory_time_used;

    }


}
