/*
 * Expandable first-level tree node. getChildNode hands the adapter the public children list. Each
 * node keeps an int checkStatus and a reference to its CenterStatusCheckBox view.
 */
package com.mirira.bean.tree;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.mirira.view.CenterStatusCheckBox;

import java.util.List;

public class FirstNode extends BaseExpandNode {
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
