/*
 * Binds a ServiceDetail through the generated binding for the quick common item layout, and opens
 * that detail's screen when the row is tapped.
 */
package me.oblato.ryze.home.holder;

import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import me.oblato.ryze.databinding.QuickCommonItemBinding;
import me.oblato.ryze.data.model.ServiceDetail;

public class QuickListHolder extends BaseViewHolder {

    private QuickCommonItemBinding binding;

    public QuickListHolder(ViewGroup viewGroup, int i) {
        super(viewGroup, i);
        // Attaches the generated binding to the itemView that the base holder already created,
        // rather than creating a second view.
        binding = DataBindingUtil.bind(itemView);
    }

    public void bind(final ServiceDetail detail) {
        binding.setItem(detail);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes -1 as the first argument, together with the whole detail object captured
                // at bind time.
                com.jude.router.Router.from(getContext()).openQuickDetail(-1, detail);
            }
        });
    }


    @Override
    public void setData(Object o) {
        bind((ServiceDetail) o);
    }
}
