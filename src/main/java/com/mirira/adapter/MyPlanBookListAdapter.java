/*
 * Shows plan word books as two row types: type 0 is a book with its word count, selection mark and
 * status icon, type 1 an add row that binds nothing. plan.is_current on each item drives the
 * selection mark, and setSelectedPosition rewrites it across the list.
 */
package com.mirira.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirira.R;
import com.mirira.bean.WordBookItemBean;

import java.util.List;

/**
 * @描述 我的计划
 */
public class MyPlanBookListAdapter extends BaseMultiItemQuickAdapter<WordBookItemBean, QjyViewHolder> {
    /**
     * Stored index only; setCurrentPosition changes it without touching any item's is_current.
     */
    private int currentPosition;

    public MyPlanBookListAdapter(List<WordBookItemBean> data) {
        super(data);
        addItemType(0, R.layout.item_word_book_new);
        addItemType(1, R.layout.item_word_book_add);
    }

    @Override
    protected void convert(QjyViewHolder helper, WordBookItemBean item) {
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.tv_book_name, item.title);
                helper.setText(R.id.tv_word_num, item.word_num + "词");
                // isSelected is recomputed from plan.is_current on every bind, so is_current is
                // what decides the mark; plan must be non-null.
                if (item.plan.is_current == 1) {
                    item.isSelected = true;
                } else {
                    item.isSelected = false;
                }
                if (item.isSelected) {
                    helper.setVisible(R.id.iv_selected, true);
                } else {
                    helper.setGone(R.id.iv_selected, true);
                }
                // Status 2 and 3 pick different icons; any other status hides the icon while
                // keeping its space.
                if (item.plan.status == 2){
                    helper.setVisible(R.id.iv_status, true);
                    helper.setImageResource(R.id.iv_status , R.mipmap.icon_book_learning);
                } else if(item.plan.status == 3){
                    helper.setVisible(R.id.iv_status, true);
                    helper.setImageResource(R.id.iv_status , R.mipmap.icon_book_learned);
                }else {
                    helper.setVisible(R.id.iv_status, false);
                }
                break;
        }
    }

    /**
     * Example: position 2 in four items sets is_current to 0, 0, 1, 0, then rebinds every row;
     * each item, add rows included, needs a non-null plan.
     */
    public void setSelectedPosition(int selectedPosition) {
        currentPosition = selectedPosition;
        for (int i = 0; i < getData().size(); i++) {
            if (i == selectedPosition) {
                getData().get(i).plan.is_current = 1;
            } else {
                getData().get(i).plan.is_current = 0;
            }
        }
        notifyDataSetChanged();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }
}
