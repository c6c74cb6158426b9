/*
 * Expandable second-level node with the same fields as FirstNode. getChildNode returns its
 * children list, and checkStatus and checkBox track its check state.
 */
package com.mirira.bean.tree;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.mirira.view.CenterStatusCheckBox;

import java.util.List;

public class SecondNode extends BaseExpandNode {
    public int checkStatus;
    public String title;
    public int id;
    public int word_num;
    public int is_open;
    public List<BaseNode> children;
    public CenterStatusCheckBox checkBox;

    @Override
    public List<BaseNode> getChildNode() {
        return children;
    }
}
