/*
 * Shows a result view for the same rows of up to 15 entries: each entry's body goes in tv_1 to
 * tv_15 and its answer in ans_1 to ans_15. An empty answer is shown as "--". Answer text is
 * coloured with color_999999 when is_correct is 1 and color_f15249 otherwise. Slots beyond a row's
 * size get empty text in both cells. Colours are resolved through the application context from
 * QjyApp rather than the item view's context.
 */
package com.mirira.adapter;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirira.R;
import com.mirira.application.QjyApp;
import com.mirira.bean.RememberPaperBean;

import java.util.List;

/**
 * Read-only counterpart of ListenNumberAnswerAdapter: it has no highlight position and no
 * completeness check, only binding.
 */
public class ListenNumberAnswerDetailAdapter extends BaseQuickAdapter<List<RememberPaperBean.ListBean>, QjyViewHolder> {

    /**
     * Each element of data is one row; the list is handed to BaseQuickAdapter with the detail row
     * layout.
     */
    public ListenNumberAnswerDetailAdapter(List<List<RememberPaperBean.ListBean>> data) {
        super(R.layout.item_listen_number_answer_detail, data);
    }

    /**
     * Binds all 45 cell properties in one chained call on the holder, so each setText and
     * setTextColor always runs for all 15 slots and overwrites whatever a recycled view held. For
     * entry 0 with body "A", answer null and is_correct 0, tv_1 shows "A" and ans_1 shows "--" in
     * color_f15249. For entry 1 with answer "B" and is_correct 1, ans_2 shows "B" in color_999999.
     * For a row of 12 entries, tv_13 to tv_15 and ans_13 to ans_15 are empty.
     */
    @Override
    protected void convert(QjyViewHolder helper, List<RememberPaperBean.ListBean> item) {
        // Every get(i) is guarded by size() > i, so short rows never index past their end. The
        // colour check tests only is_correct == 1; any other value, including 0 or a negative
        // code, takes color_f15249. An out-of-range slot also takes color_f15249, but its text is
        // empty so nothing visible changes. The answer text and its colour are decided
        // independently: an entry with an empty answer but is_correct 1 shows "--" in
        // color_999999. The colour lookups call ContextCompat.getColor through QjyApp.getContext()
        // for each slot, so colours follow the application's theme and resources.
        helper.setText(R.id.tv_1, item.size()>0?item.get(0).body:"")
                .setText(R.id.tv_2, item.size()>1?item.get(1).body:"")
                .setText(R.id.tv_3, item.size()>2?item.get(2).body:"")
                .setText(R.id.tv_4, item.size()>3?item.get(3).body:"")
                .setText(R.id.tv_5, item.size()>4?item.get(4).body:"")
                .setText(R.id.tv_6, item.size()>5?item.get(5).body:"")
                .setText(R.id.tv_7, item.size()>6?item.get(6).body:"")
                .setText(R.id.tv_8, item.size()>7?item.get(7).body:"")
                .setText(R.id.tv_9, item.size()>8?item.get(8).body:"")
                .setText(R.id.tv_10, item.size()>9?item.get(9).body:"")
                .setText(R.id.tv_11, item.size()>10?item.get(10).body:"")
                .setText(R.id.tv_12, item.size()>11?item.get(11).body:"")
                .setText(R.id.tv_13, item.size()>12?item.get(12).body:"")
                .setText(R.id.tv_14, item.size()>13?item.get(13).body:"")
                .setText(R.id.tv_15, item.size()>14?item.get(14).body:"")

                .setText(R.id.ans_1, item.size()>0 ? (TextUtils.isEmpty(item.get(0).answer)? "--": item.get(0).answer):"")
                .setText(R.id.ans_2, item.size()>1 ? (TextUtils.isEmpty(item.get(1).answer)? "--": item.get(1).answer):"")
                .setText(R.id.ans_3, item.size()>2 ? (TextUtils.isEmpty(item.get(2).answer)? "--": item.get(2).answer):"")
                .setText(R.id.ans_4, item.size()>3 ? (TextUtils.isEmpty(item.get(3).answer)? "--": item.get(3).answer):"")
                .setText(R.id.ans_5, item.size()>4 ? (TextUtils.isEmpty(item.get(4).answer)? "--": item.get(4).answer):"")
                .setText(R.id.ans_6, item.size()>5 ? (TextUtils.isEmpty(item.get(5).answer)? "--": item.get(5).answer):"")
                .setText(R.id.ans_7, item.size()>6 ? (TextUtils.isEmpty(item.get(6).answer)? "--": item.get(6).answer):"")
                .setText(R.id.ans_8, item.size()>7 ? (TextUtils.isEmpty(item.get(7).answer)? "--": item.get(7).answer):"")
                .setText(R.id.ans_9, item.size()>8 ? (TextUtils.isEmpty(item.get(8).answer)? "--": item.get(8).answer):"")
                .setText(R.id.ans_10, item.size()>9 ? (TextUtils.isEmpty(item.get(9).answer)? "--": item.get(9).answer):"")
                .setText(R.id.ans_11, item.size()>10 ? (TextUtils.isEmpty(item.get(10).answer)? "--": item.get(10).answer):"")
                .setText(R.id.ans_12, item.size()>11 ? (TextUtils.isEmpty(item.get(11).answer)? "--": item.get(11).answer):"")
                .setText(R.id.ans_13, item.size()>12 ? (TextUtils.isEmpty(item.get(12).answer)? "--": item.get(12).answer):"")
                .setText(R.id.ans_14, item.size()>13 ? (TextUtils.isEmpty(item.get(13).answer)? "--": item.get(13).answer):"")
                .setText(R.id.ans_15, item.size()>14 ? (TextUtils.isEmpty(item.get(14).answer)? "--": item.get(14).answer):"")

                .setTextColor(R.id.ans_1, item.size()>0?(item.get(0).is_correct == 1?ContextCompat.getColor(QjyApp.getContext(), R.color.color_999999) : ContextCompat.getColor(QjyApp.getContext(), R.color.color_f15249)):ContextCompat.getColor(QjyApp.getContext(), R.color.color_f15249))
                .setTextColor(R.id.ans_2, item.size()>1?(item.get(1).is_correct == 1?ContextCompat.getColor(QjyApp.getContext(), R.color.color_999999) : ContextCompat.getColor(QjyApp.getContext(), R.color.color_f15249)):ContextCompat.getColor(QjyApp.getContext(), R.color.color_f15249))
                .setTextColor(R.id.ans_3, item.size()>2?(item.get(2).is_correct == 1?ContextCompat.getColor(QjyApp.getContext(), R.color.color_999999) : ContextCompat.getColor(QjyApp.getContext(), R.color.color_f15249)):ContextCompat.getColor(QjyApp.getContext(), R.color.color_f15249))
                .setTextColor(R.id.ans_4, item.size()>3?(item.get(3).is_correct == 1?ContextCompat.getColor(QjyApp.getContext(), R.color.color_999999) : ContextCompat.getColor(QjyApp.getContext(), R.color.color_f15249)):ContextCompat.getColor(QjyApp.getContext(), R.color.color_f15249))
                .setTextColor(R.id.ans_5, item.size()>4?(item.get(4).is_correct == 1?ContextCompat.getColor(QjyApp.getContext(), R.color.color_999999) : ContextCompat.getColor(QjyApp.getContext(), R.color.color_f15249)):ContextCompat.getColor(QjyApp.getContext(), R.color.color_f15249))
                .setTextColor(R.id.ans_6, item.size()>5?(item.get(5).is_correct == 1?ContextCompat.getColor(QjyApp.getContext(), R.color.color_999999) : ContextCompat.getColor(QjyApp.getContext(), R.color.color_f15249)):ContextCompat.getColor(QjyApp.getContext(), R.color.color_f15249))
                .setTextColor(R.id.ans_7, item.size()>6?(item.get(6).is_correct == 1?ContextCompat.getColor(QjyApp.getContext(), R.color.color_999999) : ContextCompat.getColor(QjyApp.getContext(), R.color.color_f15249)):ContextCompat.getColor(QjyApp.getContext(), R.color.color_f15249))
                .setTextColor(R.id.ans_8, item.size()>7?(item.get(7).is_correct == 1?ContextCompat.getColor(QjyApp.getContext(), R.color.color_999999) : ContextCompat.getColor(QjyApp.getContext(), R.color.color_f15249)):ContextCompat.getColor(QjyApp.getContext(), R.color.color_f15249))
                .setTextColor(R.id.ans_9, item.size()>8?(item.get(8).is_correct == 1?ContextCompat.getColor(QjyApp.getContext(), R.color.color_999999) : ContextCompat.getColor(QjyApp.getContext(), R.color.color_f15249)):ContextCompat.getColor(QjyApp.getContext(), R.color.color_f15249))
                .setTextColor(R.id.ans_10, item.size()>9?(item.get(9).is_correct == 1?ContextCompat.getColor(QjyApp.getContext(), R.color.color_999999) : ContextCompat.getColor(QjyApp.getContext(), R.color.color_f15249)):ContextCompat.getColor(QjyApp.getContext(), R.color.color_f15249))
                .setTextColor(R.id.ans_11, item.size()>10?(item.get(10).is_correct == 1?ContextCompat.getColor(QjyApp.getContext(), R.color.color_999999) : ContextCompat.getColor(QjyApp.getContext(), R.color.color_f15249)):ContextCompat.getColor(QjyApp.getContext(), R.color.color_f15249))
                .setTextColor(R.id.ans_12,  item.size()>11?(item.get(11).is_correct == 1?ContextCompat.getColor(QjyApp.getContext(), R.color.color_999999) : ContextCompat.getColor(QjyApp.getContext(), R.color.color_f15249)):ContextCompat.getColor(QjyApp.getContext(), R.color.color_f15249))
                .setTextColor(R.id.ans_13,  item.size()>12?(item.get(12).is_correct == 1?ContextCompat.getColor(QjyApp.getContext(), R.color.color_999999) : ContextCompat.getColor(QjyApp.getContext(), R.color.color_f15249)):ContextCompat.getColor(QjyApp.getContext(), R.color.color_f15249))
                .setTextColor(R.id.ans_14,  item.size()>13?(item.get(13).is_correct == 1?ContextCompat.getColor(QjyApp.getContext(), R.color.color_999999) : ContextCompat.getColor(QjyApp.getContext(), R.color.color_f15249)):ContextCompat.getColor(QjyApp.getContext(), R.color.color_f15249))
                .setTextColor(R.id.ans_15,  item.size()>14?(item.get(14).is_correct == 1?ContextCompat.getColor(QjyApp.getContext(), R.color.color_999999) : ContextCompat.getColor(QjyApp.getContext(), R.color.color_f15249)):ContextCompat.getColor(QjyApp.getContext(), R.color.color_f15249));
    }

}
