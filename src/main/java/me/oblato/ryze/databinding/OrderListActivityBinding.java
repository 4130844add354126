/*
 * Connects the order list screen layout to an OrderListAPresenter. The root LinearLayout and an
 * EasyRecyclerView are looked up once, and the recycler view is given the item presenter class
 * that the presenter's itemPresenterClass observable currently holds. setPresenter and the
 * observable callback only set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the lock and applies them in one batch. Every bind and inflate
 * factory ends in the constructor, and its invalidateAll call makes the first pass run all
 * bindings.
 */
package me.oblato.ryze.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.oblato.ryze.R;

public class OrderListActivityBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout layoutRoot;
    public final com.jude.easyrecyclerview.EasyRecyclerView recyclerView;
    // variables
    private me.oblato.ryze.presentation.order.OrderListAPresenter presenter;

    /**
     * The 1 passed to super reserves one observable slot, index 0, which executeBindings uses for
     * itemPresenterClass. mapBindings fills two entries: 0 for the root and 1 for the recycler
     * view. Each view's tag is cleared once the view is found.
     */
    public OrderListActivityBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.recyclerView = (com.jude.easyrecyclerview.EasyRecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only a view tagged "layout/order_list_activity_0" is accepted. Any other view, such as one
     * inflated from a different layout, makes this throw a RuntimeException.
     */
    public static OrderListActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/order_list_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OrderListActivityBinding(bindingComponent, view);
    }

    public static OrderListActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and attachToRoot false, then validates and wraps the result through
     * bind.
     */
    public static OrderListActivityBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.order_list_activity, null, false), bindingComponent);
    }

    public static OrderListActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static OrderListActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (OrderListActivityBinding) DataBindingUtil.inflate(inflater, R.layout.order_list_activity, root, attachToRoot, bindingComponent);
    }

    /**
     * Assigns 0x4 rather than OR-ing it in. That bit lies inside the 0x7 mask in executeBindings,
     * so the next pass re-reads and re-applies everything.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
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

    /**
     * Stores the presenter before marking bit 0x2, then notifies observers under property id 18
     * and schedules a rebind. The recycler view changes only when executeBindings runs.
     */
    public void setPresenter(me.oblato.ryze.presentation.order.OrderListAPresenter presenter) {
        this.presenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the itemPresenterClass observable registered in executeBindings. A true return
        // asks for a rebind, and any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangePresenter((android.databinding.ObservableField<java.lang.Class<me.oblato.ryze.presentation.order.OrderListItemPresenter>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenter(android.databinding.ObservableField<java.lang.Class<me.oblato.ryze.presentation.order.OrderListItemPresenter>> presenterItemPresenter, int fieldId) {
        // property id 0 means any property changed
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
        // Copying and zeroing the flags under the same lock as the setters matters for changes
        // that arrive mid-pass. Such a change sets a fresh bit and triggers another pass instead
        // of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Class<me.oblato.ryze.presentation.order.OrderListItemPresenter> presenterItemPresenterGet = null;
        me.oblato.ryze.presentation.order.OrderListAPresenter presenter = this.presenter;
        android.databinding.ObservableField<java.lang.Class<me.oblato.ryze.presentation.order.OrderListItemPresenter>> presenterItemPresenter = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (presenter != null) {
                    // read presenter.itemPresenterClass
                    presenterItemPresenter = presenter.itemPresenterClass;
                }
                // Moves the slot 0 listener to the current observable, or drops it when there is
                // no presenter. This way a later set on a previous presenter's field no longer
                // reaches onFieldChange.
                updateRegistration(0, presenterItemPresenter);


                if (presenterItemPresenter != null) {
                    // read presenter.itemPresenterClass.get()
                    presenterItemPresenterGet = presenterItemPresenter.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // With no presenter or an empty field the class is null, and it is still passed to
            // bindItemPresenter.
            me.ele.jarvis_core.expansion.list.ListBinder.bindItemPresenter(this.recyclerView, presenterItemPresenterGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter.itemPresenterClass
        flag 1 (0x2L): presenter
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
