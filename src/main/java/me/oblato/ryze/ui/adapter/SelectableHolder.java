/*
 * Base row holder that inflates the layout into the parent without attaching it; subclasses render
 * an item and its selected state.
 */
package me.oblato.ryze.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public abstract class SelectableHolder<T> extends RecyclerView.ViewHolder {

    public SelectableHolder(ViewGroup parent, int resource) {
        super(LayoutInflater.from(parent.getContext()).inflate(resource, parent, false));
    }

    protected abstract void bind(T item, boolean selected);
}
