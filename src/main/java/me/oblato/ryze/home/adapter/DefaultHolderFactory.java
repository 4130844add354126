/*
 * Maps each model type the home list can show to a layout resource id, and maps that id back to
 * the view holder that binds it. HomeAdapter asks an item for its view type. The item calls the
 * layoutIdFor overload for its own type, and the returned layout id becomes the RecyclerView view
 * type. When a new row of that type is needed, createViewHolder switches on the same id to pick
 * the holder class and passes the id on to the holder. The overloads and the switch cases must
 * stay in step, because an id that is returned but has no case ends in an exception.
 */
package me.oblato.ryze.home.adapter;

import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import me.oblato.ryze.R;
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
import me.oblato.ryze.home.holder.AuditStatusHolder;
import me.oblato.ryze.home.holder.BindingHolder;
import me.oblato.ryze.home.holder.CategoryTitleHolder;
import me.oblato.ryze.home.holder.ClassifyHolder;
import me.oblato.ryze.home.holder.ExpandableTextHolder;
import me.oblato.ryze.home.holder.GridHolder;
import me.oblato.ryze.home.holder.HomeBannerHolder;
import me.oblato.ryze.home.holder.LabelTitleHolder;
import me.oblato.ryze.home.holder.NameHolder;
import me.oblato.ryze.home.holder.QuickActionHolder;
import me.oblato.ryze.home.holder.QuickListHolder;
import me.oblato.ryze.home.holder.SimpleNameHolder;
import me.oblato.ryze.home.holder.SkillHolder;
import me.oblato.ryze.home.holder.SubjectHolder;
import me.oblato.ryze.home.holder.TagsHolder;
import me.oblato.ryze.home.holder.UserHeaderHolder;
import me.oblato.ryze.presentation.main.HomePresenter;

public class DefaultHolderFactory implements HolderFactory {
    /**
     * These layout ids also serve as view type values. They are final fields set from R.layout
     * constants, which is what lets the switch in createViewHolder use them as case labels. A
     * field made non-final or assigned at run time would no longer compile there. Two model types
     * share a holder only if they resolve to the same id.
     */
    public final int quickCommonItemLayout = R.layout.quick_common_item;
    public final int homeHeaderLayout = R.layout.layout_home_header;
    public final int quickSubjectCategoryLayout = R.layout.quick_subject_category;
    public final int quickListCategoryLayout = R.layout.quick_list_category;
    public final int quickRelationCategoryLayout = R.layout.quick_relation_category;
    public final int quickCommentMoreLayout = R.layout.quick_comment_more;
    public final int userSkillListItemLayout = R.layout.user_skill_list_item;
    public final int skillItemLayout = R.layout.skill_item_skill;
    public final int skillCommentItemLayout = R.layout.skill_comment_item;
    public final int skillMoreLayout = R.layout.skill_more;
    public final int userItemCategoryLayout = R.layout.user_item_category;
    public final int userPicsLayout = R.layout.user_pics;
    public final int homeItemCategoryLayout = R.layout.home_item_category;
    public final int classifyCategoryLayout = R.layout.view_holder_classify_category;
    public final int bannerLayout = R.layout.view_holder_home_user;
    public final int userMineHeaderLayout = R.layout.user_mine_header;

    /**
     * Each overload returns a fixed id and never reads its argument. Every instance of a type
     * therefore gets the same kind of row, and the argument may even be null.
     */
    @Override
    public int layoutIdFor(PlaceholderVisitable placeholder) {
        return skillMoreLayout;
    }

    @Override
    public int layoutIdFor(HomePresenter.CategoryGroup categoryGroup) {
        return homeHeaderLayout;
    }

    @Override
    public int layoutIdFor(ServiceItem subjectItem) {
        return quickSubjectCategoryLayout;
    }

    @Override
    public int layoutIdFor(CategoryItem category) {
        return quickListCategoryLayout;
    }

    @Override
    public int layoutIdFor(ServiceDetail item) {
        return quickCommonItemLayout;
    }

    @Override
    public int layoutIdFor(TextElement title) {
        return quickRelationCategoryLayout;
    }

    @Override
    public int layoutIdFor(ShortcutItem quickAction) {
        return quickCommentMoreLayout;
    }

    @Override
    public int layoutIdFor(SkillSummary skillSummary) {
        return userSkillListItemLayout;
    }

    @Override
    public int layoutIdFor(SkillDetail skillDetail) {
        return skillItemLayout;
    }

    @Override
    public int layoutIdFor(CommentItem comment) {
        return skillCommentItemLayout;
    }

    @Override
    public int layoutIdFor(TagGroup tagGroup) {
        return userPicsLayout;
    }

    @Override
    public int layoutIdFor(TextItem item) {
        return userItemCategoryLayout;
    }

    @Override
    public int layoutIdFor(LabelItem label) {
        return homeItemCategoryLayout;
    }

    @Override
    public int layoutIdFor(ClassifyItem classify) {
        return classifyCategoryLayout;
    }

    /**
     * Worked pairing: a UserSkill yields bannerLayout, and the bannerLayout case below builds a
     * UserHeaderHolder. HomeBannerHolder is reached instead through homeHeaderLayout, which is
     * what a CategoryGroup returns.
     */
    @Override
    public int layoutIdFor(UserSkill userSkill) {
        return bannerLayout;
    }

    /**
     * Receives a view type that the adapter computed through layoutIdFor and builds the matching
     * holder. The same id is handed to the holder's constructor as its layout.
     */
    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case quickCommonItemLayout:
                return new QuickListHolder(parent, viewType);
            case skillMoreLayout:
                return new ExpandableTextHolder(parent, viewType);
            case quickSubjectCategoryLayout:
                return new SubjectHolder(parent, viewType);
            case quickListCategoryLayout:
                return new CategoryTitleHolder(parent, viewType);
            case homeHeaderLayout:
                return new HomeBannerHolder(parent, viewType);
            case quickRelationCategoryLayout:
                return new SimpleNameHolder(parent, viewType);
            case quickCommentMoreLayout:
                return new QuickActionHolder(parent, viewType);
            case userSkillListItemLayout:
                return new SkillHolder(parent, viewType);
            case skillItemLayout:
                return new AuditStatusHolder(parent, viewType);
            case skillCommentItemLayout:
                return new TagsHolder(parent, viewType);
            case userPicsLayout:
                return new GridHolder(parent, viewType);
            case userItemCategoryLayout:
                return new NameHolder(parent, viewType);
            case homeItemCategoryLayout:
                return new LabelTitleHolder(parent, viewType);
            case classifyCategoryLayout:
                return new ClassifyHolder(parent, viewType);
            case bannerLayout:
                return new UserHeaderHolder(parent, viewType);
            case userMineHeaderLayout:
                return new BindingHolder(parent, viewType);
            // An id with no case, such as a new layoutIdFor return value that was never added
            // here, fails at once with IllegalArgumentException instead of yielding a null holder.
            default:
                throw new IllegalArgumentException("not implement view type:" + viewType);
        }
    }
}
