/*
 * Binds the quick_order_detail_activity layout and exposes its RecyclerView and the fl_evaluate
 * frame to callers. No expressions bind values, so a rebind only clears the pending flags.
 * setPresenter stores the presenter without setting a flag or requesting a rebind.
 */
package me.oblato.ryze.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import me.oblato.ryze.R;
import me.oblato.ryze.presentation.quick_test.QuickOrderDetailPresenter;

public class QuickOrderDetailBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Maps the ids recycler and fl_evaluate to binding indexes 1 and 2, so mapBindings places
        // them there although nothing binds them; index 0 is the root.
        sViewsWithIds.put(R.id.recycler, 1);
        sViewsWithIds.put(R.id.fl_evaluate, 2);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    public final FrameLayout evaluateContainer;
    public final RecyclerView recyclerView;
    // variables
    private QuickOrderDetailPresenter presenter;

    private long mDirtyFlags = -1;

    public QuickOrderDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero local observable ids are reserved, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.evaluateContainer = (FrameLayout) bindings[2];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        setRootTag(root);
        init();
    }
    public static QuickOrderDetailBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root tagged with this layout's first variant; anything else throws
        // RuntimeException.
        if (!"layout/quick_order_detail_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new QuickOrderDetailBinding(bindingComponent, view);
    }

    /**
     * Inflates without a parent and passes through the tag check in bind; the other overloads use
     * DataBindingUtil.inflate.
     */
    public static QuickOrderDetailBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.quick_order_detail_activity, null, false), bindingComponent);
    }
    public static QuickOrderDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static QuickOrderDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (QuickOrderDetailBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.quick_order_detail_activity, root, attachToRoot, bindingComponent);
    }
    public static QuickOrderDetailBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }





    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Called from the constructor. It sets one pending flag and requests a rebind, so
     * hasPendingBindings reports true until that pass runs.
     */
    public void init() {


        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }


    /**
     * Only keeps the reference: no flag is set and no rebind is requested.
     */
    public void setPresenter(QuickOrderDetailPresenter Presenter) {
        this.presenter = Presenter;
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
