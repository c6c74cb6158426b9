/*
 * Fills each answer-sheet cell with its question number and colours it by whether the static
 * TestActivity.postBean result list holds a non-empty answer for the same answer_id. A tap posts
 * the question index on the LiveEventBus channel "event_answer_to_test".
 */
package com.mirira.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirafen.lib_base.utils.LiveEventBus;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirira.R;
import com.mirira.bean.ResultEntry;
import com.mirira.ui.activity.TestActivity;

import java.util.List;

/**
 * 答题卡内部条目
 */
public class AnswerSheetInnerAdapter extends BaseQuickAdapter<ResultEntry, QjyViewHolder> {


    public AnswerSheetInnerAdapter(List<ResultEntry> data) {
        super(R.layout.item_answer_sheet_gridview, data);
    }

    @Override
    protected void convert(QjyViewHolder helper, ResultEntry item) {
        TextView view = helper.getView(R.id.tv_question_num);
        // String concatenation makes setText take the CharSequence overload rather than a resource
        // id.
        view.setText(item.question_index + "");

        // Linear scan for each cell that stops at the first matching entry; if nothing matches,
        // the cell keeps the colours from its layout or from an item previously bound to the
        // recycled view.
        for (ResultEntry resultEntry : TestActivity.postBean.result) {
            if (resultEntry.answer_id == item.answer_id) {
                if (!TextUtils.isEmpty(resultEntry.answer)) {
                    view.setTextColor(getContext().getResources().getColor(R.color.color_ffffff));
                    view.setBackgroundResource(R.mipmap.bg_answer_sheet_yes);
                } else {
                    view.setTextColor(getContext().getResources().getColor(R.color.color_15232e));
                    view.setBackgroundResource(R.mipmap.bg_answer_sheet_no);
                }
                break;
            }
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveEventBus.get().with("event_answer_to_test").post(item.question_index);
            }
        });
    }
}
