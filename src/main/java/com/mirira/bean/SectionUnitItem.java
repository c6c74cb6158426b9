/*
 * Expandable tree row for a subsection whose children are its tests. Building the children marks
 * which test is alone, first or last, and SectionListItem reads those marks for its backgrounds.
 * Binding shows the title, the expand icon and the red dot. Clicking either shows a toast when
 * there are no tests or toggles isExpand and the icon.
 */
package com.mirira.bean;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baozi.treerecyclerview.base.ViewHolder;
import com.baozi.treerecyclerview.factory.ItemHelperFactory;
import com.baozi.treerecyclerview.item.TreeItem;
import com.baozi.treerecyclerview.item.TreeItemGroup;
import com.mirafen.lib_base.utils.ToastUtils;
import com.mirira.R;

import java.util.List;

/**
 * 小结
 */
public class SectionUnitItem extends TreeItemGroup<StudySectionBean.Children> {

    @Override
    protected List<TreeItem> initChildList(StudySectionBean.Children data) {
        //标记唯一、首个和最后一个题型，用于背景和分割线
        if (data.tests != null && data.tests.size() > 0) {
            if (data.tests.size() == 1) {
                data.tests.get(0).isOne = true;
            } else {
                data.tests.get(0).isFirst = true;
                data.tests.get(data.tests.size() - 1).isLast = true;
            }
        }
        // The flags are set on the shared data objects before the child items are created from
        // them.
        return ItemHelperFactory.createItems(data.tests, this);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder) {
        TextView textView = holder.getView(R.id.item_section_group_tv);
        ImageView point = holder.getView(R.id.item_section_group_point);
        textView.setText(data.title);
        ImageView imageView = holder.getView(R.id.item_section_group_iv);

        if (data.isExpand) {
            imageView.setImageResource(R.mipmap.icon_list_reduce);
        } else {
            imageView.setImageResource(R.mipmap.icon_list_add);
        }
        // A has_red_dot value other than 0 or 1 leaves the reused view's dot as it was.
        if (data.has_red_dot == 0) {
            point.setVisibility(View.GONE);
        } else if (data.has_red_dot == 1) {
            point.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(ViewHolder holder) {
        super.onClick(holder);
        // A null or empty test list only shows a toast, and isExpand stays unchanged.
        if (data.tests == null || data.tests.size() == 0) {
            ToastUtils.showCenterToast("小节下暂无练习哦~");
        } else {
            ImageView imageView = holder.getView(R.id.item_section_group_iv);
            if (data.isExpand) {
                data.isExpand = false;
                imageView.setImageResource(R.mipmap.icon_list_add);
            } else {
                data.isExpand = true;
                imageView.setImageResource(R.mipmap.icon_list_reduce);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_study_section_unit;
    }
}
