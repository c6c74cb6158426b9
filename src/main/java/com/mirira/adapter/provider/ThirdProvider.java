/*
 * Draws a leaf row, a ThirdNode, with its entry text, its definition and a checkbox, and has no
 * lock or expand handling. A checkbox change writes the word's status and then walks up two
 * levels. The SecondNode parent is found by position and the FirstNode above it is found by node.
 * Each parent's status is recomputed from its children, and each parent row is asked to rebind.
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

public class ThirdProvider extends BaseNodeProvider {

    @Override
    public int getItemViewType() {
        return 3;
    }

    @Override
    public int getLayoutId() {
        return R.layout.groupie_child_content;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode data) {
        ThirdNode grandson = (ThirdNode) data;
        helper.setText(R.id.tv_title, grandson.entry_text);
        helper.setText(R.id.tv_definition, grandson.definition);
        CenterStatusCheckBox checkBox = helper.getView(R.id.check_box);

        checkBox.setStatus(grandson.checkStatus);
        // A recycled row releases the node it was bound to before, so that node stops redrawing it.
        Object previous = checkBox.getTag(R.id.check_box);
        if (previous instanceof ThirdNode && previous != grandson) {
            ((ThirdNode) previous).checkBox = null;
        }
        checkBox.setTag(R.id.check_box, grandson);
        grandson.checkBox = checkBox;

        //ThirdNode的选中状态变化
        checkBox.setOnStatusChangeListener(checkStatus -> {
            // The status is set before the position guard, so the word keeps it even when its
            // parents cannot be refreshed.
            grandson.checkStatus = checkStatus;

            int position = helper.getAdapterPosition();
            if (position == -1) {
                return;
            }

            // The SecondNode must be updated first, because the FirstNode check below reads
            // subParentNode.checkStatus. Example: words at 1 and 0 give the SecondNode 2. If it is
            // the only open child, the FirstNode also becomes 2.
            int parentPosition = getAdapter().findParentNode(position);
            SecondNode subParentNode = (SecondNode) getAdapter().getData().get(parentPosition);

            // This lookup takes the node rather than a position, so it starts from the SecondNode
            // found above.
            int groupParentPosition = getAdapter().findParentNode(subParentNode);
            FirstNode groupParentNode = (FirstNode) getAdapter().getData().get(groupParentPosition);


            //二级菜单
            if (isCheckedAll(subParentNode)) {
                //全选状态
                subParentNode.checkStatus = 1;
            } else if (isUnCheckedAll(subParentNode)) {
                //全未选中状态
                subParentNode.checkStatus = 0;
            } else {
                //半满状态
                subParentNode.checkStatus = 2;
            }
            // Parent rows are rebound from their nodes, since their views may belong to other rows now.
            getAdapter().notifyItemChanged(parentPosition);

            //一级菜单
            if (isCheckedAll(groupParentNode)) {
                //全选状态
                groupParentNode.checkStatus = 1;
            } else if (isUnCheckedAll(groupParentNode)) {
                //全未选中状态
                groupParentNode.checkStatus = 0;
            } else {
                //半满状态
                groupParentNode.checkStatus = 2;
            }
            // Each parent row gets its own rebind, and the bind draws it from the status fields
            // set here.
            getAdapter().notifyItemChanged(groupParentPosition);
        });
    }

    /**
     * An empty or null word list counts as all checked, and this check runs first, so such a
     * SecondNode becomes 1.
     */
    private boolean isCheckedAll(SecondNode subParentNode) {
        boolean isCheckedAll = true;

        List<BaseNode> childList = subParentNode.children;
        if (null != childList) {
            for (BaseNode itemNode : childList) {
                ThirdNode item = (ThirdNode) itemNode;
                if (item.checkStatus != 1) {
                    isCheckedAll = false;
                    break;
                }
            }
        }
        return isCheckedAll;
    }

    private boolean isCheckedAll(FirstNode groupParentNode) {
        boolean isCheckedAll = true;

        List<BaseNode> childList = groupParentNode.children;
        if (null != childList) {
            for (BaseNode subChild : childList) {
                SecondNode item = (SecondNode) subChild;
                //跳过未开放的子节点
                if (item.is_open == 1 && item.checkStatus != 1) {
                    isCheckedAll = false;
                    break;
                }
            }
        }
        return isCheckedAll;
    }

    private boolean isUnCheckedAll(SecondNode subParentNode) {
        boolean isUnCheckedAll = true;

        List<BaseNode> childList = subParentNode.children;
        if (null != childList) {
            for (BaseNode itemNode : childList) {
                ThirdNode item = (ThirdNode) itemNode;
                // Only a checked word blocks 0. When all words are 0 or 1, this returns true
                // exactly when none of them is 1.
                if (item.checkStatus == 1) {
                    isUnCheckedAll = false;
                    break;
                }
            }
        }
        return isUnCheckedAll;
    }

    private boolean isUnCheckedAll(FirstNode groupParentNode) {
        boolean isUnCheckedAll = true;

        List<BaseNode> childList = groupParentNode.children;
        if (null != childList) {
            for (BaseNode subChild : childList) {
                SecondNode item = (SecondNode) subChild;
                // Unlike the FirstNode isCheckedAll above, this check also counts locked
                // SecondNodes. A locked child with status 1 or 2 therefore keeps the FirstNode
                // from becoming 0.
                if (item.checkStatus == 1 || item.checkStatus == 2) {
                    isUnCheckedAll = false;
                    break;
                }
            }
        }
        return isUnCheckedAll;
    }

}
