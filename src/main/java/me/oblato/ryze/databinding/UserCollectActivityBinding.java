/*
 * Ties the collected-users screen's list to a UserCollectPresenter by feeding the presenter's
 * observable item presenter class into ListBinder for the EasyRecyclerView. The presenter, its
 * itemPresenterClass field and a full invalidation each own a dirtyFlags bit (2, 1 and 4).
 * executeBindings re-reads the class whenever any of those bits is set, re-registers slot 0 on the
 * current field, and clears the flags under a lock.
 */
package me.oblato.ryze.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jude.easyrecyclerview.EasyRecyclerView;

import me.ele.jarvis_core.expansion.list.ListBinder;
import me.oblato.ryze.R;
import me.oblato.ryze.presentation.user.UserCollectItemPresenter;
import me.oblato.ryze.presentation.user.UserCollectPresenter;

public class UserCollectActivityBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    public final EasyRecyclerView list;
    /**
     * Only ever read during a bind pass; set it through setPresenter so that the rebind is
     * scheduled.
     */
    private UserCollectPresenter presenter;
    /**
     * Every access happens under synchronized(this), which keeps the set-and-clear of bits
     * consistent between callbacks and bind passes.
     */
    private long dirtyFlags;
    private final LinearLayout rootView;

    public UserCollectActivityBinding(DataBindingComponent bindingComponent, View root) {
        // Reserves observable slot 0 for the presenter's itemPresenterClass.
        super(bindingComponent, root, 1);
        this.dirtyFlags = -1;
        // Index 0 is the root and index 1 the list, both found by binding tag.
        Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.list = (EasyRecyclerView) bindings[1];
        // The binding tag has served its purpose once the view is found, so it is cleared.
        this.list.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending bits, including the initial -1, mean views are stale.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is inside mask 7, so invalidation recomputes the list binding.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 corresponds to updateRegistration(0, ...) in executeBindings.
                return onItemsChanged((ObservableField) obj, fieldId);
            default:
                return false;
        }
    }

    private boolean onItemsChanged(ObservableField<Class<UserCollectItemPresenter>> jVar, int fieldId) {
        // Only field id 0, a whole-value change, counts; other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        Class<UserCollectItemPresenter> itemsItems = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Resetting inside the same lock that copied the flags means no bit set by another
            // caller is lost.
            this.dirtyFlags = 0;
        }
        UserCollectPresenter itemsPresenter = this.presenter;
        if ((dirtyFlags & 7) != 0) {
            ObservableField<Class<UserCollectItemPresenter>> itemsItemsJ = null;
            if (itemsPresenter != null) {
                itemsItemsJ = itemsPresenter.itemPresenterClass;
            }
            // Following the current presenter's field, or null, detaches any field registered on
            // an earlier pass.
            updateRegistration(0, itemsItemsJ);
            if (itemsItemsJ != null) {
                itemsItems = itemsItemsJ.get();
            }
        }
        if ((dirtyFlags & 7) != 0) {
            // Receives null when there is no presenter or the field is empty.
            ListBinder.bindItemPresenter(this.list, itemsItems);
        }
    }

    public void setPresenter(UserCollectPresenter Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            // Example: from the post-construction value 4 this gives 6, and 6 & 7 is nonzero, so
            // the list is rebound.
            this.dirtyFlags |= 2;
        }
        // Sends property id 18 to observers of this binding.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    public static UserCollectActivityBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the tag through bind.
        return bind(inflater.inflate(R.layout.user_collect_activity, null, false), bindingComponent);
    }

    public static UserCollectActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static UserCollectActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static UserCollectActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (UserCollectActivityBinding) DataBindingUtil.inflate(inflater, R.layout.user_collect_activity, root, attachToRoot, bindingComponent);
    }

    public static UserCollectActivityBinding bind(View view, DataBindingComponent component) {
        // Any root without this layout's tag causes a RuntimeException.
        if ("layout/user_collect_activity_0".equals(view.getTag())) {
            return new UserCollectActivityBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
