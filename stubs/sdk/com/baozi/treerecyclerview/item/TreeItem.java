// Stand-in for baozi TreeRecyclerView's TreeItem (com.github.Jlanglang:TreeRecyclerView), which no registry serves.
package com.baozi.treerecyclerview.item;

import com.baozi.treerecyclerview.base.ViewHolder;
import com.baozi.treerecyclerview.manager.ItemManager;

/**
 * One row of the tree: its data, its layout and how it binds and reacts to a tap.
 */
public abstract class TreeItem<D> {

    protected D data;

    private TreeItemGroup parentItem;
    private ItemManager itemManager;

    public void setData(D data) {
        this.data = data;
    }

    public void setParentItem(TreeItemGroup parentItem) {
        this.parentItem = parentItem;
    }

    public void setItemManager(ItemManager itemManager) {
        this.itemManager = itemManager;
    }

    /**
     * The manager of the adapter that shows this row; a row not bound yet asks its parent.
     */
    public ItemManager getItemManager() {
        if (itemManager == null && parentItem != null) {
            return parentItem.getItemManager();
        }
        return itemManager;
    }

    public abstract int getLayoutId();

    public abstract void onBindViewHolder(ViewHolder holder);

    public void onClick(ViewHolder holder) {
    }
}
