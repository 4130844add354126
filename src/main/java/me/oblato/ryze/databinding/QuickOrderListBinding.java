/*
 * Binds the quick_order_list_activity layout's EasyRecyclerView to a QuickOrderListPresenter by
 * handing the class held in the presenter's itemPresenter field to ListBinder.bindItemPresenter.
 * setPresenter and whole-value changes of that field set bits in mDirtyFlags. executeBindings
 * consumes those bits under the lock, re-registers the field under local id 0 and rebinds the
 * recycler. init sets the all flag so the first pass always runs.
 */
package me.oblato.ryze.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import me.ele.jarvis_core.expansion.list.ListBinder;
import me.oblato.ryze.BR;
import me.oblato.ryze.R;
import me.oblato.ryze.presentation.quick_test.QuickOrderListItemPresenter;
import me.oblato.ryze.presentation.quick_test.QuickOrderListPresenter;

public class QuickOrderListBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Neither included layouts nor id-only views exist; the recycler is reached at binding index 1
     * and the root at index 0.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final com.jude.easyrecyclerview.EasyRecyclerView recyclerView;
    private final android.widget.LinearLayout rootLayout;
    // variables
    private QuickOrderListPresenter presenter;

    /**
     * Pending-update bits: 0x1 for the field, 0x2 for the presenter, 0x4 for all. They are read
     * and written under synchronized(this), and init replaces the initial -1 with 0x4.
     */
    private long mDirtyFlags = -1;

    public QuickOrderListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Reserves one local observable id, 0, used for the itemPresenter field.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (com.jude.easyrecyclerview.EasyRecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        setRootTag(root);
        init();
    }
    public static QuickOrderListBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root tagged with this layout's first variant; anything else throws
        // RuntimeException.
        if (!"layout/quick_order_list_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new QuickOrderListBinding(bindingComponent, view);
    }
    /**
     * A whole-value change of itemPresenter sets 0x1, which mask 0x7 includes, so the next pass
     * hands the new class to the recycler. Other field ids are ignored and return false.
     */
    private boolean onChangeItemClass(android.databinding.ObservableField<Class<QuickOrderListItemPresenter>> ItemClass, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Inflates without a parent and passes through the tag check in bind; the other overloads use
     * DataBindingUtil.inflate.
     */
    public static QuickOrderListBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.quick_order_list_activity, null, false), bindingComponent);
    }
    public static QuickOrderListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static QuickOrderListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (QuickOrderListBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.quick_order_list_activity, root, attachToRoot, bindingComponent);
    }
    public static QuickOrderListBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemClass((android.databinding.ObservableField<Class<QuickOrderListItemPresenter>>) object, fieldId);
        }
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field currentViewModel.itemClass
        android.databinding.ObservableField<Class<QuickOrderListItemPresenter>> currentViewModelItemClass = null;
        // field currentViewModel
        QuickOrderListPresenter currentViewModel = presenter;
        // field currentViewModel.itemClass.get()
        Class<QuickOrderListItemPresenter> currentViewModelItemClassGet = null;

        // 0x7 covers every flag, so any pending flag causes a full re-read. Without a presenter
        // the field stays null, updateRegistration is called with null, and null is passed on.
        if ((dirtyFlags & 0x7L) != 0) {

                if (currentViewModel != null) {
                    // read Presenter.ItemClass
                    currentViewModelItemClass = currentViewModel.itemPresenter;
                }
                // Points the id-0 observer at the current itemPresenter field, so replacing the
                // field's value later reaches onChangeItemClass.
                updateRegistration(0, currentViewModelItemClass);


                if (currentViewModelItemClass != null) {
                    // read Presenter.ItemClass.get()
                    currentViewModelItemClassGet = currentViewModelItemClass.get();
                }
        }
        // Uses the same mask as the read, so bindItemPresenter runs on every pass with a pending
        // flag and receives either the class or null.
        if ((dirtyFlags & 0x7L) != 0) {

            ListBinder.bindItemPresenter(this.recyclerView, currentViewModelItemClassGet);
        }
    }

    /**
     * Called from the constructor. It sets only the all flag 0x4 and requests a rebind, so the
     * recycler is bound once even before a presenter exists.
     */
    public void init() {


        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }


    /**
     * Stores the presenter and sets 0x2, so the next pass re-reads and re-registers its
     * itemPresenter field.
     */
    public void setPresenter(QuickOrderListPresenter Presenter) {

        presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // property id of the presenter variable
        notifyPropertyChanged(18);
        // Requests the rebind that consumes the 0x2 flag set above.
        super.requestRebind();
    }


    @Override
    public boolean hasPendingBindings() {
        // True while any flag from a change, init or setPresenter has not yet been consumed by
        // executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}

/* flag mapping
    flag 0 (0x1L): Presenter.ItemClass
    flag 1 (0x2L): Presenter
    flag 2 (0x4L): all
  flag mapping end*/
