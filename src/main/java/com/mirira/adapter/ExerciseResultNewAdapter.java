/*
 * Lists result words in one fixed layout. Each row shows the word, its raw definition string and,
 * when present, its pronunciation between slashes, and the divider is hidden under the last row.
 */
package com.mirira.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirira.R;
import com.mirira.bean.ExerciseAllListBean;
import com.mirira.utils.WordUtils;

import java.util.List;

public class ExerciseResultNewAdapter extends BaseQuickAdapter<ExerciseAllListBean, QjyViewHolder> {

    public ExerciseResultNewAdapter(List<ExerciseAllListBean> data) {
        super(R.layout.item_exercise_result_new, data);
    }

    @Override
    protected void convert(QjyViewHolder helper, ExerciseAllListBean item) {
        // Null items are skipped and leave the recycled row as it was.
        if (item != null) {
            helper.setText(R.id.item_exercise_result_word_tv, item.entry.entry_text);
            // The definition is set as given, without WordUtils.getWordDefinition; the
            // pronunciation goes to the view with id item_exercise_result_definition_tv.
            helper.setText(R.id.item_exercise_result_mean_tv, item.definition);
            // The pronunciation view is written only when a pronunciation exists. Otherwise it
            // is cleared.
            if (!TextUtils.isEmpty(item.entry.ame_pron) || !TextUtils.isEmpty(item.entry.bre_pron)) {
                helper.setText(R.id.item_exercise_result_definition_tv, "/" + WordUtils.defaultPron(item.entry.ame_pron, item.entry.bre_pron) + "/");
            } else {
                helper.setText(R.id.item_exercise_result_definition_tv, "");
            }

            // The last row by adapter position hides the divider view, and every other row shows
            // it.
            if (getData().size() - 1 == helper.getAdapterPosition()) {
                helper.setVisible(R.id.item_view, false);
            } else {
                helper.setVisible(R.id.item_view, true);
            }
        }

    }

}
