// Stand-in for baozi TreeRecyclerView's TreeItemGroup (com.github.Jlanglang:TreeRecyclerView), which no registry serves.
package com.baozi.treerecyclerview.item;

import com.baozi.treerecyclerview.base.ViewHolder;
import com.baozi.treerecyclerview.manager.ItemManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A row with child rows. A tap expands it (the children are inserted after it) or collapses it
 * (every row shown below it is removed). Groups start collapsed.
 */
public abstract class TreeItemGroup<D> extends TreeItem<D> {

    private List<TreeItem> childList;
    private boolean isExpand;

    @Override
    public void setData(D data) {
        super.setData(data);
        childList = initChildList(data);
    }

    protected abstract List<TreeItem> initChildList(D data);

    /**
     * The rows shown below this group: its children and, for expanded child groups, theirs.
     * Empty while collapsed.
     */
    public List<TreeItem> getExpandChild() {
        List<TreeItem> expandChild = new ArrayList<>();
        if (!isExpand || childList == null) {
            return expandChild;
        }
        for (TreeItem item : childList) {
            expandChild.add(item);
            if (item instanceof TreeItemGroup) {
                expandChild.addAll(((TreeItemGroup) item).getExpandChild());
            }
        }
        return expandChild;
    }

    @Override
    public void onClick(ViewHolder holder) {
        if (isExpand) {
            onCollapse();
            isExpand = false;
        } else {
            isExpand = true;
            onExpand();
        }
    }

    /**
     * Called once isExpand is set: inserts the rows of getExpandChild right after this group.
     */
    protected void onExpand() {
        ItemManager manager = getItemManager();
        if (manager != null) {
            int position = manager.getItemPosition(this);
            List<TreeItem> expandChild = getExpandChild();
            manager.getAdapter().getDatas().addAll(position + 1, expandChild);
            manager.getAdapter().notifyItemRangeInserted(position + 1, expandChild.size());
        }
    }

    /**
     * Called while still expanded: removes the rows of getExpandChild from below this group.
     */
    protected void onCollapse() {
        ItemManager manager = getItemManager();
        if (manager != null) {
            int position = manager.getItemPosition(this);
            int count = getExpandChild().size();
            manager.getAdapter().getDatas().subList(position + 1, position + 1 + count).clear();
            manager.getAdapter().notifyItemRangeRemoved(position + 1, count);
        }
    }
}
