/*
 * Expandable unit node shaped like SectionNode: selection is a boolean checked, and getChildNode
 * returns its children list.
 */
package com.mirira.bean.tree;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class UnitNode extends BaseExpandNode {
    public String title;
    public int id;
    public int word_num;
    public int is_open;
    public boolean checked; //选择单项展示UI
    public List<BaseNode> children;

    @Override
    public List<BaseNode> getChildNode() {
        return children;
    }
}
