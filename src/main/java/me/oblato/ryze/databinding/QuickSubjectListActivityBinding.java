/*
 * Holds the views of the quick_subject_list_activity layout, a root LinearLayout and an
 * EasyRecyclerView, for code that works on them directly. The layout binds no expressions.
 * executeBindings only clears the dirty flags, and setPresenter keeps the presenter reference
 * without marking anything dirty or requesting a rebind.
 */
package me.oblato.ryze.databinding;

import me.oblato.ryze.R;
import me.oblato.ryze.presentation.quick_test.QuickSubjectListPresenter;

public class QuickSubjectListActivityBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The recycler is found by id at index 1; the root at index 0 is found from its binding
        // tag.
        sViewsWithIds.put(R.id.recycler, 1);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    public final com.jude.easyrecyclerview.EasyRecyclerView recyclerView;
    // variables
    private QuickSubjectListPresenter mPresenter;

    // flag 1 (0x2L): invalidate all
    private long mDirtyFlags = -1L;

    public QuickSubjectListActivityBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Zero observable slots, so onFieldChange never reports a change.
        super(bindingComponent, root, 0);
        // Two views in all: the tagged root and the id-only recycler.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (com.jude.easyrecyclerview.EasyRecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void setPresenter(QuickSubjectListPresenter variable) {
        // The reference is only stored; nothing in this class reads mPresenter.
        this.mPresenter = variable;
    }

    public static QuickSubjectListActivityBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static QuickSubjectListActivityBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.inflate(inflater, R.layout.quick_subject_list_activity, root, attachToRoot, bindingComponent);
    }
    public static QuickSubjectListActivityBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static QuickSubjectListActivityBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.quick_subject_list_activity, null, false), bindingComponent);
    }
    public static QuickSubjectListActivityBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/quick_subject_list_activity_0, or a RuntimeException
        // is thrown.
        if (!"layout/quick_subject_list_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new QuickSubjectListActivityBinding(bindingComponent, view);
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
        // Clearing the flags is the whole bind; once the first scheduled rebind has run,
        // hasPendingBindings returns false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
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
            // Sets only bit 0x2 and schedules a rebind, which does nothing beyond clearing that
            // bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
