package com.mirira.adapter;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.mirira.adapter.provider.FirstProvider;
import com.mirira.adapter.provider.SecondProvider;
import com.mirira.adapter.provider.ThirdProvider;
import com.mirira.bean.tree.FirstNode;
import com.mirira.bean.tree.SecondNode;
import com.mirira.bean.tree.ThirdNode;

import java.util.List;

/**
 * The checkable three-level tree of the special exercise (unit, section, word): FirstNode rows
 * use FirstProvider (type 1), SecondNode rows SecondProvider (type 2), ThirdNode rows ThirdProvider
 * (type 3).
 */
public class NodeTreeAdapter extends BaseNodeAdapter {

    public NodeTreeAdapter() {
        super();
        addNodeProvider(new FirstProvider());
        addNodeProvider(new SecondProvider());
        addNodeProvider(new ThirdProvider());
    }

    @Override
    protected int getItemType(List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        if (node instanceof FirstNode) {
            return 1;
        } else if (node instanceof SecondNode) {
            return 2;
        } else if (node instanceof ThirdNode) {
            return 3;
        }
        return -1;
    }
}
