package com.mirira.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirira.R;
import com.mirira.bean.RememberPaperBean;

import java.util.List;

/**
 * Each row holds up to 15 entries shown in fixed cells tv_1 to tv_15; there is no separate view
 * type for shorter or longer lists.
 */
public class ListenNumberAnswerAdapter extends BaseQuickAdapter<List<RememberPaperBean.ListBean>, QjyViewHolder> {

    public ListenNumberAnswerAdapter(List<List<RememberPaperBean.ListBean>> data) {
        super(R.layout.item_listen_number_answer, data);
    }

    /**
     * Pair of adapter row position and cell index 0 to 14 for the highlighted cell; the default
     * highlights the first cell of the first row.
     */
    private int[] mCurrentPosition = {0, 0};

    @Override
    protected void convert(QjyViewHolder helper, List<RememberPaperBean.ListBean> item) {
        // Cells past the list's size get empty text, so a row of 10 entries leaves tv_11 to tv_15
        // blank; entries past index 14 are never shown.
        helper.setText(R.id.tv_1, item.size()>0?item.get(0).answer:"")
                .setText(R.id.tv_2, item.size()>1?item.get(1).answer:"")
                .setText(R.id.tv_3, item.size()>2?item.get(2).answer:"")
                .setText(R.id.tv_4, item.size()>3?item.get(3).answer:"")
                .setText(R.id.tv_5, item.size()>4?item.get(4).answer:"")
                .setText(R.id.tv_6, item.size()>5?item.get(5).answer:"")
                .setText(R.id.tv_7, item.size()>6?item.get(6).answer:"")
                .setText(R.id.tv_8, item.size()>7?item.get(7).answer:"")
                .setText(R.id.tv_9, item.size()>8?item.get(8).answer:"")
                .setText(R.id.tv_10, item.size()>9?item.get(9).answer:"")
                .setText(R.id.tv_11, item.size()>10?item.get(10).answer:"")
                .setText(R.id.tv_12, item.size()>11?item.get(11).answer:"")
                .setText(R.id.tv_13, item.size()>12?item.get(12).answer:"")
                .setText(R.id.tv_14, item.size()>13?item.get(13).answer:"")
                .setText(R.id.tv_15, item.size()>14?item.get(14).answer:"");
        // Each cell gets the highlight drawable only when its row and column both match
        // mCurrentPosition and the row has an entry there; with {2, 3} only tv_4 in row 2 is
        // highlighted, and every other cell is reset to transparent so recycled views lose old
        // highlights.
        helper.setBackgroundResource(R.id.tv_1, mCurrentPosition[0] == helper.getAdapterPosition() && item.size() > 0 && mCurrentPosition[1] == 0? R.drawable.rect_shape_20_ff8c00:R.color.transparent);
        helper.setBackgroundResource(R.id.tv_2, mCurrentPosition[0] == helper.getAdapterPosition() && item.size() > 1 && mCurrentPosition[1] == 1? R.drawable.rect_shape_20_ff8c00:R.color.transparent);
        helper.setBackgroundResource(R.id.tv_3, mCurrentPosition[0] == helper.getAdapterPosition() && item.size() > 2 && mCurrentPosition[1] == 2? R.drawable.rect_shape_20_ff8c00:R.color.transparent);
        helper.setBackgroundResource(R.id.tv_4, mCurrentPosition[0] == helper.getAdapterPosition() && item.size() > 3 && mCurrentPosition[1] == 3? R.drawable.rect_shape_20_ff8c00:R.color.transparent);
        helper.setBackgroundResource(R.id.tv_5, mCurrentPosition[0] == helper.getAdapterPosition() && item.size() > 4 && mCurrentPosition[1] == 4? R.drawable.rect_shape_20_ff8c00:R.color.transparent);
        helper.setBackgroundResource(R.id.tv_6, mCurrentPosition[0] == helper.getAdapterPosition() && item.size() > 5 && mCurrentPosition[1] == 5? R.drawable.rect_shape_20_ff8c00:R.color.transparent);
        helper.setBackgroundResource(R.id.tv_7, mCurrentPosition[0] == helper.getAdapterPosition() && item.size() > 6 && mCurrentPosition[1] == 6? R.drawable.rect_shape_20_ff8c00:R.color.transparent);
        helper.setBackgroundResource(R.id.tv_8, mCurrentPosition[0] == helper.getAdapterPosition() && item.size() > 7 && mCurrentPosition[1] == 7? R.drawable.rect_shape_20_ff8c00:R.color.transparent);
        helper.setBackgroundResource(R.id.tv_9, mCurrentPosition[0] == helper.getAdapterPosition() && item.size() > 8 && mCurrentPosition[1] == 8? R.drawable.rect_shape_20_ff8c00:R.color.transparent);
        helper.setBackgroundResource(R.id.tv_10, mCurrentPosition[0] == helper.getAdapterPosition() && item.size() > 9 && mCurrentPosition[1] == 9? R.drawable.rect_shape_20_ff8c00:R.color.transparent);
        helper.setBackgroundResource(R.id.tv_11, mCurrentPosition[0] == helper.getAdapterPosition() && item.size() > 10 && mCurrentPosition[1] == 10? R.drawable.rect_shape_20_ff8c00:R.color.transparent);
        helper.setBackgroundResource(R.id.tv_12, mCurrentPosition[0] == helper.getAdapterPosition() && item.size() > 11 && mCurrentPosition[1] == 11? R.drawable.rect_shape_20_ff8c00:R.color.transparent);
        helper.setBackgroundResource(R.id.tv_13, mCurrentPosition[0] == helper.getAdapterPosition() && item.size() > 12 && mCurrentPosition[1] == 12? R.drawable.rect_shape_20_ff8c00:R.color.transparent);
        helper.setBackgroundResource(R.id.tv_14, mCurrentPosition[0] == helper.getAdapterPosition() && item.size() > 13 && mCurrentPosition[1] == 13? R.drawable.rect_shape_20_ff8c00:R.color.transparent);
        // The size check keeps the highlight off a blank cell, e.g. {0, 14} highlights nothing in
        // a row of 10 entries.
        helper.setBackgroundResource(R.id.tv_15, mCurrentPosition[0] == helper.getAdapterPosition() && item.size() > 14 && mCurrentPosition[1] == 14? R.drawable.rect_shape_20_ff8c00:R.color.transparent);
    }

    /**
     * Stores the array reference as given and does not rebind rows, so the new highlight appears
     * only after the caller notifies the adapter.
     */
    public void setCurrentPosition(int[] currentPosition) {
        mCurrentPosition = currentPosition;
    }

    /**
     * 判断是否填写完整
     * @return true 为填写完整
     */
    public boolean isFullNumber() {
        // Scans every entry of every row and keeps the false result once any answer is null or
        // empty; empty data returns true, and only entries that exist are checked, not all 15
        // cells.
        boolean isFull = true;
        for (List<RememberPaperBean.ListBean> lists : this.getData()) {
            for (RememberPaperBean.ListBean bean : lists) {
                if (TextUtils.isEmpty(bean.answer)) {
                    isFull = false;
                }
            }
        }
        return isFull;
    }
}
