package com.mirira.view;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.mirira.adapter.MemoryBrainLibraryAdapter;

/**
 * Drag-to-reorder for the rooms of the memory library grid. A room can be dragged up, down, left
 * or right; a showcase room (statusType 1) can neither be dragged nor be dropped on. Swiping is
 * off. When a drag ends, the OnClearView listener is told, so the new order can be saved.
 */
public class LibraryRecyclerItemDragCallback extends ItemTouchHelper.Callback {

    public interface OnClearView {
        void onClearView();
    }

    private final MemoryBrainLibraryAdapter libraryAdapter;
    private OnClearView onClearView;

    public LibraryRecyclerItemDragCallback(MemoryBrainLibraryAdapter libraryAdapter) {
        this.libraryAdapter = libraryAdapter;
    }

    public void setOnClearView(OnClearView onClearView) {
        this.onClearView = onClearView;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int position = viewHolder.getAdapterPosition();
        if (isFixed(position)) {
            return makeMovementFlags(0, 0);
        }
        int dragFlags = ItemTouchHelper.DOWN | ItemTouchHelper.UP | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder fromViewHolder, RecyclerView.ViewHolder targetViewHolder) {
        int fromPosition = fromViewHolder.getAdapterPosition();
        int toPosition = targetViewHolder.getAdapterPosition();
        if (isFixed(toPosition)) {
            return false;
        }
        libraryAdapter.itemMove(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (onClearView != null) {
            onClearView.onClearView();
        }
    }

    /**
     * True for a position that holds no room (the empty view, or NO_POSITION) or holds a showcase room.
     */
    private boolean isFixed(int position) {
        if (position < 0 || position >= libraryAdapter.getData().size()) {
            return true;
        }
        return libraryAdapter.getData().get(position).statusType == 1;
    }
}
