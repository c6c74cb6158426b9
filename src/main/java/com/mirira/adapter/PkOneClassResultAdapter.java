/*
 * Lists each result word with its entry text and, in a second view, the WordUtils-formatted
 * pronunciation followed directly by the definition.
 */
package com.mirira.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirira.R;
import com.mirira.bean.ExerciseAllListBean;
import com.mirira.utils.WordUtils;

import java.util.List;

public class PkOneClassResultAdapter extends BaseQuickAdapter<ExerciseAllListBean, QjyViewHolder> {

    public PkOneClassResultAdapter(List<ExerciseAllListBean> data) {
        super(R.layout.item_pk_result, data);
    }

    @Override
    protected void convert(QjyViewHolder helper, ExerciseAllListBean item) {
        helper.setText(R.id.tv_word, item.entry.entry_text);
        // The pronunciation and the definition are joined with no separator, so any spacing must
        // come from WordUtils.
        helper.setText(R.id.tv_content, WordUtils.formatPron(item.entry.ame_pron, 0) + WordUtils.getWordDefinition(item.definition));
    }
}
