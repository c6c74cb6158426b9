/*
 * Shows the graded answer grid: cells with an empty body are hidden and the bottom line holds the
 * correct word. The top line shows the correct word in grey when is_correct is 1; otherwise it
 * shows the user's answer in red, or "--" in red when the answer is empty.
 */
package com.mirira.adapter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirira.R;
import com.mirira.bean.RememberPaperBean;

import java.util.List;

/**
 * 背单词--答案列表适配器
 */

public class WordAnswerDetailAdapter extends BaseQuickAdapter<RememberPaperBean.ListBean, QjyViewHolder> {


    public WordAnswerDetailAdapter(List<RememberPaperBean.ListBean> data) {
        super(R.layout.item_word_answer_detail, data);
    }

    @Override
    protected void convert(QjyViewHolder helper, RememberPaperBean.ListBean item) {
        if (TextUtils.isEmpty(item.body)) {
            helper.setVisible(R.id.constraint_parent, false);
            return;
        }
        helper.setVisible(R.id.constraint_parent, true);

        helper.setText(R.id.tv_index, item.index + "");
        TextView tvWordTop = helper.getView(R.id.tv_word_top);
        TextView bottomView = helper.getView(R.id.tv_word_bottom);
        helper.setText(R.id.tv_word_bottom, item.body);//正确答案
        // is_correct alone decides the display; answer is not compared with body here.
        if (item.is_correct == 1) {
            helper.setText(R.id.tv_word_top, item.body);
            helper.setTextColor(R.id.tv_word_top, ContextCompat.getColor(getContext(), R.color.color_999999));
        } else {
            if (TextUtils.isEmpty(item.answer))
                helper.setText(R.id.tv_word_top, "--");
            else
                helper.setText(R.id.tv_word_top, item.answer);//用户回答
            helper.setTextColor(R.id.tv_word_top, ContextCompat.getColor(getContext(), R.color.color_f15249));

            helper.setTextColor(R.id.tv_word_bottom, ContextCompat.getColor(getContext(), R.color.color_15232e));
        }
        // Sizes follow the text actually displayed: five or more characters give 13 dip and fewer
        // give 15, so "apple" gets 13 and "--" gets 15.
        if (tvWordTop.getText() != null && tvWordTop.getText().toString().length() >= 5) {
            tvWordTop.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        } else {
            tvWordTop.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        }
        if (bottomView.getText() != null && bottomView.getText().toString().length() >= 5) {
            bottomView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        } else {
            bottomView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        }
    }


}
