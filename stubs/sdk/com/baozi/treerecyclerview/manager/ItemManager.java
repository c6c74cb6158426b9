// Stand-in for baozi TreeRecyclerView's ItemManager (com.github.Jlanglang:TreeRecyclerView), which no registry serves.
package com.baozi.treerecyclerview.manager;

import com.baozi.treerecyclerview.adapter.TreeRecyclerAdapter;
import com.baozi.treerecyclerview.item.TreeItem;

/**
 * Gives rows access to the adapter that shows them.
 */
public class ItemManager {

    private final TreeRecyclerAdapter adapter;

    public ItemManager(TreeRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    public TreeRecyclerAdapter getAdapter() {
        return adapter;
    }

    public int getItemPosition(TreeItem item) {
        return adapter.getDatas().indexOf(item);
    }
}
