/*
 * Binds each CalendarWordBean to a list row, putting entry_text in the word view and definition in
 * the definition view.
 */
package com.mirira.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirira.R;
import com.mirira.bean.CalendarWordBean;

import java.util.List;

public class CalendarWordListAdapter extends BaseQuickAdapter<CalendarWordBean, QjyViewHolder> {

    public CalendarWordListAdapter(List<CalendarWordBean> data) {
        super(R.layout.item_calendar_word_list, data);
    }

    @Override
    protected void convert(QjyViewHolder helper, CalendarWordBean item) {
        helper.setText(R.id.tv_word, item.entry_text);
        helper.setText(R.id.tv_definition, item.definition);
    }
}
