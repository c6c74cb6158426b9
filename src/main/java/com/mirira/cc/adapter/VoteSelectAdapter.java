package com.mirira.cc.adapter;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirira.R;
import com.mirira.bean.VoteSingleResultBean;

import java.util.List;

/**
 * 选择题adapter
 */
public class VoteSelectAdapter extends BaseQuickAdapter<VoteSingleResultBean.StatisicsBean, QjyViewHolder> {
    private String[] orders = new String[]{"A", "B", "C", "D", "E",};
    private final boolean isJudge;

    public VoteSelectAdapter(List<VoteSingleResultBean.StatisicsBean> data, boolean isJudge) {
        super(R.layout.item_vote_select, data);
        this.isJudge = isJudge;
    }

    @Override
    protected void convert(QjyViewHolder helper, VoteSingleResultBean.StatisicsBean item) {
        if (item != null) {
            // Judge items map option 0 to the right icon and 1 to the wrong icon. Any other value
            // leaves the background unchanged.
            if (isJudge) {
                TextView textView = helper.getView(R.id.tv_option);
                if(item.option == 0){
                    textView.setBackgroundResource(R.mipmap.icon_vote_right_black);
                } else if(item.option == 1){
                    textView.setBackgroundResource(R.mipmap.icon_vote_wrong_black);
                }
            } else {
                // orders has five letters, so option must be 0 to 4.
                helper.setText(R.id.tv_option, orders[item.option]);
            }
            helper.setText(R.id.tv_progress, item.percent + "%");
            ProgressBar progressBar = helper.getView(R.id.qs_summary_progressBar);
            progressBar.setMax(100);
            // percent is a string, so "66.7" is parsed and truncated to 66. Text that is not a
            // number throws NumberFormatException.
            progressBar.setProgress((int) Float.parseFloat(item.percent));
        }
    }
}
