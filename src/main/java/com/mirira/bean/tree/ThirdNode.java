/*
 * Leaf word node that extends plain BaseNode. getChildNode returns null, so it has nothing to
 * expand. It carries the word's text, definition and pronunciation, an int checkStatus, its
 * checkbox view and a nullable Integer node_id.
 */
package com.mirira.bean.tree;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.mirira.view.CenterStatusCheckBox;

import java.util.List;

public class ThirdNode extends BaseNode {

    /**
     * entry_text : month
     * ame_pron : [mʌnθ]
     * definition : [名]月，月份
     */
    public int checkStatus;
    public String entry_text;
    public String definition;
    public String ame_pron;
    public Integer node_id;
    public CenterStatusCheckBox checkBox;

    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
