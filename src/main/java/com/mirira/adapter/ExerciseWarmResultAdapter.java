/*
 * Lists result words in the same layout and format as the word rows of ExerciseResultAdapter: the
 * word text, then the definition with an optional pronunciation prefix.
 */
package com.mirira.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirira.R;
import com.mirira.bean.ExerciseAllListBean;
import com.mirira.utils.WordUtils;

import java.util.List;

public class ExerciseWarmResultAdapter extends BaseQuickAdapter<ExerciseAllListBean, QjyViewHolder> {

    public ExerciseWarmResultAdapter(List<ExerciseAllListBean> data) {
        super(R.layout.item_exercise_result_word, data);
    }

    @Override
    protected void convert(QjyViewHolder helper, ExerciseAllListBean item) {
        helper.setText(R.id.item_exercise_result_word_tv, item.entry.entry_text);
        // With neither pronunciation set, the definition stands alone; otherwise the row reads
        // "/pron/ definition". item and item.entry must not be null.
        if (TextUtils.isEmpty(item.entry.ame_pron) && TextUtils.isEmpty(item.entry.bre_pron)) {
            helper.setText(R.id.item_exercise_result_mean_tv, WordUtils.getWordDefinition(item.definition));
        } else {
            helper.setText(R.id.item_exercise_result_mean_tv, "/" + WordUtils.defaultPron(item.entry.ame_pron, item.entry.bre_pron) + "/ " + WordUtils.getWordDefinition(item.definition));
        }
    }

}
