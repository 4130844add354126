/*
 * Shows one skill in the list. The item presenter's observable UserSkill fills the icon, name,
 * amount, unit, subtitle and count views, and a click on the row goes to the presenter's onClick.
 * Setting the presenter marks both the click listener and the data dirty, while a change to the
 * presenter's data field marks only the data. A single SkillItemClickListener is created when
 * first needed and reused, and it is pointed at the current presenter on each rebuild.
 */
package me.oblato.ryze.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import me.oblato.ryze.R;
import me.oblato.ryze.widget.SquareImageView;

public class SkillListItemBinding extends android.databinding.ViewDataBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * No views are looked up by id; every bound view is reached through its binding tag.
     */
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits: 0x1 data field changed, 0x2 presenter replaced, 0x4 full invalidation; 0x6 covers the
     * click listener and 0x7 covers the shown data.
     */
    private long mDirtyFlags = -1;
    private me.oblato.ryze.presentation.skill.SkillListItemPresenter presenter;
    /**
     * Created on first need and kept, so rebinding doesn't allocate a new listener each time.
     */
    private SkillListItemBinding.SkillItemClickListener mClickListener;

    private final FrameLayout root;
    private final SquareImageView iconView;
    private final TextView nameView;
    private final TextView amountView;
    private final TextView unitView;
    private final TextView subtitleView;
    private final TextView countView;

    public SkillListItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {

        // One observable slot, number 0, for the presenter's data field.
        super(bindingComponent, root, 1);

        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);
        this.iconView = (SquareImageView) bindings[1];
        this.iconView.setTag(null);
        this.nameView = (TextView) bindings[2];
        this.nameView.setTag(null);
        this.amountView = (TextView) bindings[3];
        this.amountView.setTag(null);
        this.unitView = (TextView) bindings[4];
        this.unitView.setTag(null);
        this.subtitleView = (TextView) bindings[5];
        this.subtitleView.setTag(null);
        this.countView = (TextView) bindings[6];
        this.countView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemData((android.databinding.ObservableField<me.oblato.ryze.data.model.UserSkill>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemData(android.databinding.ObservableField<me.oblato.ryze.data.model.UserSkill> ItemData, int fieldId) {
        // Only fieldId 0 sets the data bit; a data change leaves 0x2 and 0x4 clear, so the click
        // listener isn't rebuilt.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears under the lock, so concurrent changes are kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemIcon = null;
        java.lang.String itemUnit = null;
        int itemGetAmount = 0;
        android.databinding.ObservableField<me.oblato.ryze.data.model.UserSkill> data = null;
        me.oblato.ryze.data.model.UserSkill itemDataGet = null;
        java.lang.String itemUnitText = null;
        me.oblato.ryze.presentation.skill.SkillListItemPresenter presenter = this.presenter;
        SkillListItemBinding.SkillItemClickListener clickListener = null;
        java.lang.String itemGetAmountToString = null;
        java.lang.String itemSubtitle = null;
        java.lang.String itemGetName = null;
        int itemGetCount = 0;
        java.lang.String itemCountText = null;

        if ((dirtyFlags & 0x7L) != 0) {


            // 0x6 leaves out the data bit, so the listener is rebuilt only for a new presenter or
            // invalidateAll.
            if ((dirtyFlags & 0x6L) != 0) {


                // With no presenter clickListener stays null, which clears the row's click
                // listener below.
                if (presenter != null) {
                    if (mClickListener == null) {
                            mClickListener = new SkillListItemBinding.SkillItemClickListener();
                    }
                    // Points the shared listener at this presenter; withPresenter returns the
                    // listener itself because the presenter is non-null here.
                    clickListener = mClickListener.withPresenter(presenter);
                }
            }
            if (presenter != null) {
                // read presenter.data
                data = presenter.dataField;
            }
        // Registered on every pass so that slot 0 follows the current presenter's field, or is
        // emptied when there is none.
        updateRegistration(0, data);


            if (data != null) {
                // read presenter.data.get()
                itemDataGet = data.get();
            }
            // With no item the strings stay null and amount and count stay 0, so the amount view
            // shows "0".
            if (itemDataGet != null) {
                itemGetName = itemDataGet.getName();
                itemGetAmount = itemDataGet.getAmount();
                itemUnit = itemDataGet.getUnit();
                itemGetCount = itemDataGet.getCount();
                itemIcon = itemDataGet.getIcon();
                itemSubtitle = itemDataGet.getSubtitle();
            }
            // For example, an amount of 25 becomes the text "25".
            itemGetAmountToString = java.lang.String.valueOf(itemGetAmount);
            // For example, a unit of "h" gives "/h".
            itemUnitText = ("/" + itemUnit);
            // read String.format(@string/skill_count_format, count)
            itemCountText = String.format((countView.getResources().getString(R.string.skill_count_format)), itemGetCount);
        }
        // Applied only under 0x6, so a data change leaves the row's click listener as it is.
        if ((dirtyFlags & 0x6L) != 0) {

            this.root.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The icon string goes to the app's loadImage adapter, which receives null when there
            // is no item.
            me.oblato.ryze.widget.BindingAdapters.loadImage(this.iconView, itemIcon);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, itemGetName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.amountView, itemGetAmountToString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.unitView, itemUnitText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, itemSubtitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.countView, itemCountText);
        }
    }

    public void setPresenter(me.oblato.ryze.presentation.skill.SkillListItemPresenter presenter) {
        this.presenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    public static SkillListItemBinding inflate(LayoutInflater inflater) {
       return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
   }

    public static SkillListItemBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(me.oblato.ryze.R.layout.skill_list_item, null, false), bindingComponent);
    }

    public static SkillListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static SkillListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (SkillListItemBinding)android.databinding.DataBindingUtil.inflate(inflater, me.oblato.ryze.R.layout.skill_list_item, root, attachToRoot, bindingComponent);
    }

    public static SkillListItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/skill_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
        return new SkillListItemBinding(bindingComponent, view);
    }

    /**
     * Holds one presenter and forwards clicks to it. withPresenter returns null for a null
     * presenter, so its result can go straight to setOnClickListener.
     */
    public static class SkillItemClickListener implements android.view.View.OnClickListener{
        private me.oblato.ryze.presentation.skill.SkillListItemPresenter presenter;

        public SkillItemClickListener withPresenter(me.oblato.ryze.presentation.skill.SkillListItemPresenter presenter) {
            this.presenter = presenter;
            return (presenter == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // executeBindings installs this listener only after calling withPresenter with a
            // non-null presenter.
            this.presenter.onClick(view);
        }
    }

}
