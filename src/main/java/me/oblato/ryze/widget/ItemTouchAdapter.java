/*
 * Lets a list choose draggable holders and receive move or dismiss positions.
 */
package me.oblato.ryze.widget;

import android.support.v7.widget.RecyclerView;

public interface ItemTouchAdapter {

    boolean canDrag(RecyclerView.ViewHolder viewHolder);

    void onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
