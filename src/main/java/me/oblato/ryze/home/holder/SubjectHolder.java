/*
 * Binds a ServiceItem into the quick_subject_category layout and opens that subject's quick list
 * when the row is tapped.
 */
package me.oblato.ryze.home.holder;

import android.databinding.DataBindingUtil;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import me.oblato.ryze.databinding.QuickSubjectCategoryBinding;
import me.oblato.ryze.data.model.ServiceItem;

public class SubjectHolder extends BaseViewHolder {

    private QuickSubjectCategoryBinding binding;

    public SubjectHolder(ViewGroup parent, int viewType) {
        super(parent, viewType);

        binding = DataBindingUtil.bind(itemView);
    }

    public void bind(ServiceItem item) {
        binding.setCategory(item);
        // The lambda captures this bind's item, and a new listener replaces the old one on each
        // rebind.
        itemView.setOnClickListener((v) -> com.jude.router.Router.from(getContext()).openQuickSubjectList(item));
    }

    @Override
    public void setData(Object o) {
        bind((ServiceItem) o);
    }
}
