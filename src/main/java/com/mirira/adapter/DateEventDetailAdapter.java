/*
 * Result list showing each event with its correct date in parentheses next to the user's answer,
 * which is colored by is_correct.
 */
package com.mirira.adapter;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirira.R;
import com.mirira.bean.RememberPaperBean;

import java.util.List;

public class DateEventDetailAdapter extends BaseQuickAdapter<RememberPaperBean.ListBean, QjyViewHolder> {
    public DateEventDetailAdapter(List<RememberPaperBean.ListBean> data) {
        super(R.layout.item_date_event_detail, data);
    }

    @Override
    protected void convert(QjyViewHolder qjyViewHolder, RememberPaperBean.ListBean listBean) {
        if (listBean == null) {
            return;
        }
        // Uses the item's own index field, not its adapter position, as the row number.
        qjyViewHolder.setText(R.id.tv_number, "" + listBean.index);
        qjyViewHolder.setText(R.id.tv_event, listBean.body + "(" + listBean.date + ")");
        // A correct answer uses the normal text color. Anything else uses the error color, and an
        // empty or null answer is shown as "--".
        if (listBean.is_correct == 1) {
            qjyViewHolder.setText(R.id.tv_date, listBean.answer);
            qjyViewHolder.setTextColor(R.id.tv_date, ContextCompat.getColor(getContext(), R.color.color_15232e));
        } else {
            if (TextUtils.isEmpty(listBean.answer)) {
                qjyViewHolder.setText(R.id.tv_date, "--");
            } else {
                qjyViewHolder.setText(R.id.tv_date, listBean.answer);
            }
            qjyViewHolder.setTextColor(R.id.tv_date, ContextCompat.getColor(getContext(), R.color.color_f15249));
        }
    }
}
