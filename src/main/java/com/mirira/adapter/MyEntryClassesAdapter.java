/*
 * Lists joined classes where each row binds only a circular checkbox image, shown while edit mode
 * is on and drawn checked or unchecked from the item's own flag. setEditClass switches the mode
 * for the whole list.
 */
package com.mirira.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirira.R;
import com.mirira.bean.MyEnterClassesItemBean;

import java.util.List;

/**
 * @描述 我加入的班级Adapter
 */
public class MyEntryClassesAdapter extends BaseQuickAdapter<MyEnterClassesItemBean, QjyViewHolder> {
    private boolean classModifiable;//班级是否可编辑

    /**
     * notifyDataSetChanged rebinds every visible row, so all checkboxes appear or vanish together
     * instead of only as rows recycle.
     */
    public void setEditClass(boolean classModifiable) {
        this.classModifiable = classModifiable;
        notifyDataSetChanged();
    }

    public MyEntryClassesAdapter(List<MyEnterClassesItemBean> data) {
        super(R.layout.item_my_enter_class_item, data);
    }

    @Override
    protected void convert(QjyViewHolder helper, MyEnterClassesItemBean item) {
        ImageView checkBox = helper.getView(R.id.check_box);
        if (classModifiable) {
            if (item.isChecked()) {
                checkBox.setImageResource(R.mipmap.icon_common_circle_check_box_s);
            } else {
                checkBox.setImageResource(R.mipmap.icon_common_circle_check_box_n);
            }
            checkBox.setVisibility(View.VISIBLE);
        } else {
            // GONE also frees the checkbox's space outside edit mode.
            checkBox.setVisibility(View.GONE);
        }
    }
}
