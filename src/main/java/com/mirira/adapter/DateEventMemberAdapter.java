/*
 * Study list showing each event's index, date and body, with a spacer below every 40th row.
 */
package com.mirira.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirira.R;
import com.mirira.bean.RememberPaperBean;

import java.util.List;

public class DateEventMemberAdapter extends BaseQuickAdapter<RememberPaperBean.ListBean, QjyViewHolder> {
    public DateEventMemberAdapter(List<RememberPaperBean.ListBean> data) {
        super(R.layout.item_date_event_remember, data);
    }

    @Override
    protected void convert(QjyViewHolder qjyViewHolder, RememberPaperBean.ListBean listBean) {
        if (listBean == null) {
            return;
        }
        qjyViewHolder.setText(R.id.tv_number, "" + listBean.index);
        qjyViewHolder.setText(R.id.tv_date, listBean.date);
        qjyViewHolder.setText(R.id.tv_event, listBean.body);
        View bottomView = qjyViewHolder.getView(R.id.bottom_view);
        // The number shown comes from the index field, but the spacer follows the 1-based adapter
        // position: position 39 shows it and position 40 does not.
        int currentPosition = qjyViewHolder.getAdapterPosition() + 1;
        if (currentPosition % 40 == 0) {
            bottomView.setVisibility(View.VISIBLE);
        } else {
            bottomView.setVisibility(View.GONE);
        }
    }
}
