/*
 * Groups a list of ResultEntry items with an integer display mode code and two header strings.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

import java.util.List;

public class AnswerSheetBean extends BaseBean {

    public List<ResultEntry> dataList;
    public int dataType;//  1答案+我的答案 ， 2单纯显示答案（发音规则），3答案+我的答案,题型头显示收藏,4词汇测评
    public String questionTypeStr;
    public String titleStr;
}
