/*
 * Binds the quick_order_create_activity layout and exposes its step view and frame container to
 * callers. No expressions bind values, so a rebind only clears the pending flags. setPresenter
 * stores the presenter without setting a flag or requesting a rebind.
 */
package me.oblato.ryze.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;

import me.oblato.ryze.R;
import me.oblato.ryze.presentation.quick_test.QuickOrderCreatePresenter;

public class QuickOrderCreateBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids step_view and container to binding indexes 1 and 2, so mapBindings places them
     * there even though nothing binds them; index 0 is the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.step_view, 1);
        sViewsWithIds.put(R.id.container, 2);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    public final FrameLayout container;
    public final me.oblato.ryze.widget.step.HorizontalStepView stepView;
    // variables
    private QuickOrderCreatePresenter presenter;

    private long mDirtyFlags = -1;

    public QuickOrderCreateBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero local observable ids are reserved, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.container = (FrameLayout) bindings[2];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.stepView = (me.oblato.ryze.widget.step.HorizontalStepView) bindings[1];
        setRootTag(root);
        init();
    }
    public static QuickOrderCreateBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root tagged with this layout's first variant; anything else throws
        // RuntimeException.
        if (!"layout/quick_order_create_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new QuickOrderCreateBinding(bindingComponent, view);
    }

    /**
     * Inflates without a parent and passes through the tag check in bind; the other overloads use
     * DataBindingUtil.inflate.
     */
    public static QuickOrderCreateBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.quick_order_create_activity, null, false), bindingComponent);
    }
    public static QuickOrderCreateBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static QuickOrderCreateBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (QuickOrderCreateBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.quick_order_create_activity, root, attachToRoot, bindingComponent);
    }
    public static QuickOrderCreateBinding inflate(android.view.LayoutInflater inflater) {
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
    public void setPresenter(QuickOrderCreatePresenter Presenter) {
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
