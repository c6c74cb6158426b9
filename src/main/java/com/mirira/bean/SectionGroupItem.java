/*
 * Expandable tree row for a unit. Its children come from data.children through ItemHelperFactory.
 * Binding shows the title, an add or reduce icon that follows data.isExpand, and a red dot.
 * Clicking flips isExpand and the icon. onExpand inserts the expanded children into the adapter's
 * backing list right after this row and tells the RecyclerView about the inserted range.
 */
package com.mirira.bean;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baozi.treerecyclerview.base.ViewHolder;
import com.baozi.treerecyclerview.factory.ItemHelperFactory;
import com.baozi.treerecyclerview.item.TreeItem;
import com.baozi.treerecyclerview.item.TreeItemGroup;
import com.baozi.treerecyclerview.manager.ItemManager;
import com.mirira.R;

import java.util.List;

/**
 * 单元
 */
public class SectionGroupItem extends TreeItemGroup<StudySectionBean.ListBean> {

    //使用工具类创建子Item
    @Override
    protected List<TreeItem> initChildList(StudySectionBean.ListBean data) {
        // Children are built once from data.children and attached to this group as their parent.
        return ItemHelperFactory.createItems(data.children, this);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder) {
        TextView textView = holder.getView(R.id.item_section_group_tv);
        ImageView point = holder.getView(R.id.item_section_group_point);
        // Sets 16sp on every bind, because the text view may come from a recycled holder.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setText(data.title);
        ImageView imageView = holder.getView(R.id.item_section_group_iv);

        if (data.isExpand) {
            imageView.setImageResource(R.mipmap.icon_list_reduce);
        } else {
            imageView.setImageResource(R.mipmap.icon_list_add);
        }
        // A has_red_dot value other than 0 or 1 leaves the dot's visibility as the reused view had
        // it.
        if (data.has_red_dot == 0) {
            point.setVisibility(View.GONE);
        } else if (data.has_red_dot == 1) {
            point.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(ViewHolder holder) {
        // The base click runs before the flag and icon are flipped, so isExpand only changes after
        // it.
        super.onClick(holder);
        ImageView imageView = holder.getView(R.id.item_section_group_iv);
        if (data.isExpand) {
            data.isExpand = false;
            imageView.setImageResource(R.mipmap.icon_list_add);
        } else {
            data.isExpand = true;
            imageView.setImageResource(R.mipmap.icon_list_reduce);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_study_section_group;
    }

    @Override
    protected void onExpand() {
        ItemManager manager = getItemManager();
        // With no manager nothing is inserted and no notify is sent.
        if (null != manager) {
            //获取Group 在层级Tree中的位置
            int position = manager.getItemPosition(this);
            //实际数据源中直接添加子数据
            List<TreeItem> tmpDataList = manager.getAdapter().getDatas();
            // Children go directly after the group. If the group sits at position 3 and has 2
            // children, they land at 4 and 5.
            tmpDataList.addAll(position + 1, getExpandChild());
            //通知 RecyclerView 插入了数据
            int count = getExpandChild().size();
            // The count matches what was just added, so the notify for the example above is
            // notifyItemRangeInserted(4, 2). A mismatch would leave the RecyclerView out of step
            // with its data.
            manager.getAdapter().notifyItemRangeInserted(position + 1, count);
        }
    }

}
