/*
 * Holds the views of circle_user_list_activity for a screen that binds no expressions. It exposes
 * the FrameLayout found by id and stores a CircleUserListPresenter without reading it. The
 * dirty-flag methods fill out ViewDataBinding, but executeBindings only clears the flags and
 * writes no view, and no field is ever observed.
 */
package me.oblato.ryze.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import me.oblato.ryze.presentation.circle.CircleUserListPresenter;

public class CircleUserListActivityBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // fl_content has no binding tag, so it is found by id at slot 1.
        sViewsWithIds.put(me.oblato.ryze.R.id.fl_content, 1);
    }
    // views
    public final FrameLayout contentFrame;
    // variables
    private CircleUserListPresenter presenter;

    private final LinearLayout rootLayout;

    public CircleUserListActivityBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots: nothing here registers for change callbacks.
        super(bindingComponent, root, 0);
        // Two slots: the root layout at 0 and the content frame at 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.contentFrame = (android.widget.FrameLayout) bindings[1];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets 0x2, so hasPendingBindings reports true until the first pass clears it.
        markDirty();
    }

    public static CircleUserListActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CircleUserListActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (CircleUserListActivityBinding) DataBindingUtil.inflate(inflater, me.oblato.ryze.R.layout.circle_user_list_activity, root, attachToRoot, bindingComponent);
    }

    public static CircleUserListActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CircleUserListActivityBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(me.oblato.ryze.R.layout.circle_user_list_activity, null, false), bindingComponent);
    }

    public static CircleUserListActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/circle_user_list_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CircleUserListActivityBinding(bindingComponent, view);
    }

    /**
     * No slots exist, so every call returns false and never asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Consumes the flags; there are no views to update.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = -1;
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 0x2 is the only bit this class ever sets.
     */
    public void markDirty() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Only stores the presenter; no flag is set and no rebind is requested, since no binding here
     * reads it.
     */
    public void setPresenter(CircleUserListPresenter Presenter) {
        this.presenter = Presenter;
    }
}
