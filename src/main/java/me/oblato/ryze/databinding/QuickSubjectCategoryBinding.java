/*
 * Binds one quick_subject_category view to a ServiceItem, showing its name in the first text view
 * and its introduction in the second. The item is a plain variable, not an observable. The texts
 * change only after setCategory or invalidateAll marks the binding dirty and a rebind runs. With
 * no observable slots, onFieldChange never reports a change.
 */
package me.oblato.ryze.databinding;

import me.oblato.ryze.R;

public class QuickSubjectCategoryBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id-only views: every mapped view carries a binding tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.FrameLayout rootFrame;
    private final android.widget.TextView titleText;
    private final android.widget.TextView subtitleText;
    // variables
    private me.oblato.ryze.data.model.ServiceItem mSubject;

    /* flag mapping
        flag 0 (0x1L): category
        flag 1 (0x2L): invalidate all
    flag mapping end*/
    private long mDirtyFlags = -1L;

    public QuickSubjectCategoryBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Zero observable slots; nothing is registered for change callbacks.
        super(bindingComponent, root, 0);
        // Three views: the root frame at index 0 and the two text views at 1 and 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[2];
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Stores the item and sets bit 0x1. A later change inside the same ServiceItem is not shown
     * until setCategory or invalidateAll runs again.
     */
    public void setCategory(me.oblato.ryze.data.model.ServiceItem variable) {
        this.mSubject = variable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change listeners with id 28 before scheduling the rebind.
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    public static QuickSubjectCategoryBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static QuickSubjectCategoryBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.inflate(inflater, R.layout.quick_subject_category, root, attachToRoot, bindingComponent);
    }
    public static QuickSubjectCategoryBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static QuickSubjectCategoryBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.quick_subject_category, null, false), bindingComponent);
    }
    public static QuickSubjectCategoryBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/quick_subject_category_0, or a RuntimeException is
        // thrown.
        if (!"layout/quick_subject_category_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new QuickSubjectCategoryBinding(bindingComponent, view);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty: with no slots, no id can match.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock, so a setCategory during the bind
        // schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String categoryIntroduction = null;
        java.lang.String categoryName = null;
        me.oblato.ryze.data.model.ServiceItem category = mSubject;

        // 0x3 covers both bits. A null category leaves both strings null, and both texts are still
        // set, which clears them.
        if ((dirtyFlags & 0x3L) != 0) {


                if (category != null) {
                    // read category.introduction
                    categoryIntroduction = category.getIntroduction();
                    // read category.name
                    categoryName = category.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The name goes to titleText and the introduction goes to subtitleText.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, categoryName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, categoryIntroduction);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            // Replaces all bits with 0x2, which passes the 0x3 test, so both texts are rewritten
            // from the current item.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
