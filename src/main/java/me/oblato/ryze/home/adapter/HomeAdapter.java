/*
 * Feeds a list of ViewTypeSource items to an EasyRecyclerView array adapter, and hands both
 * view-type lookup and holder creation to one shared HolderFactory.
 */
package me.oblato.ryze.home.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class HomeAdapter extends RecyclerArrayAdapter<ViewTypeSource> {
    private HolderFactory holderFactory = new DefaultHolderFactory();

    public HomeAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return holderFactory.createViewHolder(parent, viewType);
    }

    @Override
    public int getViewType(int position) {
        // Each item chooses its own overload through accept. Adding a new row type therefore needs
        // an accept on the model and a factory overload, with no change in this class.
        ViewTypeSource source = getItem(position);
        return source.accept(holderFactory);
    }
}
