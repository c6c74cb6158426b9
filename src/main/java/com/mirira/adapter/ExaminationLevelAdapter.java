/*
 * Two-type list in which the view type of each item picks the layout registered through
 * addItemType. Type 1 rows show a level name, and type 2 rows show a title and a question count.
 * Any other type binds nothing in convert.
 */
package com.mirira.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirira.R;
import com.mirira.bean.ExamLevelItemBean;

import java.util.List;

public class ExaminationLevelAdapter extends BaseMultiItemQuickAdapter<ExamLevelItemBean, QjyViewHolder> {

    public ExaminationLevelAdapter(List<ExamLevelItemBean> data) {
        super(data);
        addItemType(1, R.layout.item_exam_level_1);
        addItemType(2, R.layout.item_exam_level_2);
    }

    @Override
    protected void convert(QjyViewHolder helper, ExamLevelItemBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_level, item.levelName);
                break;
            case 2:
                helper.setText(R.id.tv_name, item.title);
                // The count is followed by the word for questions.
                helper.setText(R.id.tv_count, item.count + "题目");
                break;
            default:
                break;
        }
    }
}
