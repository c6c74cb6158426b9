/*
 * Lets a MemoryBrainLocationAdapter list be reordered by dragging in four directions while the
 * adapter's isEdit flag is set, keeping the last uselessCount items fixed. ItemTouchHelper calls
 * getMovementFlags to decide which rows may be picked up, then onMove for each position change,
 * which hands the move to the adapter's itemMove unless the target lies in the fixed tail. Swipe
 * flags are 0 in every branch, so nothing can be swiped.
 */
package com.mirira.view;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.mirira.adapter.MemoryBrainLocationAdapter;

public class RecyclerViewItemDragCallback extends ItemTouchHelper.Callback {

    private MemoryBrainLocationAdapter locationAdapter;
    /**
     * Refreshed from the adapter in getMovementFlags and onChildDrawOver, and read right after the
     * refresh in getMovementFlags.
     */
    private boolean mEdit;
    private int uselessCount = 0;//列表末尾不可拖动的项数

    public RecyclerViewItemDragCallback(MemoryBrainLocationAdapter locationAdapter) {
        this.locationAdapter = locationAdapter;

    }

    public RecyclerViewItemDragCallback(MemoryBrainLocationAdapter locationAdapter, int uselessCount) {
        this.locationAdapter = locationAdapter;
        this.uselessCount = uselessCount;
    }

    /**
     * A new count applies on the next getMovementFlags or onMove call.
     */
    public void setUselessCount(int uselessCount) {
        this.uselessCount = uselessCount;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder) {
        //设置拖动方向
        final int dragFlags = ItemTouchHelper.DOWN | ItemTouchHelper.UP | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        // Reads isEdit from the RecyclerView's current adapter, not from the stored
        // locationAdapter.
        mEdit = ((MemoryBrainLocationAdapter) recyclerView.getAdapter()).isEdit;

        // For example, with 6 items and uselessCount 1, positions 0 to 4 can be dragged and
        // position 5 cannot.
        if (!mEdit)
            return makeMovementFlags(0, 0);
        else if (viewHolder.getLayoutPosition() >= ((MemoryBrainLocationAdapter) recyclerView.getAdapter()).getData().size() - uselessCount) {
            return makeMovementFlags(0, 0);
        } else {
            return makeMovementFlags(dragFlags, 0);
        }
    }

    /**
     * 拖动更换位置
     *
     * @param fromViewHolder 拖动的Item
     * @param targetViewHolder    目标位置的Item
     * @return 是否移动成功
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder fromViewHolder, RecyclerView.ViewHolder targetViewHolder) {
        // onMove bounds the target with the same size - uselessCount limit that getMovementFlags
        // uses, so a dragged item cannot land among the fixed tail items.
        int fromPosition = fromViewHolder.getAdapterPosition();
        int toPosition = targetViewHolder.getAdapterPosition();
        fromViewHolder.getLayoutPosition();
        //目标位置是末尾不可拖动的项时不移动
        if (toPosition >= locationAdapter.getData().size() - uselessCount) {
            return false;

        }
        // Returning true tells ItemTouchHelper the move happened, so dragging continues from
        // toPosition.
        locationAdapter.itemMove(fromPosition, toPosition);

        return true;
    }

    /**
     * 侧滑关闭
     *
     * @param viewHolder 滑动的Item
     * @param i          方向
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        //这个不能少


    }


    @Override
    public void onChildDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDrawOver(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        // && binds tighter than ||, so this runs while the item is actively touched or when both
        // offsets are non-zero. It only refreshes mEdit and draws nothing beyond super.
        if (dX != 0 && dY != 0 || isCurrentlyActive) {

            mEdit = ((MemoryBrainLocationAdapter) recyclerView.getAdapter()).isEdit;

        }


    }

}
