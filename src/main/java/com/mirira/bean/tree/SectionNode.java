/*
 * Expandable section node whose getChildNode returns its children list. Unlike FirstNode, it keeps
 * selection as a boolean checked and holds no checkbox view.
 */
package com.mirira.bean.tree;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class SectionNode extends BaseExpandNode {
    public boolean checked; //选择单项展示UI
    public String title;
    public int id;
    public int word_num;
    public int is_open;
    public List<BaseNode> children;

    @Override
    public List<BaseNode> getChildNode() {
        return children;
    }
}
