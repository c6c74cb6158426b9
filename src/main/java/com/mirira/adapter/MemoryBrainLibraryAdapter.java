/*
 * Lists library rooms with name, bookcase count and a per-item edit panel. The edit state lives in
 * each bean's showEdit flag, which convert reads, isEmptyEditDialog tests and dismissEditDialog
 * clears before a full refresh; itemMove reorders the same backing list that getData returns.
 */
package com.mirira.adapter;

import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirira.R;
import com.mirira.bean.MemoryBrainLibraryRoomBean;

import java.util.Collections;
import java.util.List;

public class MemoryBrainLibraryAdapter extends BaseQuickAdapter<MemoryBrainLibraryRoomBean, QjyViewHolder> {

    public MemoryBrainLibraryAdapter(List<MemoryBrainLibraryRoomBean> data) {
        super(R.layout.item_memory_brain_library, data);
    }

    @Override
    protected void convert(QjyViewHolder helper, MemoryBrainLibraryRoomBean item) {
        helper.setText(R.id.name, item.name);
        helper.setText(R.id.bookcase_num, Html.fromHtml("含 <font color=\"#FF8C00\">" + item.bookcase_num + "</font> 个书架"));
        helper.setVisible(R.id.edit_con, item.showEdit);
    }

    /**
     * 列表中Edit状态未消失的Item
     *
     * @return
     */
    public boolean isEmptyEditDialog() {
        // Returns true when no item has showEdit set, including for an empty list.
        List<MemoryBrainLibraryRoomBean> list = getData();
        for (MemoryBrainLibraryRoomBean item : list) {
            if (item.showEdit) {
                return false;
            }
        }
        return true;
    }

    /**
     * 设置列表中所有Item为隐藏Edit状态
     */
    public void dismissEditDialog() {
        List<MemoryBrainLibraryRoomBean> list = getData();
        for (MemoryBrainLibraryRoomBean item : list) {
            if (item.showEdit) {
                item.showEdit = false;
            }
        }
        // A full refresh rebinds every row so each visible edit panel hides.
        notifyDataSetChanged();
    }

    /**
     * 交换数据位置
     *
     * @param srcPosition  初始位置
     * @param destPosition 之后位置
     */
    public void itemMove(int srcPosition, int destPosition) {
        // Adjacent swaps shift the items between: moving 1 to 4 swaps 1-2, 2-3 and 3-4, so the
        // item lands at 4 and the others move up one, which matches notifyItemMoved; equal
        // positions swap nothing.
        if (srcPosition < destPosition) {
            for (int i = srcPosition; i < destPosition; i++) {
                Collections.swap(getData(), i, i + 1);
            }
        } else {
            for (int i = srcPosition; i > destPosition; i--) {
                Collections.swap(getData(), i, i - 1);
            }
        }
        notifyItemMoved(srcPosition, destPosition);
    }

}
