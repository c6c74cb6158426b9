/*
 * Shows study stages as selectable chips, reusing the edition chip layout and styling each
 * CardStageEditionBean from its own isSelected flag. setSelectedPosition sets exactly the chosen
 * index and clears the rest, and getSelectedPosition scans for the first flagged item.
 */
package com.mirira.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirira.R;
import com.mirira.application.QjyApp;
import com.mirira.bean.CardStageEditionBean;

import java.util.List;

/**
 * 选择学段
 */
public class CardStageAdapter extends BaseQuickAdapter<CardStageEditionBean,QjyViewHolder> {
    public CardStageAdapter(List<CardStageEditionBean> data) {
        super(R.layout.item_card_stage_edition, data);
    }

    @Override
    protected void convert(QjyViewHolder helper, CardStageEditionBean item) {
        helper.setText(R.id.tv_content,item.title);

        // Setting both background and text colour in each branch keeps recycled chips from showing
        // stale selection.
        if(item.isSelected){
            helper.setBackgroundResource(R.id.tv_content,R.drawable.rect_shape_15_ff8c00);
            helper.setTextColor(R.id.tv_content, ContextCompat.getColor(QjyApp.getContext(),R.color.color_ffffff));
        }else{
            helper.setBackgroundResource(R.id.tv_content,R.drawable.rect_shape_15_eae8da_stroke);
            helper.setTextColor(R.id.tv_content, ContextCompat.getColor(QjyApp.getContext(),R.color.color_15232e));
        }

    }

    /**
     * Passing an index outside the list, such as -1 or size, leaves every stage unselected.
     */
    public void setSelectedPosition(int position){
        for(int i=0;i<getData().size();i++){
            if(i==position){
                getItem(i).isSelected=true;
            }else{
                getItem(i).isSelected=false;
            }
        }
        notifyDataSetChanged();
    }
    /**
     * Yields -1 when the list is empty or no stage is flagged; a position from here feeds straight
     * back into setSelectedPosition.
     */
    public int getSelectedPosition(){
        for(int i=0;i<getData().size();i++){
            if(getItem(i).isSelected){
                return i;
            }
        }
        return -1;
    }
}
