/*
 * Binds each row of a grid of number cells to a list item, with up to twelve cells per row, and
 * shows each cell's entered answer. One cell is highlighted as the current input position. The
 * caller sets that position through setCurrentPosition, and convert reads it every time a row is
 * bound. isFullNumber scans every cell in the adapter's data to report whether any answer is still
 * empty.
 */
package com.mirira.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirira.R;
import com.mirira.bean.RememberPaperBean;

import java.util.List;

public class NumberRememberAnswerAdapter extends BaseQuickAdapter<List<RememberPaperBean.ListBean>, QjyViewHolder> {
    /**
     * Holds the highlighted cell as {row, column}. Row is compared with the holder's adapter
     * position and column is a zero-based cell index. The default {0, 0} highlights the first cell
     * of the first row.
     */
    private int[] mCurrentPosition = {0, 0};

    public NumberRememberAnswerAdapter(List<List<RememberPaperBean.ListBean>> data) {
        super(R.layout.item_number_remember_answer, data);
    }

    /**
     * Stores the caller's array reference as it is, so later writes to that array also move the
     * highlight. Nothing is redrawn here: the new position shows only when rows are rebound, for
     * example after the caller notifies the adapter.
     */
    public void setCurrentPosition(int[] currentPosition) {
        mCurrentPosition = currentPosition;
    }

    @Override
    protected void convert(QjyViewHolder holder, List<RememberPaperBean.ListBean> listBean) {
        // The label is one-based: adapter position 0 shows "Row1" and position 4 shows "Row5".
        holder.setText(R.id.tv_line, "Row" + (holder.getAdapterPosition() + 1));
        // Each of the twelve cells is guarded by a size check, so a row with fewer than twelve
        // beans shows empty text in the remaining cells. For example, a row of 8 fills tv_1 to
        // tv_8 and blanks tv_9 to tv_12.
        holder.setText(R.id.tv_1, listBean.size() > 0 ? listBean.get(0).answer : "");
        holder.setText(R.id.tv_2, listBean.size() > 1 ? listBean.get(1).answer : "");
        holder.setText(R.id.tv_3, listBean.size() > 2 ? listBean.get(2).answer : "");
        holder.setText(R.id.tv_4, listBean.size() > 3 ? listBean.get(3).answer : "");
        holder.setText(R.id.tv_5, listBean.size() > 4 ? listBean.get(4).answer : "");
        holder.setText(R.id.tv_6, listBean.size() > 5 ? listBean.get(5).answer : "");
        holder.setText(R.id.tv_7, listBean.size() > 6 ? listBean.get(6).answer : "");
        holder.setText(R.id.tv_8, listBean.size() > 7 ? listBean.get(7).answer : "");
        holder.setText(R.id.tv_9, listBean.size() > 8 ? listBean.get(8).answer : "");
        holder.setText(R.id.tv_10, listBean.size() > 9 ? listBean.get(9).answer : "");
        holder.setText(R.id.tv_11, listBean.size() > 10 ? listBean.get(10).answer : "");
        holder.setText(R.id.tv_12, listBean.size() > 11 ? listBean.get(11).answer : "");
        // Exactly one cell is highlighted, the one whose row equals currentPos[0] and whose index
        // equals currentPos[1], and only if that cell exists. Every other cell gets a transparent
        // background so recycled views lose an old highlight. For example, {2, 5} highlights tv_6
        // of the third row. A column at or beyond the row's size highlights nothing.
        int[] currentPos = mCurrentPosition;
        holder.setBackgroundResource(R.id.tv_1, holder.getAdapterPosition() == currentPos[0] && listBean.size() > 0 && currentPos[1] == 0 ?
                R.drawable.rect_shape_20_ff8c00 : R.color.transparent);
        holder.setBackgroundResource(R.id.tv_2, holder.getAdapterPosition() == currentPos[0] && listBean.size() > 1 && currentPos[1] == 1 ?
                R.drawable.rect_shape_20_ff8c00 : R.color.transparent);
        holder.setBackgroundResource(R.id.tv_3, holder.getAdapterPosition() == currentPos[0] && listBean.size() > 2 && currentPos[1] == 2 ?
                R.drawable.rect_shape_20_ff8c00 : R.color.transparent);
        holder.setBackgroundResource(R.id.tv_4, holder.getAdapterPosition() == currentPos[0] && listBean.size() > 3 && currentPos[1] == 3 ?
                R.drawable.rect_shape_20_ff8c00 : R.color.transparent);
        holder.setBackgroundResource(R.id.tv_5, holder.getAdapterPosition() == currentPos[0] && listBean.size() > 4 && currentPos[1] == 4 ?
                R.drawable.rect_shape_20_ff8c00 : R.color.transparent);
        holder.setBackgroundResource(R.id.tv_6, holder.getAdapterPosition() == currentPos[0] && listBean.size() > 5 && currentPos[1] == 5 ?
                R.drawable.rect_shape_20_ff8c00 : R.color.transparent);
        holder.setBackgroundResource(R.id.tv_7, holder.getAdapterPosition() == currentPos[0] && listBean.size() > 6 && currentPos[1] == 6 ?
                R.drawable.rect_shape_20_ff8c00 : R.color.transparent);
        holder.setBackgroundResource(R.id.tv_8, holder.getAdapterPosition() == currentPos[0] && listBean.size() > 7 && currentPos[1] == 7 ?
                R.drawable.rect_shape_20_ff8c00 : R.color.transparent);
        holder.setBackgroundResource(R.id.tv_9, holder.getAdapterPosition() == currentPos[0] && listBean.size() > 8 && currentPos[1] == 8 ?
                R.drawable.rect_shape_20_ff8c00 : R.color.transparent);
        holder.setBackgroundResource(R.id.tv_10, holder.getAdapterPosition() == currentPos[0] && listBean.size() > 9 && currentPos[1] == 9 ?
                R.drawable.rect_shape_20_ff8c00 : R.color.transparent);
        holder.setBackgroundResource(R.id.tv_11, holder.getAdapterPosition() == currentPos[0] && listBean.size() > 10 && currentPos[1] == 10 ?
                R.drawable.rect_shape_20_ff8c00 : R.color.transparent);
        holder.setBackgroundResource(R.id.tv_12, holder.getAdapterPosition() == currentPos[0] && listBean.size() > 11 && currentPos[1] == 11 ?
                R.drawable.rect_shape_20_ff8c00 : R.color.transparent);
    }

    /**
     * Returns false if any bean in any row has a null or empty answer, and true otherwise. This
     * includes empty data or rows with no beans. The scan does not stop at the first empty answer.
     */
    public boolean isFullNumber() {
        List<List<RememberPaperBean.ListBean>> list = getData();
        boolean isFullNum = true;
        for (List<RememberPaperBean.ListBean> listBeans : list) {
            for (RememberPaperBean.ListBean bean : listBeans) {
                if (TextUtils.isEmpty(bean.answer)) {
                    isFullNum = false;
                }
            }
        }
        return isFullNum;
    }
}
