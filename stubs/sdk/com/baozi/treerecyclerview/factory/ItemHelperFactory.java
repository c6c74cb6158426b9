// Stand-in for baozi TreeRecyclerView's ItemHelperFactory (com.github.Jlanglang:TreeRecyclerView), which no registry serves.
package com.baozi.treerecyclerview.factory;

import com.baozi.treerecyclerview.annotation.TreeDataType;
import com.baozi.treerecyclerview.item.TreeItem;
import com.baozi.treerecyclerview.item.TreeItemGroup;

import java.util.ArrayList;
import java.util.List;

public class ItemHelperFactory {

    /**
     * One row per element, of the class the element's @TreeDataType names, with the element as
     * its data and parent as its parent. A null list gives no rows.
     */
    @SuppressWarnings("unchecked")
    public static List<TreeItem> createItems(List<?> data, TreeItemGroup parent) {
        List<TreeItem> items = new ArrayList<>();
        if (data == null) {
            return items;
        }
        for (Object element : data) {
            TreeDataType type = element.getClass().getAnnotation(TreeDataType.class);
            TreeItem item;
            try {
                item = (TreeItem) type.iClass().getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + type.iClass().getName(), e);
            }
            item.setParentItem(parent);
            item.setData(element);
            items.add(item);
        }
        return items;
    }
}
