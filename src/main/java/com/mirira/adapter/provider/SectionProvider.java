/*
 * Draws a non-checkable expandable row, a SectionNode, with its title, a 共N词 count and an arrow
 * matching its expanded state. Tapping anywhere on the row expands or collapses it through the
 * adapter and flips the arrow right away.
 */
package com.mirira.adapter.provider;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mirira.R;
import com.mirira.bean.tree.SectionNode;

public class SectionProvider extends BaseNodeProvider {

    @Override
    public int getItemViewType() {
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_section_node_tree;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode data) {
        SectionNode section = (SectionNode) data;
        helper.setText(R.id.tv_title, section.title);
        helper.setText(R.id.tv_word_num, "共" + section.word_num + "词");
        if (section.isExpanded()) {
            helper.setImageResource(R.id.iv_arrow, R.mipmap.icon_publish_arrow_up);
        } else {
            helper.setImageResource(R.id.iv_arrow, R.mipmap.icon_publish_arrow_down);
        }
        helper.itemView.setOnClickListener(v -> handleExpand(helper, section));
    }

    private void handleExpand(BaseViewHolder helper, SectionNode section) {
        int position = helper.getAdapterPosition();
        // The position is read at tap time. A negative position means the holder is no longer
        // placed, so the tap does nothing.
        if (position < 0) {
            return;
        }
        // This call passes no extra argument, unlike FirstProvider and SecondProvider. isExpanded
        // is read after the toggle, so the arrow shows the new state.
        getAdapter().expandOrCollapse(position, true, true);
        if (section.isExpanded()) {
            helper.setImageResource(R.id.iv_arrow, R.mipmap.icon_publish_arrow_up);
        } else {
            helper.setImageResource(R.id.iv_arrow, R.mipmap.icon_publish_arrow_down);
        }
    }
}
