/*
 * Binds the quick_order_seller_fragment layout to a QuickOrderSellerPresenter and keeps a single
 * EasyRecyclerView in step with the presenter's observable item-presenter class. Setting the
 * presenter, or a change in that observable field, sets a bit in mDirtyFlags and asks for a
 * rebind. executeBindings later takes and clears those bits, re-reads presenter.itemPresenter,
 * registers it for change callbacks and passes its current value to ListBinder.bindItemPresenter.
 * Every read and write of mDirtyFlags happens under the binding's own monitor, so a change that
 * arrives during a bind is kept for the next pass.
 */
package me.oblato.ryze.databinding;

import me.oblato.ryze.R;
import me.oblato.ryze.presentation.quick_test.QuickOrderSellerPresenter;

public class QuickOrderSellerFragmentBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final com.jude.easyrecyclerview.EasyRecyclerView recyclerView;
    // variables
    private QuickOrderSellerPresenter mPresenter;

    /* flag mapping
        flag 0 (0x1L): presenter.items
        flag 1 (0x2L): presenter
        flag 2 (0x4L): invalidate all
    flag mapping end*/
    private long mDirtyFlags = -1L;

    public QuickOrderSellerFragmentBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The last argument declares one observable slot; slot 0 is the presenter's itemPresenter
        // field, which executeBindings registers.
        super(bindingComponent, root, 1);
        // The root is the only view this binding tracks, so the array has length 1 and the
        // recycler sits at index 0; no id table or included layouts are needed.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.recyclerView = (com.jude.easyrecyclerview.EasyRecyclerView) bindings[0];
        // Clears the tag the layout put on the recycler now that mapBindings has located it;
        // setRootTag then attaches this binding to the same root view.
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value with the invalidate-all bit 0x4 and schedules the
        // first bind, so the recycler is set up even before a presenter arrives.
        invalidateAll();
    }

    /**
     * Stores the presenter and sets bit 0x2; the next executeBindings moves slot 0 over to the new
     * presenter's field.
     */
    public void setPresenter(QuickOrderSellerPresenter variable) {
        this.mPresenter = variable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies property-change listeners on this binding with id 18 before scheduling the
        // rebind.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    public static QuickOrderSellerFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static QuickOrderSellerFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.inflate(inflater, R.layout.quick_order_seller_fragment, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and no attachment; the root is then checked by bind.
     */
    public static QuickOrderSellerFragmentBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static QuickOrderSellerFragmentBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.quick_order_seller_fragment, null, false), bindingComponent);
    }
    public static QuickOrderSellerFragmentBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root of this layout carries the tag layout/quick_order_seller_fragment_0. Any other
        // view, including one with no tag, is rejected here before the constructor casts anything.
        if (!"layout/quick_order_seller_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new QuickOrderSellerFragmentBinding(bindingComponent, view);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable, so every other id falls through and
                // reports no change.
                return onChangePresenterItems((android.databinding.ObservableField<Class<me.oblato.ryze.presentation.quick_test.QuickOrderSellerItemPresenter>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterItems(android.databinding.ObservableField<Class<me.oblato.ryze.presentation.quick_test.QuickOrderSellerItemPresenter>> PresenterItems, int fieldId) {
        switch (fieldId) {
            // Field id 0 marks a change of the whole ObservableField value; it sets bit 0x1 and
            // returns true so a rebind is scheduled.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags together under the lock means a change landing while this
        // method runs sets fresh bits for another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Class<me.oblato.ryze.presentation.quick_test.QuickOrderSellerItemPresenter> presenterItemsGet = null;
        me.oblato.ryze.presentation.quick_test.QuickOrderSellerPresenter presenter = mPresenter;
        android.databinding.ObservableField<java.lang.Class<me.oblato.ryze.presentation.quick_test.QuickOrderSellerItemPresenter>> presenterItems = null;

        // Mask 0x7 covers all three flags, so any dirty bit re-reads the field; with a null
        // presenter, both the field and its value stay null.
        if ((dirtyFlags & 0x7L) != 0) {


                if (presenter != null) {
                    presenterItems = presenter.itemPresenter;
                }
                // Runs even when presenterItems is null, so slot 0 always follows the current
                // presenter's field.
                updateRegistration(0, presenterItems);


                if (presenterItems != null) {
                    presenterItemsGet = presenterItems.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Passes the current class value to ListBinder for this recycler; the value is null
            // when there is no presenter or the field holds nothing.
            me.ele.jarvis_core.expansion.list.ListBinder.bindItemPresenter(this.recyclerView, presenterItemsGet);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, which includes the time between invalidateAll and the
            // first bind.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so all earlier bits are replaced by 0x4, which still passes
            // every 0x7 test in executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
