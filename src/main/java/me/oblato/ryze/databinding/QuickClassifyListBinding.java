/*
 * Holds the views of a layout made of a root LinearLayout, a RecyclerTabLayout and a RecyclerView,
 * and binds no data to them. The two child views are found by resource id through sViewsWithIds
 * and exposed as public fields for callers to configure. setPresenter only stores the presenter,
 * and executeBindings only clears the pending flags.
 */
package me.oblato.ryze.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import me.oblato.ryze.R;
import me.oblato.ryze.presentation.quick_test.QuickClassifyListPresenter;
import me.oblato.ryze.widget.RecyclerTabLayout;

public class QuickClassifyListBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps resource ids to binding slots: the view with id tabLayout goes to slot 1 and the
        // one with id recycler to slot 2, which is where the constructor reads them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabLayout, 1);
        sViewsWithIds.put(R.id.recycler, 2);
    }

    public final RecyclerView recyclerView;
    public final RecyclerTabLayout tabLayout;
    private long dirtyFlags = -1;
    private QuickClassifyListPresenter presenter;
    private final LinearLayout container;

    public QuickClassifyListBinding(DataBindingComponent bindingComponent, View root) {
        // There are zero observed local fields, so onFieldChange has nothing to route.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.container = (LinearLayout) bindings[0];
        // The children are found by id and not by binding tag, so only the root's tag is cleared.
        this.container.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        this.tabLayout = (RecyclerTabLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public static QuickClassifyListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static QuickClassifyListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (QuickClassifyListBinding) DataBindingUtil.inflate(inflater, R.layout.quick_classify_list_activity, root, attachToRoot, bindingComponent);
    }

    public static QuickClassifyListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static QuickClassifyListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.quick_classify_list_activity, null, false), bindingComponent);
    }

    public static QuickClassifyListBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without this layout's tag, or with a null tag, throws a RuntimeException.
        if (!"layout/quick_classify_list_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new QuickClassifyListBinding(bindingComponent, view);
    }

    /**
     * Stores the presenter without setting any flag or requesting a rebind.
     */
    public void setPresenter(QuickClassifyListPresenter Presenter) {
        this.presenter = Presenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // No view depends on any flag, so the pass only resets pending state; after it,
        // hasPendingBindings returns false.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One pending bit is enough to make hasPendingBindings report true until the next pass
            // clears it.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
