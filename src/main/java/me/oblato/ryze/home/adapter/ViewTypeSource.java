package me.oblato.ryze.home.adapter;

/**
 *    This is for ViewType Source of {@link android.support.v7.widget.RecyclerView.Adapter}
 */

public interface ViewTypeSource {

    int accept(HolderFactory holderFactory);
}
