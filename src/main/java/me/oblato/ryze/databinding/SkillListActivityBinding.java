/*
 * Connects the skill list screen to its SkillListPresenter. The presenter's observable
 * item-presenter class is watched in slot 0 and handed to the recycler view through
 * ListBinder.bindItemPresenter. Setting the presenter, a change to that field, or invalidateAll
 * each set a dirty bit and request a rebind, and executeBindings then reads the current class and
 * passes it on. The drop-down menu is exposed to callers but is bound to no data here.
 */
package me.oblato.ryze.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class SkillListActivityBinding extends android.databinding.ViewDataBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The drop-down menu is found by id as binding index 2, so its tag is not cleared below.
        sViewsWithIds.put(me.oblato.ryze.R.id.drop_down_menu, 2);
    }

    /**
     * Bits: 0x1 the observed class field changed, 0x2 presenter replaced, 0x4 full invalidation;
     * all three fall under the single mask 0x7.
     */
    private long mDirtyFlags = -1;
    private me.oblato.ryze.presentation.skill.SkillListPresenter presenter;

    public final win.himike.dropdownmenu.DropDownMenu dropDownMenu;
    private final LinearLayout rootLayout;
    public final com.jude.easyrecyclerview.EasyRecyclerView recyclerView;

    public SkillListActivityBinding(android.databinding.DataBindingComponent bindingComponent, View root) {

        // One observable slot, number 0, for the presenter's class field.
        super(bindingComponent, root, 1);

        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.dropDownMenu = (win.himike.dropdownmenu.DropDownMenu) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (com.jude.easyrecyclerview.EasyRecyclerView) bindings[1];
        this.recyclerView.setTag(null);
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
                // Slot 0 holds the field that the last executeBindings registered, so the cast
                // matches that field's type.
                return onChangeItemClass((android.databinding.ObservableField<Class<me.oblato.ryze.presentation.skill.SkillListItemPresenter>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemClass(android.databinding.ObservableField<Class<me.oblato.ryze.presentation.skill.SkillListItemPresenter>> ItemClass, int fieldId) {
        // Only a fieldId 0 notification marks the field dirty; other ids request nothing.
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
        // Copies and clears under the lock, so changes that arrive during the pass are kept for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.oblato.ryze.presentation.skill.SkillListPresenter presenter = this.presenter;
        java.lang.Class itemItemClass = null;
        android.databinding.ObservableField<java.lang.Class<me.oblato.ryze.presentation.skill.SkillListItemPresenter>> itemClass = null;

        if ((dirtyFlags & 0x7L) != 0) {


            // Without a presenter the field stays null.
            if (presenter != null) {
                // read presenter.itemClass
                itemClass = presenter.itemPresenterType;
            }
        // Registration runs on every pass, even with null, so a new presenter's field takes over
        // slot 0 and a missing presenter leaves the slot empty.
        updateRegistration(0, itemClass);


            // With no presenter, or with a field that holds null, null is passed to the list
            // binder.
            if (itemClass != null) {
                // read presenter.itemClass.get()
                itemItemClass = itemClass.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs for any of the three bits, so calling setPresenter again with the same
            // presenter still rebinds the list.
            me.ele.jarvis_core.expansion.list.ListBinder.bindItemPresenter(this.recyclerView, itemItemClass);
        }
    }

    /**
     * The presenter itself is not observed; only its class field is watched, through the
     * registration in executeBindings.
     */
    public void setPresenter(me.oblato.ryze.presentation.skill.SkillListPresenter presenter) {
        this.presenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    public static SkillListActivityBinding inflate(LayoutInflater inflater) {
       return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
   }

    public static SkillListActivityBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(me.oblato.ryze.R.layout.skill_list_activity, null, false), bindingComponent);
    }

    public static SkillListActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static SkillListActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (SkillListActivityBinding)android.databinding.DataBindingUtil.inflate(inflater, me.oblato.ryze.R.layout.skill_list_activity, root, attachToRoot, bindingComponent);
    }

    public static SkillListActivityBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a view whose root tag isn't this layout's and throws with the tag it found.
        if (!"layout/skill_list_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
        return new SkillListActivityBinding(bindingComponent, view);
    }



}
