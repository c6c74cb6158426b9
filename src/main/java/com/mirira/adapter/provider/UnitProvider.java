/*
 * Draws a non-checkable top-level row, a UnitNode, with its title, a 个单词 word count and an arrow
 * for its expanded state. Any tap on the row toggles expansion through the adapter. It binds the
 * same way as SectionProvider and differs only in layout, count text and view type.
 */
package com.mirira.adapter.provider;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mirira.R;
import com.mirira.bean.tree.UnitNode;

public class UnitProvider extends BaseNodeProvider {

    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_unit_node_tree;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode data) {
        UnitNode groupie = (UnitNode) data;
        helper.setText(R.id.tv_title, groupie.title);
        helper.setText(R.id.tv_word_num, groupie.word_num + "个单词");
        if (groupie.isExpanded()) {
            helper.setImageResource(R.id.iv_arrow, R.mipmap.icon_publish_arrow_up);
        } else {
            helper.setImageResource(R.id.iv_arrow, R.mipmap.icon_publish_arrow_down);
        }
        //UnitNode点击展开折叠
        helper.itemView.setOnClickListener(v -> {
            handleExpand(helper, groupie);
        });
    }

    private void handleExpand(BaseViewHolder helper, UnitNode groupie) {
        int position = helper.getAdapterPosition();
        // NO_POSITION means the holder is no longer placed in the adapter, so the tap does
        // nothing.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        getAdapter().expandOrCollapse(position, true, true);
        // This is checked after the toggle, so the arrow updates at once without a rebind.
        if (groupie.isExpanded()) {
            helper.setImageResource(R.id.iv_arrow, R.mipmap.icon_publish_arrow_up);
        } else {
            helper.setImageResource(R.id.iv_arrow, R.mipmap.icon_publish_arrow_down);
        }
    }
}
