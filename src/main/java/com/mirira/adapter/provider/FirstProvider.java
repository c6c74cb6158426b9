/*
 * Draws a top-level row of the checkable tree, a FirstNode, with its title, word count, an arrow
 * that follows its expanded state, and either a tri-state checkbox or a lock depending on is_open.
 * Tapping the title or the arrow expands or collapses the row through the adapter. A checkbox
 * change stores the status on the node and pushes it down to the open SecondNodes and all of their
 * ThirdNodes. Node fields are written first, and then any checkbox still bound to a row is
 * redrawn. Status 1 means checked, 0 unchecked and 2 partial, as the parent recomputation in the
 * other providers assigns them.
 */
package com.mirira.adapter.provider;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mirira.R;
import com.mirira.bean.tree.FirstNode;
import com.mirira.bean.tree.SecondNode;
import com.mirira.bean.tree.ThirdNode;
import com.mirira.view.CenterStatusCheckBox;

import java.util.List;

public class FirstProvider extends BaseNodeProvider {

    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.groupie_group_content;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode data) {
        FirstNode groupie = (FirstNode) data;
        helper.setText(R.id.tv_title, groupie.title);
        helper.setText(R.id.tv_word_num, groupie.word_num + "个单词");

        //is_open: 1=>开放，显示复选框；0=>未开放，显示锁
        if (groupie.is_open == 1) {
            // Any is_open value other than 1 takes the lock branch. Both branches set both views,
            // so a recycled row never keeps the visibility from its previous node.
            helper.setGone(R.id.check_box, false);
            helper.setGone(R.id.iv_lock, true);
        } else {
            helper.setGone(R.id.check_box, true);
            helper.setGone(R.id.iv_lock, false);
        }

        CenterStatusCheckBox checkBox = helper.getView(R.id.check_box);

        //展开折叠
        if (groupie.isExpanded()) {
            helper.setImageResource(R.id.iv_arrow, R.mipmap.icon_publish_arrow_up);
        } else {
            helper.setImageResource(R.id.iv_arrow, R.mipmap.icon_publish_arrow_down);
        }

        //状态
        checkBox.setStatus(groupie.checkStatus);
        // Keeps the checkbox bound to this node so SecondProvider and ThirdProvider can redraw it
        // when a child's selection changes. Recycled rows reassign it on every bind.
        // A recycled row releases the node it was bound to before, so that node stops redrawing it.
        Object previous = checkBox.getTag(R.id.check_box);
        if (previous instanceof FirstNode && previous != groupie) {
            ((FirstNode) previous).checkBox = null;
        }
        checkBox.setTag(R.id.check_box, groupie);
        groupie.checkBox = checkBox;

        //FirstNode点击事件
        helper.getView(R.id.tv_title).setOnClickListener(v -> handleExpand(helper, groupie));
        // The handlers read the adapter position at tap time, not at bind time, so they stay
        // correct after rows above this one expand or collapse.
        helper.getView(R.id.iv_arrow).setOnClickListener(v -> handleExpand(helper, groupie));

        //FirstNode的选中状态变化
        checkBox.setOnStatusChangeListener(checkStatus -> {
            // Each bind registers a new lambda that captures this row's node, so a recycled
            // checkbox writes to the node it now shows.
            groupie.checkStatus = checkStatus;
            setCheckStatus(groupie.children, checkStatus);
        });
    }

    private void handleExpand(BaseViewHolder helper, FirstNode groupie) {
        // Only is_open 0 blocks expansion here.
        if (groupie.is_open == 0) {
            return;
        }
        getAdapter().expandOrCollapse(helper.getAdapterPosition(), true, true, 110);
        // isExpanded is read after the toggle, so the arrow shows the new state at once without
        // waiting for a rebind.
        if (groupie.isExpanded()) {
            helper.setImageResource(R.id.iv_arrow, R.mipmap.icon_publish_arrow_up);
        } else {
            helper.setImageResource(R.id.iv_arrow, R.mipmap.icon_publish_arrow_down);
        }
    }


    //FirstNode状态变化后子节点的状态变化
    private void setCheckStatus(List<BaseNode> childList, int checkStatus) {
        //半选状态不向子节点传递
        if (checkStatus == 2) {
            return;
        }
        // Example: setting a FirstNode to 1 with open child A and locked child B sets A and every
        // word under A to 1, while B and its words keep their status.
        for (int i = 0; i < childList.size(); i++) {
            SecondNode childNode = (SecondNode) childList.get(i);
            //只处理开放的子节点
            if (childNode.is_open == 1) {
                //子节点的状态变化
                childNode.checkStatus = checkStatus;
                //孙子节点状态变化
                this.setCheckStatus1(childNode.children, checkStatus);
                // checkBox is null when no row is bound to the node. In that case the next bind
                // draws the status from the field set above.
                if (childNode.checkBox != null) {
                    childNode.checkBox.setStatus(checkStatus);
                }
            }
        }
    }
    private void setCheckStatus1(List<BaseNode> childList, int checkStatus) {
        //半选状态不向子节点传递
        if (checkStatus == 2) {
            return;
        }
        for (int i = 0; i < childList.size(); i++) {
            // Unlike the SecondNode loop, this one has no is_open check, so every ThirdNode under
            // an open SecondNode is set.
            ThirdNode childNode = (ThirdNode) childList.get(i);
            childNode.checkStatus = checkStatus;
            //checkBox变化
            if (childNode.checkBox != null) {
                childNode.checkBox.setStatus(checkStatus);
            }
        }
    }
}
