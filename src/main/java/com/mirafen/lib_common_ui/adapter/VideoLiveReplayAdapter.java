/*
 * List adapter that writes each replay item's title into its row layout.
 */
package com.mirafen.lib_common_ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirafen.lib_common_ui.R;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirafen.lib_common_ui.bean.ReplayListBean;

import java.util.List;

public class VideoLiveReplayAdapter extends BaseQuickAdapter<ReplayListBean, QjyViewHolder> {
    public VideoLiveReplayAdapter(List<ReplayListBean> data) {
        super(R.layout.item_dialog_video_live, data);
    }

    @Override
    protected void convert(QjyViewHolder helper, ReplayListBean item) {
        // When the adapter holds no data, the row is left unbound.
        if (getData() == null || getData().size() == 0) {
            return;
        }
        helper.setText(R.id.title, item.title);
    }
}
