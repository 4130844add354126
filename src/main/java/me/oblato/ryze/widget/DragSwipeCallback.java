/*
 * Adapts ItemTouchHelper to an ItemTouchAdapter: a long press starts a vertical drag, and each
 * move between two draggable holders is reported as a pair of adapter positions.
 */
package me.oblato.ryze.widget;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class DragSwipeCallback extends ItemTouchHelper.Callback {

    private final ItemTouchAdapter callback;

    public DragSwipeCallback(ItemTouchAdapter callback) {
        this.callback = callback;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Action state 2 is ItemTouchHelper.ACTION_STATE_DRAG and 3 is UP | DOWN, so only vertical
        // drag flags are set and the swipe flags stay zero.
        return makeFlag(2, 3);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        callback.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Both holders must be draggable; returning false leaves the dragged item where it is.
        if (callback.canDrag(source) && callback.canDrag(target)) {
            callback.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
            return true;
        }
        return false;
    }

}
