/*
 * Declares the double-dispatch contract for the home list. There is one layoutIdFor overload per
 * model type, and the compiler picks it from the static type each item passes in from its accept
 * method. A single createViewHolder turns the returned id back into a holder. Implementations must
 * only return ids from the overloads that their createViewHolder recognises, or holder creation
 * fails.
 */
package me.oblato.ryze.home.adapter;

import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import me.oblato.ryze.data.model.CategoryItem;
import me.oblato.ryze.data.model.ClassifyItem;
import me.oblato.ryze.data.model.CommentItem;
import me.oblato.ryze.data.model.LabelItem;
import me.oblato.ryze.data.model.PlaceholderVisitable;
import me.oblato.ryze.data.model.ServiceDetail;
import me.oblato.ryze.data.model.ServiceItem;
import me.oblato.ryze.data.model.ShortcutItem;
import me.oblato.ryze.data.model.SkillDetail;
import me.oblato.ryze.data.model.SkillSummary;
import me.oblato.ryze.data.model.TagGroup;
import me.oblato.ryze.data.model.TextElement;
import me.oblato.ryze.data.model.TextItem;
import me.oblato.ryze.data.model.UserSkill;
import me.oblato.ryze.presentation.main.HomePresenter;

/**
 * Abstract factory returning viewType and corresponding ViewHolder
 */

public interface HolderFactory {

    int layoutIdFor(PlaceholderVisitable placeholder);

    int layoutIdFor(HomePresenter.CategoryGroup categoryGroup);

    int layoutIdFor(ServiceItem subjectItem);

    int layoutIdFor(CategoryItem category);

    int layoutIdFor(ServiceDetail item);

    int layoutIdFor(TextElement title);

    int layoutIdFor(ShortcutItem quickAction);

    int layoutIdFor(SkillSummary skillSummary);

    int layoutIdFor(SkillDetail skillDetail);

    int layoutIdFor(CommentItem comment);

    int layoutIdFor(TagGroup tagGroup);

    int layoutIdFor(TextItem item);

    int layoutIdFor(LabelItem label);

    int layoutIdFor(ClassifyItem classify);

    int layoutIdFor(UserSkill userSkill);

    /**
     * Receives a value produced earlier by one of the overloads above. The holder it builds is the
     * one the adapter later hands that item to for binding.
     */
    BaseViewHolder createViewHolder(ViewGroup parent, int viewType);
}
