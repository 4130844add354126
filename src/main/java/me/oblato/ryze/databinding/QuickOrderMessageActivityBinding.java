/*
 * Binds a list screen. The presenter exposes an observable that holds a
 * QuickOrderMessageItemPresenter class, and each pass passes that class, together with the
 * EasyRecyclerView, to ListBinder.bindItemPresenter. Setting a presenter (0x2), a change in that
 * observable (0x1) or invalidateAll (0x4) requests a rebind. executeBindings consumes the bits,
 * subscribes again to the presenter's current observable and binds the list again with whatever
 * class it holds.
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

import me.oblato.ryze.R;
import me.oblato.ryze.presentation.quick_test.QuickOrderMessageItemPresenter;
import me.oblato.ryze.presentation.quick_test.QuickOrderMessagePresenter;

public class QuickOrderMessageActivityBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // No views are found by id; the root and the recycler view both come from binding tags, so
        // the constructor clears both tags.
        sViewsWithIds = null;
    }

    // views
    public final com.jude.easyrecyclerview.EasyRecyclerView recyclerView;
    private final android.widget.LinearLayout root;
    // variables
    private QuickOrderMessagePresenter presenter;
    /**
     * -1 marks everything dirty until invalidateAll narrows it to 0x4 in the constructor.
     */
    private long dirtyFlags = -1;

    public QuickOrderMessageActivityBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, slot 0, for the presenter's itemPresenter field.
        super(bindingComponent, root, 1);
        // Two slots: 0 is the root LinearLayout and 1 is the recycler view.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.recyclerView = (com.jude.easyrecyclerview.EasyRecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public static QuickOrderMessageActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        // Fails at once when the view was not inflated from quick_order_message_activity, since
        // the two casts depend on that layout.
        if (!"layout/quick_order_message_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new QuickOrderMessageActivityBinding(bindingComponent, view);
    }

    public static QuickOrderMessageActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static QuickOrderMessageActivityBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.quick_order_message_activity, null, false), bindingComponent);
    }

    public static QuickOrderMessageActivityBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToContainer) {
        return inflate(inflater, container, attachToContainer, DataBindingUtil.getDefaultComponent());
    }

    public static QuickOrderMessageActivityBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToContainer, DataBindingComponent bindingComponent) {
        return (QuickOrderMessageActivityBinding) DataBindingUtil.inflate(inflater, R.layout.quick_order_message_activity, container, attachToContainer, bindingComponent);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and resets the bits under the lock; a change during the pass sets new bits for a
        // later pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableField<Class<QuickOrderMessageItemPresenter>> dataItemPresenter = null;
        Class dataItemPresenterGetItemPresenter = null;
        QuickOrderMessagePresenter presenter = this.presenter;

        // Any of the three bits triggers the whole pass; for example, a new presenter gives 0x2,
        // which passes 0x7.
        if ((dirtyFlags & 0x7L) != 0) {
            if (presenter != null) {
                dataItemPresenter = presenter.itemPresenter;
            }
            // Subscribes slot 0 to the current observable; when the presenter or its field is
            // null, null is registered and the list receives a null class below.
            updateRegistration(0, dataItemPresenter);

            if (dataItemPresenter != null) {
                dataItemPresenterGetItemPresenter = dataItemPresenter.get();
            }
        }
        // Runs on every pass that had any bit set, even when the held class has not changed.
        if ((dirtyFlags & 0x7L) != 0) {
            // binds the list to the item presenter class
            me.ele.jarvis_core.expansion.list.ListBinder.bindItemPresenter(this.recyclerView, dataItemPresenterGetItemPresenter);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites all bits with 0x4, which is enough to run the whole pass.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        final Object observable = (Object) object;
        // Slot 0 is the only observable registered, so other slot ids report no change.
        switch (localFieldId) {
            case 0: {
                return onChangeData((ObservableField<Class<QuickOrderMessageItemPresenter>>) observable, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeData(ObservableField<Class<QuickOrderMessageItemPresenter>> data, int fieldId) {
        switch (fieldId) {
            // Only field id 0 counts as a new class in the observable; it sets 0x1 and returns
            // true so a rebind follows.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    public void setPresenter(QuickOrderMessagePresenter presenter) {
        // Stored before the bit is set, so the next pass reads this presenter's observable.
        this.presenter = presenter;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Property-change listeners on this binding hear of the new presenter before the rebind is
        // requested.
        notifyPropertyChanged(18);
        super.requestRebind();
    }
}
