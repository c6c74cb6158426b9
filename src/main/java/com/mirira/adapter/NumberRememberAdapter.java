/*
 * Shows a grid where each list item is one row of up to twelve entries, labelled Row1, Row2 and so
 * on from its position.
 */
package com.mirira.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirira.R;
import com.mirira.bean.RememberPaperBean;

import java.util.List;

public class NumberRememberAdapter extends BaseQuickAdapter<List<RememberPaperBean.ListBean>, QjyViewHolder> {


    public NumberRememberAdapter(List<List<RememberPaperBean.ListBean>> data) {
        super(R.layout.item_number_remember, data);
    }

    @Override
    protected void convert(QjyViewHolder helper, List<RememberPaperBean.ListBean> item) {
        // getAdapterPosition is zero-based, hence the plus one.
        helper.setText(R.id.tv_line,"Row" + (helper.getAdapterPosition() + 1));
        // Each column index past the row's size is set to an empty string, so a recycled row never
        // keeps old text; example: a row of 8 fills tv_1 to tv_8 and clears tv_9 to tv_12, and
        // entries past the twelfth are not shown.
        helper.setText(R.id.tv_1, item.size() > 0 ? item.get(0).body :"");
        helper.setText(R.id.tv_2, item.size() > 1 ? item.get(1).body : "");
        helper.setText(R.id.tv_3,item.size() > 2 ? item.get(2).body : "");
        helper.setText(R.id.tv_4,item.size() > 3 ? item.get(3).body : "");
        helper.setText(R.id.tv_5,item.size() > 4 ? item.get(4).body : "");
        helper.setText(R.id.tv_6,item.size() > 5 ? item.get(5).body : "");
        helper.setText(R.id.tv_7,item.size() > 6 ? item.get(6).body : "");
        helper.setText(R.id.tv_8,item.size() > 7 ? item.get(7).body : "");
        helper.setText(R.id.tv_9,item.size() > 8 ? item.get(8).body : "");
        helper.setText(R.id.tv_10,item.size() > 9 ? item.get(9).body : "");
        helper.setText(R.id.tv_11,item.size() > 10 ? item.get(10).body : "");
        helper.setText(R.id.tv_12,item.size() > 11 ? item.get(11).body : "");
    }
}
