/*
 * Binds the quick_main_fragment layout, whose one mapped view is an EasyRecyclerView exposed as
 * recyclerView. Nothing is observed: the constructor registers no observable slots, onFieldChange
 * never asks for a rebind, and executeBindings only clears the pending bits. Instances come from
 * the static inflate and bind factories.
 */
package me.oblato.ryze.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.jude.easyrecyclerview.EasyRecyclerView;

import me.oblato.ryze.R;
import me.oblato.ryze.presentation.quick_test.SpeedyPresenter;

public class QuickMainFragmentBinding extends ViewDataBinding {
    public final EasyRecyclerView recyclerView;
    private SpeedyPresenter presenter;
    /**
     * 0x2 is the full-refresh bit set by invalidateAll; no other bit is used.
     */
    private long mDirtyFlags = -1L;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public QuickMainFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, matching an onFieldChange that always returns false.
        super(bindingComponent, root, 0);
        // One view is mapped; slot 0 holds the recycler view, whose binding tag is cleared next.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.recyclerView = (com.jude.easyrecyclerview.EasyRecyclerView) bindings[0];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
     * Stores the presenter only; nothing here reads it and no rebind is scheduled.
     */
    public void setPresenter(SpeedyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the bits makes hasPendingBindings return false; no view is written.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static QuickMainFragmentBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static QuickMainFragmentBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.quick_main_fragment, null, false), bindingComponent);
    }
    public static QuickMainFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static QuickMainFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (QuickMainFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.quick_main_fragment, root, attachToRoot, bindingComponent);
    }
    public static QuickMainFragmentBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the quick_main_fragment layout tag; otherwise a RuntimeException is
        // thrown.
        if (!("layout/quick_main_fragment_0".equals(view.getTag()))) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new QuickMainFragmentBinding(bindingComponent, view);
    }
}
