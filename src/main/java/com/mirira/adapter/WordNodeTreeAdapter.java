package com.mirira.adapter;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.mirira.adapter.provider.SectionProvider;
import com.mirira.adapter.provider.UnitProvider;
import com.mirira.adapter.provider.WordProvider;
import com.mirira.bean.WordItemBean;
import com.mirira.bean.tree.SectionNode;
import com.mirira.bean.tree.UnitNode;

import java.util.List;

/**
 * The textbook word tree (unit, section, word) of the word list: UnitNode rows use UnitProvider
 * (type 1), SectionNode rows SectionProvider (type 2), WordItemBean rows WordProvider (type 3).
 */
public class WordNodeTreeAdapter extends BaseNodeAdapter {

    public WordNodeTreeAdapter() {
        super();
        addNodeProvider(new UnitProvider());
        addNodeProvider(new SectionProvider());
        addNodeProvider(new WordProvider());
    }

    @Override
    protected int getItemType(List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        if (node instanceof UnitNode) {
            return 1;
        } else if (node instanceof SectionNode) {
            return 2;
        } else if (node instanceof WordItemBean) {
            return 3;
        }
        return -1;
    }
}
