/*
 * Binds each level to a row showing its number, its title and a seek bar that tracks commits
 * against questions.
 */
package com.mirira.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirafen.lib_common_ui.view.QjySeekBar;
import com.mirira.R;
import com.mirira.bean.MakeLevelBean;

import java.util.List;

public class MakeLevelAdapter extends BaseQuickAdapter<MakeLevelBean, QjyViewHolder> {

    public MakeLevelAdapter(List<MakeLevelBean> data) {
        super(R.layout.item_make_level, data);
    }

    @Override
    protected void convert(QjyViewHolder helper, MakeLevelBean item) {
        helper.setText(R.id.tv_num, "" + item.barrier_id);
        helper.setText(R.id.tv_title, item.title);
        QjySeekBar seek_bar = helper.getView(R.id.seek_bar);
        seek_bar.setMax(100);
        // commit_count times 0.1 times 1000 over question_count is a percentage: 3 commits of 12
        // questions gives 25 of the max 100.
        seek_bar.setProgress((int) (item.commit_count * 0.1 * 1000.0 / item.question_count));
    }
}
