/*
 * Shows memory locations as grid cells with a name, a picture, an add panel and an edit panel.
 * showEditAction, set through setShowEditAction with a full refresh, decides whether edit panels
 * appear; itemMove reorders the backing list to follow drag moves.
 */
package com.mirira.adapter;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirafen.lib_image_loader.app.ImageLoaderManager;
import com.mirira.R;
import com.mirira.bean.MemoryBrainLocationBean;

import java.util.Collections;
import java.util.List;

public class MemoryBrainLocationAdapter extends BaseQuickAdapter<MemoryBrainLocationBean, QjyViewHolder> {

    /**
     * Set by setEditAction with no refresh; convert does not read it.
     */
    public boolean isEdit = false;
    private boolean showEditAction = false;

    public MemoryBrainLocationAdapter(List<MemoryBrainLocationBean> data) {
        super(R.layout.item_memory_brain_location, data);
    }

    public void setEditAction(boolean editAction) {
        isEdit = editAction;
    }

    public void setShowEditAction(boolean showEditAction) {
        this.showEditAction = showEditAction;
        // Rebinds every row so each cell's edit panel follows the new flag.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(QjyViewHolder helper, MemoryBrainLocationBean item) {
        // The add item (statusType 1) has no edit panel; a reused view takes its (empty) name and picture.
        helper.setGone(R.id.edit_con, !showEditAction || item.statusType == 1);
        helper.setText(R.id.name, item.name);
        ImageLoaderManager.display((SimpleDraweeView) helper.getView(R.id.address), item.address);//宫格图
        // The add panel is gone for status 0 and shown for any other status.
        helper.setGone(R.id.add_con, item.statusType == 0);//是否已绑定知识
    }

    /**
     * 交换数据位置
     *
     * @param srcPosition  初始位置
     * @param destPosition 之后位置
     */
    public void itemMove(int srcPosition, int destPosition) {
        // Same shifting swaps as in a move down the list: moving 5 to 2 swaps 5-4, 4-3 and 3-2, so
        // the item lands at 2 and those between move down one.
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
