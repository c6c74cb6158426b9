/*
 * Binds each memory tool to a list row, writing its title and loading its cover URL into the
 * drawee view through the shared image loader; the adapter keeps no state of its own.
 */
package com.mirira.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirafen.lib_image_loader.app.ImageLoaderManager;
import com.mirira.R;
import com.mirira.bean.MemoryToolListItemBean;

import java.util.List;

public class MemoryToolListAdapter extends BaseQuickAdapter<MemoryToolListItemBean, QjyViewHolder> {

    public MemoryToolListAdapter(List<MemoryToolListItemBean> data) {
        super(R.layout.item_memory_tool_list, data);
    }

    @Override
    protected void convert(QjyViewHolder helper, MemoryToolListItemBean item) {
        helper.setText(R.id.tv_tool_name, item.title);
        ImageLoaderManager.display((SimpleDraweeView) helper.getView(R.id.iv_tool_pic), item.cover);
    }
}
