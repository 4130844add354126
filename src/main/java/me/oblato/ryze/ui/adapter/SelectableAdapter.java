package me.oblato.ryze.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import me.oblato.ryze.util.ToastUtils;

/**
 * Tracks selection in a caller-supplied list: subclasses create SelectableHolder rows, each bind
 * passes the item and whether the list contains it, and clicks toggle membership within a limit.
 */
public abstract class SelectableAdapter<T> extends RecyclerView.Adapter {
    private List<T> items;
    private List<T> selectedItems;
    /**
     * The default of 1 allows a single selected item.
     */
    private int selectionLimit = 1;
    private boolean toastOnLimit = false;

    public SelectableAdapter(List<T> items, List<T> selectedItems) {
        this.items = items;
        this.selectedItems = selectedItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void setSelectionLimit(int selectionLimit, boolean toastOnLimit) {
        this.selectionLimit = selectionLimit;
        this.toastOnLimit = toastOnLimit;
    }

    protected abstract SelectableHolder newHolder(ViewGroup parent, int viewType);

    public SelectableHolder createHolder(ViewGroup parent, int viewType) {
        return newHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindViewHolder((SelectableHolder) holder, position);
    }

    public void bindViewHolder(final SelectableHolder holder, int position) {
        final T item = items.get(position);
        // Uses contains(), so selection depends on the items' equals.
        final boolean selected = selectedItems.contains(item);
        holder.bind(item, selected);
        // selected is captured at bind time; after each accepted toggle, notifyItemChanged rebinds
        // the row with the new state.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selected) selectedItems.remove(item);
                else selectedItems.add(item);
                // undo the selection once it goes past the limit
                if(selectedItems.size() == selectionLimit+1){
                    selectedItems.remove(item);
                    if(toastOnLimit){
                        ToastUtils.showToast("最多选择"+selectionLimit+"个");
                    }
                }else {
                    notifyItemChanged(holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Returns the list given to the constructor, which the adapter changes in place.
     */
    public List<T> getSelectedItems() {
        return selectedItems;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
