/*
 * Binds the order_activity layout. The constructor maps three views: the root, plus a TabLayout
 * and a FrameLayout container located by id and exposed for other code to fill. No view carries an
 * expression, so executeBindings only clears the dirty bits, and setPresenter only stores the
 * presenter.
 */
package me.oblato.ryze.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import me.oblato.ryze.R;

public class OrderActivityBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 and 2 are located by id; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tabLayout, 1);
        sViewsWithIds.put(R.id.container, 2);
    }
    // views
    public final android.widget.FrameLayout container;
    private final android.widget.LinearLayout rootLayout;
    public final android.support.design.widget.TabLayout tabLayout;
    // variables
    private me.oblato.ryze.presentation.order.OrderPresenter presenter;
    /**
     * Stays -1 until the constructor's invalidateAll sets 0x2; no individual bit is ever tested.
     */
    private long mDirtyFlags = -1L;

    public OrderActivityBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observable fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.container = (android.widget.FrameLayout) bindings[2];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Only the root is reset, since the other two views came through sViewsWithIds.
        this.rootLayout.setTag(null);
        this.tabLayout = (android.support.design.widget.TabLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setPresenter(me.oblato.ryze.presentation.order.OrderPresenter presenter) {
        // No dirty bit or rebind follows, and executeBindings never reads this field, so changing
        // the presenter leaves the views untouched.
        this.presenter = presenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock makes hasPendingBindings return false after
        // a pass; no view is written.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static OrderActivityBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static OrderActivityBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<OrderActivityBinding>inflate(inflater, me.oblato.ryze.R.layout.order_activity, root, attachToRoot, bindingComponent);
    }
    public static OrderActivityBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static OrderActivityBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(me.oblato.ryze.R.layout.order_activity, null, false), bindingComponent);
    }
    public static OrderActivityBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any view whose tag is not layout/order_activity_0 is rejected with a RuntimeException.
        if (!"layout/order_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OrderActivityBinding(bindingComponent, view);
    }
}
