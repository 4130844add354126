/*
 * Binds a list screen to a UserMasterManagerPresenter by passing the class held in
 * presenter.itemPresenterType to ListBinder.bindItemPresenter for the recycler view. The binding
 * observes that field, so setting a new class on it, replacing the presenter or calling
 * invalidateAll marks the binding dirty. The next executeBindings pass then binds the list again
 * with the current class.
 */
package me.oblato.ryze.databinding;

import android.view.View;

import me.oblato.ryze.presentation.user.UserMasterManagerPresenter;

public class UserMasterManagerActivityBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludeData = null;
    private static final android.util.SparseIntArray sViewIdMap = null;
    // views
    private final android.widget.LinearLayout rootLayout;
    /**
     * Exposed publicly; the only value executeBindings applies to it is the item presenter class.
     */
    public final com.jude.easyrecyclerview.EasyRecyclerView recyclerView;
    // variables
    private UserMasterManagerPresenter mPresenter;
    /**
     * Pending-change bits: 0x1 when the class field changed, 0x2 when the presenter was set, 0x4
     * from invalidateAll. Any one of them leads to a rebind.
     */
    private long dirtyFlags = -1;
    public UserMasterManagerActivityBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludeData, sViewIdMap);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (com.jude.easyrecyclerview.EasyRecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public static UserMasterManagerActivityBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static UserMasterManagerActivityBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (UserMasterManagerActivityBinding)android.databinding.DataBindingUtil.inflate(inflater, me.oblato.ryze.R.layout.user_master_manager_activity, root, attachToRoot, bindingComponent);
    }
    public static UserMasterManagerActivityBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static UserMasterManagerActivityBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(me.oblato.ryze.R.layout.user_master_manager_activity, null, false), bindingComponent);
    }
    public static UserMasterManagerActivityBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/user_master_manager_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserMasterManagerActivityBinding(bindingComponent, view);
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        //         is presenter
        UserMasterManagerPresenter presenter = mPresenter;
        long itemClassDirtyFlags = dirtyFlags & 0x7L;
        //         is presenter.itemClass.get()
        java.lang.Class presenterItemClass = null;
        if (itemClassDirtyFlags != 0) {
            //         is presenter == null ? null : presenter.itemClass
            android.databinding.ObservableField<java.lang.Class> presenterItemClassField;
            if (presenter != null) {
                presenterItemClassField = presenter.itemPresenterType;
            } else {
                presenterItemClassField = null;
            }
            // Slot 0 now follows the current itemPresenterType field; with no presenter nothing is
            // observed.
            updateRegistration(0, presenterItemClassField);
            if (presenterItemClassField != null) {
                presenterItemClass = presenterItemClassField.get();
            }
        }
        if (itemClassDirtyFlags != 0) {
            // When there is no presenter, no field or no value, null is passed as the class.
            me.ele.jarvis_core.expansion.list.ListBinder.bindItemPresenter(this.recyclerView, presenterItemClass);
        }
    }
    /**
     * Sets 0x2 so that the next pass reads itemPresenterType from the new presenter.
     */
    public void setPresenter(UserMasterManagerPresenter presenter) {
        this.mPresenter = presenter;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePresenterItemClass((android.databinding.ObservableField<java.lang.Class>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterItemClass(android.databinding.ObservableField<java.lang.Class> PresenterItemClass, int fieldId) {
        // Field id 0 maps to 0x1; any other id returns false and requests no rebind.
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
}
