/*
 * Binds each row of a grid of up to twelve cells to show, for each cell, the bean's body above its
 * answer, for a read-only results view. Each answer's text colour depends on its is_correct flag.
 * A cell index past the end of a row's list gets empty text, and an empty answer is shown as "--".
 * Colours are resolved through the application context from QjyApp rather than the holder's view.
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

public class NumberRememberAnswerDetailAdapter extends BaseQuickAdapter<List<RememberPaperBean.ListBean>, QjyViewHolder> {

    public NumberRememberAnswerDetailAdapter(List<List<RememberPaperBean.ListBean>> data) {
        super(R.layout.item_number_remember_answer_detail, data);
    }

    /**
     * Fills three parallel sets of twelve views for the row: tv_n gets the body text, ans_n gets
     * the answer text, and ans_n also gets a text colour. The index n - 1 is used in each row's
     * bean list.
     */
    @Override
    protected void convert(QjyViewHolder holder, List<RememberPaperBean.ListBean> listBean) {
        // The label is one-based: adapter position 0 shows "Row1".
        holder.setText(R.id.tv_line, "Row" + (holder.getAdapterPosition() + 1));
        // Each body cell checks the list size first, so a row with fewer than twelve beans blanks
        // the rest. For example, a row of 5 fills tv_1 to tv_5 and sets tv_6 to tv_12 to "".
        holder.setText(R.id.tv_1, listBean.size() > 0 ? listBean.get(0).body : "");
        holder.setText(R.id.tv_2, listBean.size() > 1 ? listBean.get(1).body : "");
        holder.setText(R.id.tv_3, listBean.size() > 2 ? listBean.get(2).body : "");
        holder.setText(R.id.tv_4, listBean.size() > 3 ? listBean.get(3).body : "");
        holder.setText(R.id.tv_5, listBean.size() > 4 ? listBean.get(4).body : "");
        holder.setText(R.id.tv_6, listBean.size() > 5 ? listBean.get(5).body : "");
        holder.setText(R.id.tv_7, listBean.size() > 6 ? listBean.get(6).body : "");
        holder.setText(R.id.tv_8, listBean.size() > 7 ? listBean.get(7).body : "");
        holder.setText(R.id.tv_9, listBean.size() > 8 ? listBean.get(8).body : "");
        holder.setText(R.id.tv_10, listBean.size() > 9 ? listBean.get(9).body : "");
        holder.setText(R.id.tv_11, listBean.size() > 10 ? listBean.get(10).body : "");
        holder.setText(R.id.tv_12, listBean.size() > 11 ? listBean.get(11).body : "");
        // There are three cases for each answer cell. If no bean exists at that index, it shows ""
        // (the outer size check). If a bean exists but its answer is null or empty, it shows "--".
        // Otherwise it shows the answer itself. For example, in a row of 3 where bean 1 has no
        // answer, ans_2 is "--" and ans_4 onward are "".
        holder.setText(R.id.ans_1, listBean.size() > 0 ? (TextUtils.isEmpty(listBean.get(0).answer)) ? "--" : listBean.get(0).answer : "");
        holder.setText(R.id.ans_2, listBean.size() > 1 ? (TextUtils.isEmpty(listBean.get(1).answer)) ? "--" : listBean.get(1).answer : "");
        holder.setText(R.id.ans_3, listBean.size() > 2 ? (TextUtils.isEmpty(listBean.get(2).answer)) ? "--" : listBean.get(2).answer : "");
        holder.setText(R.id.ans_4, listBean.size() > 3 ? (TextUtils.isEmpty(listBean.get(3).answer)) ? "--" : listBean.get(3).answer : "");
        holder.setText(R.id.ans_5, listBean.size() > 4 ? (TextUtils.isEmpty(listBean.get(4).answer)) ? "--" : listBean.get(4).answer : "");
        holder.setText(R.id.ans_6, listBean.size() > 5 ? (TextUtils.isEmpty(listBean.get(5).answer)) ? "--" : listBean.get(5).answer : "");
        holder.setText(R.id.ans_7, listBean.size() > 6 ? (TextUtils.isEmpty(listBean.get(6).answer)) ? "--" : listBean.get(6).answer : "");
        holder.setText(R.id.ans_8, listBean.size() > 7 ? (TextUtils.isEmpty(listBean.get(7).answer)) ? "--" : listBean.get(7).answer : "");
        holder.setText(R.id.ans_9, listBean.size() > 8 ? (TextUtils.isEmpty(listBean.get(8).answer)) ? "--" : listBean.get(8).answer : "");
        holder.setText(R.id.ans_10, listBean.size() > 9 ? (TextUtils.isEmpty(listBean.get(9).answer)) ? "--" : listBean.get(9).answer : "");
        holder.setText(R.id.ans_11, listBean.size() > 10 ? (TextUtils.isEmpty(listBean.get(10).answer)) ? "--" : listBean.get(10).answer : "");
        holder.setText(R.id.ans_12, listBean.size() > 11 ? (TextUtils.isEmpty(listBean.get(11).answer)) ? "--" : listBean.get(11).answer : "");
        // An answer is drawn in color_999999 only when a bean exists at the index and its
        // is_correct equals 1. Any other is_correct value, and any missing bean, gives
        // color_f15249. Missing cells show empty text, so their colour has no visible effect. The
        // colour is set on every bind, so recycled rows never keep a colour from an earlier row.
        holder.setTextColor(R.id.ans_1, listBean.size() > 0 ? listBean.get(0).is_correct == 1 ? ContextCompat.getColor(QjyApp.getContext(), R.color.color_999999) : ContextCompat.getColor(QjyApp.getContext(), R.color.color_f15249) : ContextCompat.getColor(QjyApp.getContext(), R.color.color_f15249));
        holder.setTextColor(R.id.ans_2, listBean.size() > 1 ? listBean.get(1).is_correct == 1 ? ContextCompat.getColor(QjyApp.getContext(), R.color.color_999999) : ContextCompat.getColor(QjyApp.getContext(), R.color.color_f15249) : ContextCompat.getColor(QjyApp.getContext(), R.color.color_f15249));
        holder.setTextColor(R.id.ans_3, listBean.size() > 2 ? listBean.get(2).is_correct == 1 ? ContextCompat.getColor(QjyApp.getContext(), R.color.color_999999) : ContextCompat.getColor(QjyApp.getContext(), R.color.color_f15249) : ContextCompat.getColor(QjyApp.getContext(), R.color.color_f15249));
        holder.setTextColor(R.id.ans_4, listBean.size() > 3 ? listBean.get(3).is_correct == 1 ? ContextCompat.getColor(QjyApp.getContext(), R.color.color_999999) : ContextCompat.getColor(QjyApp.getContext(), R.color.color_f15249) : ContextCompat.getColor(QjyApp.getContext(), R.color.color_f15249));
        holder.setTextColor(R.id.ans_5, listBean.size() > 4 ? listBean.get(4).is_correct == 1 ? ContextCompat.getColor(QjyApp.getContext(), R.color.color_999999) : ContextCompat.getColor(QjyApp.getContext(), R.color.color_f15249) : ContextCompat.getColor(QjyApp.getContext(), R.color.color_f15249));
        holder.setTextColor(R.id.ans_6, listBean.size() > 5 ? listBean.get(5).is_correct == 1 ? ContextCompat.getColor(QjyApp.getContext(), R.color.color_999999) : ContextCompat.getColor(QjyApp.getContext(), R.color.color_f15249) : ContextCompat.getColor(QjyApp.getContext(), R.color.color_f15249));
        holder.setTextColor(R.id.ans_7, listBean.size() > 6 ? listBean.get(6).is_correct == 1 ? ContextCompat.getColor(QjyApp.getContext(), R.color.color_999999) : ContextCompat.getColor(QjyApp.getContext(), R.color.color_f15249) : ContextCompat.getColor(QjyApp.getContext(), R.color.color_f15249));
        holder.setTextColor(R.id.ans_8, listBean.size() > 7 ? listBean.get(7).is_correct == 1 ? ContextCompat.getColor(QjyApp.getContext(), R.color.color_999999) : ContextCompat.getColor(QjyApp.getContext(), R.color.color_f15249) : ContextCompat.getColor(QjyApp.getContext(), R.color.color_f15249));
        holder.setTextColor(R.id.ans_9, listBean.size() > 8 ? listBean.get(8).is_correct == 1 ? ContextCompat.getColor(QjyApp.getContext(), R.color.color_999999) : ContextCompat.getColor(QjyApp.getContext(), R.color.color_f15249) : ContextCompat.getColor(QjyApp.getContext(), R.color.color_f15249));
        holder.setTextColor(R.id.ans_10, listBean.size() > 9 ? listBean.get(9).is_correct == 1 ? ContextCompat.getColor(QjyApp.getContext(), R.color.color_999999) : ContextCompat.getColor(QjyApp.getContext(), R.color.color_f15249) : ContextCompat.getColor(QjyApp.getContext(), R.color.color_f15249));
        holder.setTextColor(R.id.ans_11, listBean.size() > 10 ? listBean.get(10).is_correct == 1 ? ContextCompat.getColor(QjyApp.getContext(), R.color.color_999999) : ContextCompat.getColor(QjyApp.getContext(), R.color.color_f15249) : ContextCompat.getColor(QjyApp.getContext(), R.color.color_f15249));
        holder.setTextColor(R.id.ans_12, listBean.size() > 11 ? listBean.get(11).is_correct == 1 ? ContextCompat.getColor(QjyApp.getContext(), R.color.color_999999) : ContextCompat.getColor(QjyApp.getContext(), R.color.color_f15249) : ContextCompat.getColor(QjyApp.getContext(), R.color.color_f15249));
    }

}
