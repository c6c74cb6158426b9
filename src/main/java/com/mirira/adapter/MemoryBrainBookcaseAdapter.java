/*
 * Binds each bookcase bean to a row with its name and a label for its location count, so a count
 * of 5 shows 已添加地点：5个; nothing else in the row changes.
 */
package com.mirira.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirira.R;
import com.mirira.bean.MemoryBrainBookcaseBean;

import java.util.List;

public class MemoryBrainBookcaseAdapter extends BaseQuickAdapter<MemoryBrainBookcaseBean, QjyViewHolder> {

    public MemoryBrainBookcaseAdapter(List<MemoryBrainBookcaseBean> data) {
        super(R.layout.item_memory_brain_bookcase, data);
    }

    @Override
    protected void convert(QjyViewHolder helper, MemoryBrainBookcaseBean item) {
        helper.setText(R.id.name, item.name);
        helper.setText(R.id.location_num, "已添加地点：" + item.location_num + "个");
    }
}
