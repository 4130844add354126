/*
 * Binds one home-list user row to a UserSkill item. Setting the item marks bit 1 and requests a
 * rebind. executeBindings then reads the item's getters once and pushes avatar, name, subtitle,
 * tag and a formatted skill count into the row's views. The item is a plain object with no
 * observable slots, so changes inside it are only shown after setItem or invalidateAll.
 */
package me.oblato.ryze.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import me.oblato.ryze.R;
import me.oblato.ryze.data.model.UserSkill;
import me.oblato.ryze.widget.BindingAdapters;
import me.oblato.ryze.widget.SquareImageView;

public class ViewHolderHomeUserBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sparseIncludes = new SparseIntArray();

    static {
        // The price text has no binding expression; it is found by id into slot 6 and exposed for
        // the adapter to fill.
        sparseIncludes.put(R.id.tv_price, 6);
    }

    /**
     * Bit 1 means a new item and bit 2 means invalidateAll; the constructor replaces -1 with 2.
     */
    private long dirtyFlags = -1L;
    private final FrameLayout container;
    private final SquareImageView avatarImage;
    private final TextView nameText;
    public final TextView priceText;
    private final TextView subtitleText;
    private final TextView tagText;
    private final TextView skillCountText;
    private UserSkill item;

    public ViewHolderHomeUserBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 observable slots mean no field is watched, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 7, includes, sparseIncludes);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.avatarImage = (SquareImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.subtitleText = (TextView) bindings[3];
        this.subtitleText.setTag(null);
        this.tagText = (TextView) bindings[4];
        this.tagText.setTag(null);
        this.skillCountText = (TextView) bindings[5];
        this.skillCountText.setTag(null);
        this.priceText = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public static ViewHolderHomeUserBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/view_holder_home_user_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewHolderHomeUserBinding(bindingComponent, view);
    }

    public static ViewHolderHomeUserBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ViewHolderHomeUserBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.view_holder_home_user, null, false), bindingComponent);
    }

    public static ViewHolderHomeUserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static ViewHolderHomeUserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, android.databinding.DataBindingComponent bindingComponent) {
        return (ViewHolderHomeUserBinding)DataBindingUtil.inflate(inflater, R.layout.view_holder_home_user,
                parent, attachToParent, bindingComponent);
    }

    /**
     * 30 is the variable id that setVariable maps to this setter; the rebind it requests runs
     * later, not inside this call.
     */
    public void setItem(UserSkill Item) {
        this.item = Item;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 30:
                setItem((UserSkill) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2L;
        }

        requestRebind();
    }

    /**
     * No observables are registered, so no field change can require a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are read and cleared under the lock so that an item set during this pass triggers
        // another one.
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String skillCountTextJavaLangStringSkillCountTextResourcesGetStringSkillCountFormatJavaLangObjectsInteger = null;
        UserSkill item = this.item;
        String itemSubtitle = null;
        String itemTag = null;
        int itemSkillCount = 0;
        String itemUserAvatar = null;
        String itemUserName = null;
        // Mask 3 covers both a new item and a full invalidate; with no observables there is
        // nothing finer to split.
        if ((dirtyFlags & 3L) != 0L) {
            if(item != null) {
                // read item.subtitle
                itemSubtitle = item.getSubtitle();
                // read item.skillCount
                itemSkillCount = item.getSkillCount();
                // read item.tag
                itemTag = item.getTag();
                // read item.userAvatar
                itemUserAvatar = item.getUserAvatar();
                // read item.userName
                itemUserName = item.getUserName();
            }
            // With a null item, itemSkillCount stays 0, so the count text is still formatted with
            // 0 while the other texts become null.
            skillCountTextJavaLangStringSkillCountTextResourcesGetStringSkillCountFormatJavaLangObjectsInteger = String.format(this.skillCountText.getResources().getString(R.string.skill_count_format), itemSkillCount);
        }
        if ((dirtyFlags & 3L) != 0L) {

            // The avatar URL or path goes to the project's loadRoundedImage adapter; with a null
            // item it receives null.
            BindingAdapters.loadRoundedImage(this.avatarImage, itemUserAvatar);
            TextViewBindingAdapter.setText(this.nameText, itemUserName);
            TextViewBindingAdapter.setText(this.subtitleText, itemSubtitle);
            TextViewBindingAdapter.setText(this.tagText, itemTag);
            TextViewBindingAdapter.setText(this.skillCountText, skillCountTextJavaLangStringSkillCountTextResourcesGetStringSkillCountFormatJavaLangObjectsInteger);
        }
    }

}
