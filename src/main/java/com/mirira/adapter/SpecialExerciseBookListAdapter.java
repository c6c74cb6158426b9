/*
 * Lists word books with title and word count and marks the current one. Selection lives in each
 * item's plan.is_current. setSelectedPosition writes that flag, and convert copies it into
 * isSelected on every bind, so the tick always follows the plan flag.
 */
package com.mirira.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirira.R;
import com.mirira.bean.WordBookItemBean;

import java.util.List;

public class SpecialExerciseBookListAdapter extends BaseQuickAdapter<WordBookItemBean, QjyViewHolder> {

    private boolean isWordBookPage;

    public SpecialExerciseBookListAdapter(List<WordBookItemBean> data, boolean isWordBookPage) {
        super(R.layout.item_word_book_new, data);
        this.isWordBookPage = isWordBookPage;
    }

    @Override
    protected void convert(QjyViewHolder helper, WordBookItemBean item) {
        helper.setText(R.id.tv_book_name, item.title);
        helper.setText(R.id.tv_word_num, item.word_num + "词");
        // Overwrites isSelected, so setting isSelected directly has no lasting effect; plan must
        // be non-null.
        if (item.plan.is_current == 1) {
            item.isSelected = true;
        } else {
            item.isSelected = false;
        }

        if (item.isSelected) {
            helper.setVisible(R.id.iv_selected, true);
        } else {
            helper.setVisible(R.id.iv_selected, false);
        }

        // Outside the word book page, iv_exercise_exist keeps whatever visibility the layout or
        // the recycled row already gave it.
        if (isWordBookPage) {
            helper.setVisible(R.id.iv_exercise_exist, item.test_tips == 1);
        }

    }

    public void setSelectedPosition(int selectedPosition) {
        // Only the item at selectedPosition becomes current; an out-of-range position clears all
        // of them.
        for (int i = 0; i < getData().size(); i++) {
            if (i == selectedPosition) {
                getData().get(i).plan.is_current = 1;
            } else {
                getData().get(i).plan.is_current = 0;
            }
        }
        notifyDataSetChanged();
    }

}
