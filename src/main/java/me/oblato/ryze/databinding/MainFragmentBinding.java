package me.oblato.ryze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class MainFragmentBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(me.oblato.ryze.R.id.recycler, 1);
    }
    // views
    private final android.widget.LinearLayout rootView;
    // variables
    private me.oblato.ryze.presentation.main.HomePresenter mPresenter;
    // views
    public final com.jude.easyrecyclerview.EasyRecyclerView recyclerView;

    private long mDirtyFlags = -1L;
   
    public MainFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.recyclerView = (com.jude.easyrecyclerview.EasyRecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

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

    public void setPresenter(me.oblato.ryze.presentation.main.HomePresenter Presenter) {
        this.mPresenter = Presenter;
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
     * Binds the given variables to a new View hierarchy.
     *
     * @param inflater the LayoutInflater which will be used to inflate the View hierarchy.
     * @return A new View hierarchy to which the variable values have been bound.
     */
    public static MainFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds the given variables to a new View hierarchy.
     *
     * @param inflater the LayoutInflater which will be used to inflate the View hierarchy.
     * @param bindingComponent The DataBindingComponent to use for binding adapters and inverse
     * binding adapters.
     * @return A new View hierarchy to which the variable values have been bound.
     */
    public static MainFragmentBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(me.oblato.ryze.R.layout.main_fragment, null, false), bindingComponent);
    }
    /**
     * Binds the given variables to a new View hierarchy.
     *
     * @param inflater the LayoutInflater which will be used to inflate the View hierarchy.
     * @param parent a parent View on which the new hierarchy will be placed.
     * @param attachToParent if true, the new hierarchy will be placed on <code>parent</code>.
     * @return A new View hierarchy to which the variable values have been bound.
     */
    public static MainFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds the given variables to a new View hierarchy.
     *
     * @param inflater the LayoutInflater which will be used to inflate the View hierarchy.
     * @param parent a parent View on which the new hierarchy will be placed.
     * @param attachToParent if true, the new hierarchy will be placed on <code>parent</code>.
     * @param bindingComponent The DataBindingComponent to use for binding adapters and inverse
     * binding adapters.
     * @return A new View hierarchy to which the variable values have been bound.
     */
    public static MainFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<MainFragmentBinding>inflate(inflater, me.oblato.ryze.R.layout.main_fragment, parent, attachToParent, bindingComponent);
    }
    public static MainFragmentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/main_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainFragmentBinding(bindingComponent, view);
    }
}
