/*
 * Holds word book items whose isSelected flags are set by setSelectedPosition.
 */
package com.mirira.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirira.R;
import com.mirira.bean.WordBookItemBean;

import java.util.List;

public class SelectBookListAdapter extends BaseQuickAdapter<WordBookItemBean, QjyViewHolder> {

    public SelectBookListAdapter(List<WordBookItemBean> data) {
        super(R.layout.item_word_book_new_select_book, data);
    }

    @Override
    protected void convert(QjyViewHolder helper, WordBookItemBean item) {
    }

    public void setSelectedPosition(int selectedPosition) {
        // Only the item at selectedPosition is marked; a position outside the list clears every
        // flag. notifyDataSetChanged then rebinds all rows.
        for (int i = 0; i < getData().size(); i++) {
            if (i == selectedPosition) {
                getData().get(i).isSelected = true;
            } else {
                getData().get(i).isSelected = false;
            }
        }
        notifyDataSetChanged();
    }


}
