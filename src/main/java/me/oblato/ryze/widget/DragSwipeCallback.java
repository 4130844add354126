package me.oblato.ryze.widget;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class DragSwipeCallback extends ItemTouchHelper.Callback {

    private final ItemTouchAdapter callback;

    public DragSwipeCallback(ItemTouchAdapter callback) {
        this.callback = callback;
    }

    @Override
    public int a(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return b(2, 3);
    }

    @Override
    public void a(RecyclerView.ViewHolder viewHolder, int direction) {
        callback.onItemDismiss(viewHolder.e());
    }

    @Override
    public boolean a() {
        return true;
    }

    @Override
    public boolean b() {
        return false;
    }

    @Override
    public boolean b(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        if (callback.canDrag(source) && callback.canDrag(target)) {
            callback.onItemMove(source.e(), target.e());
            return true;
        }
        return false;
    }

}
