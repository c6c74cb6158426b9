package com.mirira.cc.adapter;

import android.widget.ProgressBar;

import com.bokecc.sdk.mobile.live.pojo.PracticeStatisInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirira.R;

import java.util.List;

/**
 * 选择题adapter
 */
public class PracticeSelectAdapter extends BaseQuickAdapter<PracticeStatisInfo.OptionStatis, QjyViewHolder> {
    private String[] orders = new String[]{"A", "B", "C", "D", "E", "F",};
    private final int answerNum;

    public PracticeSelectAdapter(List<PracticeStatisInfo.OptionStatis> data,int num) {
        super(R.layout.item_vote_select, data);
        this.answerNum = num;
    }

    @Override
    protected void convert(QjyViewHolder helper, PracticeStatisInfo.OptionStatis item) {
        if (item != null) {
            // orders has six letters, so getIndex() must be 0 to 5; a larger index throws
            // ArrayIndexOutOfBoundsException.
            helper.setText(R.id.tv_option, orders[item.getIndex()]);
            helper.setText(R.id.tv_progress, item.getPercent() + "");
            ProgressBar progressBar = helper.getView(R.id.qs_summary_progressBar);
            // The bar is scaled by the total answer count and filled with this option's raw count,
            // so 3 of 12 answers fills a quarter.
            progressBar.setMax(answerNum);
            progressBar.setProgress(item.getCount());
        }
    }
}
