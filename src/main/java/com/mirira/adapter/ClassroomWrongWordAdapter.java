/*
 * Shows each wrong word as a row with its entry text, its formatted American pronunciation
 * followed by its definition, and the number of times it was answered wrong.
 */
package com.mirira.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirira.R;
import com.mirira.bean.ReviewWrongWordBean;
import com.mirira.utils.WordUtils;

import java.util.List;

public class ClassroomWrongWordAdapter extends BaseQuickAdapter<ReviewWrongWordBean.ListBean, QjyViewHolder> {
    public ClassroomWrongWordAdapter(List<ReviewWrongWordBean.ListBean> data) {
        super(R.layout.item_self_studying_wrong_word, data);
    }

    @Override
    protected void convert(QjyViewHolder helper, ReviewWrongWordBean.ListBean item) {
        helper.setText(R.id.word_text, item.entry_text);
        helper.setText(R.id.tv_definition, WordUtils.formatPron(item.ame_pron, 0) + WordUtils.getWordDefinition(item.definition));
        helper.setText(R.id.wrong_times,item.wrong_num+"");
        // The spacer is gone on every row except the last, so extra space appears only below the
        // final item.
        helper.setGone(R.id.space, helper.getAdapterPosition() != getData().size() - 1);
    }
}
