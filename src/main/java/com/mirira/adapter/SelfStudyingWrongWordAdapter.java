/*
 * Lists wrongly answered words with their pronunciation, definition text and wrong count.
 */
package com.mirira.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirira.R;
import com.mirira.bean.ClassWordFragBean;
import com.mirira.utils.WordUtils;

import java.util.List;

public class SelfStudyingWrongWordAdapter extends BaseQuickAdapter<ClassWordFragBean.ListBean, QjyViewHolder> {

    public SelfStudyingWrongWordAdapter(List<ClassWordFragBean.ListBean> data) {
        super(R.layout.item_self_studying_wrong_word, data);
    }

    @Override
    protected void convert(QjyViewHolder helper, ClassWordFragBean.ListBean item) {
        helper.setText(R.id.word_text,item.entry_text);
        // The pronunciation from WordUtils.formatPron is placed directly in front of the
        // definition text.
        helper.setText(R.id.tv_definition,WordUtils.formatPron(item.ame_pron,0)  + WordUtils.getWordDefinition(item.definition));
        helper.setText(R.id.wrong_times,item.wrong_num+"");
        // The spacer is kept only on the last row: with four items, position 3 shows it and
        // positions 0 to 2 set it gone.
        helper.setGone(R.id.space,helper.getAdapterPosition()==getData().size()-1?false:true);

    }
}
