/*
 * Draws a middle-level row, a SecondNode, with the same lock, arrow and expand handling as the top
 * level, but with a 共N词 count. A checkbox change writes the node's status and pushes a 0 or 1 down
 * to its ThirdNodes. It then recomputes the enclosing FirstNode's status from all of its open
 * SecondNodes and asks the adapter to rebind that parent row. The two private checks choose among
 * three results: 1 when every open child is checked, 0 when no open child is checked or partial,
 * and 2 otherwise.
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

public class SecondProvider extends BaseNodeProvider {

    @Override
    public int getItemViewType() {
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.groupie_item_content;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode data) {
        SecondNode child = (SecondNode) data;
        //is_open: 1=>开放，显示复选框；0=>未开放，显示锁
        if (child.is_open == 1) {
            helper.setGone(R.id.check_box, false);
            helper.setGone(R.id.iv_lock, true);
        } else {
            helper.setGone(R.id.check_box, true);
            helper.setGone(R.id.iv_lock, false);
        }

        helper.setText(R.id.tv_title, child.title);
        helper.setText(R.id.tv_word_num, "共" + child.word_num + "词");

        CenterStatusCheckBox checkBox = helper.getView(R.id.check_box);

        if (child.isExpanded()) {
            helper.setImageResource(R.id.iv_arrow, R.mipmap.icon_publish_arrow_up);
        } else {
            helper.setImageResource(R.id.iv_arrow, R.mipmap.icon_publish_arrow_down);
        }

        //状态
        checkBox.setStatus(child.checkStatus);
        // A recycled row releases the node it was bound to before, so that node stops redrawing it.
        Object previous = checkBox.getTag(R.id.check_box);
        if (previous instanceof SecondNode && previous != child) {
            ((SecondNode) previous).checkBox = null;
        }
        checkBox.setTag(R.id.check_box, child);
        child.checkBox = checkBox;
        helper.getView(R.id.tv_title).setOnClickListener(v -> handleExpand(helper, child));
        helper.getView(R.id.iv_arrow).setOnClickListener(v -> handleExpand(helper, child));

        //SecondNode的选中状态变化
        checkBox.setOnStatusChangeListener(checkStatus -> {
            child.checkStatus = checkStatus;
            // The words are updated first. The parent check below reads only SecondNode statuses,
            // so it is not affected by this step.
            this.setCheckStatus(child.children, checkStatus);

            int position = helper.getAdapterPosition();
            // NO_POSITION means the row is no longer tied to an adapter slot. The node and its
            // words keep the new status, but the parent is not recomputed.
            if (position == -1) {
                return;
            }

            // The parent is found from the position at change time, because flattened positions
            // shift as rows expand and collapse.
            int parentPosition = getAdapter().findParentNode(position);
            FirstNode parentNode = (FirstNode) getAdapter().getData().get(parentPosition);

            // The order of the checks matters. With no open children, or a null child list, both
            // checks return true and the parent becomes 1. Example: open A=1, open B=0 and locked
            // C=1 give "not all checked" because of B and "not all unchecked" because of A, so the
            // parent becomes 2.
            if (isCheckedAll(parentNode)) {
                //全选状态
                parentNode.checkStatus = 1;
            } else if (isUnCheckedAll(parentNode)) {
                //全未选中状态
                parentNode.checkStatus = 0;
            } else {
                //半满状态
                parentNode.checkStatus = 2;
            }
            // The parent row is rebound from its node; FirstProvider clears a recycled node's checkBox.
            getAdapter().notifyItemChanged(parentPosition);
        });
    }

    private void handleExpand(BaseViewHolder helper, SecondNode child) {
        if (child.is_open == 0) {
            return;
        }
        // This uses the same call and arguments as FirstProvider's handler, with the position read
        // at tap time.
        getAdapter().expandOrCollapse(helper.getAdapterPosition(), true, true, 110);
        if (child.isExpanded()) {
            helper.setImageResource(R.id.iv_arrow, R.mipmap.icon_publish_arrow_up);
        } else {
            helper.setImageResource(R.id.iv_arrow, R.mipmap.icon_publish_arrow_down);
        }
    }
    private void setCheckStatus(List<BaseNode> childList, int checkStatus) {
        //半选状态不向子节点传递
        if (checkStatus == 2) {
            return;
        }
        for (int i = 0; i < childList.size(); i++) {
            // Every ThirdNode is set, because words have no is_open check.
            ThirdNode childNode = (ThirdNode) childList.get(i);
            childNode.checkStatus = checkStatus;
            if (childNode.checkBox != null) {
                childNode.checkBox.setStatus(checkStatus);
            }
        }
    }


    private boolean isCheckedAll(FirstNode node) {
        boolean isCheckedAll = true;

        List<BaseNode> childList = node.children;
        if (null != childList) {
            for (BaseNode subBaseNode : childList) {
                SecondNode item = (SecondNode) subBaseNode;
                //跳过未开放的子节点
                if (item.is_open == 0) {
                    continue;
                }
                // Only an exact 1 counts, so a partial open child keeps the parent from being
                // fully checked.
                if (item.checkStatus != 1) {
                    isCheckedAll = false;
                    break;
                }
            }
        }
        return isCheckedAll;
    }


    private boolean isUnCheckedAll(FirstNode node) {
        boolean isUnCheckedAll = true;

        List<BaseNode> childList = node.children;
        if (null != childList) {
            for (BaseNode subBaseNode : childList) {
                SecondNode item = (SecondNode) subBaseNode;
                //开放的子节点有选中或半满时
                if (item.is_open == 1) {
                    // A partial open child also blocks 0, so one partially checked child makes the
                    // parent 2.
                    if (item.checkStatus == 1 || item.checkStatus == 2) {
                        isUnCheckedAll = false;
                        break;
                    }
                }
            }
        }
        return isUnCheckedAll;
    }

}
