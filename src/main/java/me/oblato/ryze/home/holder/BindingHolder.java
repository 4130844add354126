/*
 * Row holder for a UserProfile header that binds its view with data binding at construction; the
 * binding is kept only in a local variable.
 */
package me.oblato.ryze.home.holder;

import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import me.oblato.ryze.data.model.UserProfile;
import me.oblato.ryze.databinding.UserMineHeaderBinding;

public class BindingHolder extends BaseViewHolder<UserProfile> {
    public BindingHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
        final UserMineHeaderBinding binding = (UserMineHeaderBinding) android.databinding.DataBindingUtil.bind(itemView);
    }
}
