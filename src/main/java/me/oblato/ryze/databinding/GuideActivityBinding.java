/*
 * Holds the views of guide_activity, a ViewPager and a bottom ImageView inside a FrameLayout root,
 * with no binding expressions; callers reach the pager and the image through public fields. A
 * GuidePresenter can be stored, but nothing here reads it. executeBindings only clears the dirty
 * flags, so binding passes write no view.
 */
package me.oblato.ryze.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import me.oblato.ryze.presentation.main.GuidePresenter;

public class GuideActivityBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Both views are located by id, the pager at slot 1 and the bottom image at slot 2.
        sViewsWithIds.put(me.oblato.ryze.R.id.viewpager, 1);
        sViewsWithIds.put(me.oblato.ryze.R.id.bottom, 2);
    }
    // views
    public final ImageView bottomImage;
    public final ViewPager viewPager;
    // variables
    private GuidePresenter presenter;

    private final FrameLayout frameContainer;

    public GuideActivityBinding(DataBindingComponent bindingComponent, View root) {
        // No observable slots, so no field is ever watched.
        super(bindingComponent, root, 0);
        // Three slots: the root FrameLayout at 0 plus the two id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.bottomImage = (android.widget.ImageView) bindings[2];
        this.frameContainer = (android.widget.FrameLayout) bindings[0];
        // Only the root had a binding tag to clear; the id-mapped views are left untouched.
        this.frameContainer.setTag(null);
        this.viewPager = (android.support.v4.view.ViewPager) bindings[1];
        setRootTag(root);
        // 0x2 leaves one pass pending, and that pass only clears it.
        markDirty();
    }

    public static GuideActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static GuideActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (GuideActivityBinding) DataBindingUtil.inflate(inflater, me.oblato.ryze.R.layout.guide_activity, root, attachToRoot, bindingComponent);
    }

    public static GuideActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static GuideActivityBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(me.oblato.ryze.R.layout.guide_activity, null, false), bindingComponent);
    }

    public static GuideActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/guide_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GuideActivityBinding(bindingComponent, view);
    }

    /**
     * With no observable slots, field changes never request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the pending flags; no view is written.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = -1;
    /**
     * True from construction until the first pass runs.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void markDirty() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Stores the presenter without marking flags or scheduling a pass.
     */
    public void setPresenter(GuidePresenter Presenter) {
        this.presenter = Presenter;
    }
}
