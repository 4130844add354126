/*
 * Makes a ShortcutItem row open the quick comment screen for that item's id. The row's layout
 * supplies all the visible content.
 */
package me.oblato.ryze.home.holder;

import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import me.oblato.ryze.data.model.ShortcutItem;

public class QuickActionHolder extends BaseViewHolder {
    public QuickActionHolder(ViewGroup viewGroup, int i) {
        super(viewGroup, i);
    }

    public void bind(final ShortcutItem item) {
        // Every bind installs a new listener that replaces the old one, so a recycled row opens
        // the id of the item it shows now.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.jude.router.Router.from(getContext()).openQuickComment(item.getId());
            }
        });
    }

    @Override
    public void setData(Object o) {
        bind((ShortcutItem) o);
    }
}
