/*
 * Binds a UserSkill to the home user row through its generated binding, and fills the price text
 * by hand.
 */
package me.oblato.ryze.home.holder;

import android.databinding.DataBindingUtil;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import me.oblato.ryze.databinding.ViewHolderHomeUserBinding;
import me.oblato.ryze.data.model.UserSkill;

public class UserHeaderHolder extends BaseViewHolder {

    private ViewHolderHomeUserBinding binding;

    public UserHeaderHolder(ViewGroup viewGroup, int i) {
        super(viewGroup, i);
        binding = DataBindingUtil.bind(itemView);
    }

    public void bind(final UserSkill item) {
        // Hands the item to the binding through the generic setVariable with a numeric variable
        // id, not through a typed setter.
        binding.setVariable(30, item);
        // Appending "" makes the price a String, so the CharSequence overload of setText is used
        // rather than a numeric one.
        binding.priceText.setText(item.getPrice() + "");
    }

    @Override
    public void setData(Object o) {
        bind((UserSkill) o);
    }
}
