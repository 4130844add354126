/*
 * Binds a QuickCenterPresenter to a layout that holds only an EasyRecyclerView. The presenter's
 * observable itemPresenterClass is passed on to ListBinder.bindItemPresenter. setPresenter,
 * invalidateAll and changes to that observed field set bits in dirtyFlags and request a rebind.
 * executeBindings reads and clears the bits, then re-reads and re-passes the class whenever any
 * bit is set.
 */
package me.oblato.ryze.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.EasyRecyclerView;

import me.oblato.ryze.R;
import me.oblato.ryze.presentation.quick_test.QuickCenterItemPresenter;
import me.oblato.ryze.presentation.quick_test.QuickCenterPresenter;

public class QuickCenterFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Public, so holders of the binding can reach the list view directly.
     */
    public final EasyRecyclerView recyclerView;
    private QuickCenterPresenter presenter;
    /**
     * Bit 0x1 means the itemPresenterClass contents changed, 0x2 means a presenter was set, and
     * 0x4 means a full rebind. The constructor's invalidateAll replaces the -1 start value with
     * 0x4.
     */
    private long dirtyFlags = -1L;

    public QuickCenterFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // One observed local field: slot 0, which is the presenter's itemPresenterClass.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.recyclerView = (EasyRecyclerView) bindings[0];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static QuickCenterFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static QuickCenterFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (QuickCenterFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.quick_center_fragment, root, attachToRoot, bindingComponent);
    }

    public static QuickCenterFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static QuickCenterFragmentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.quick_center_fragment, null, false), bindingComponent);
    }

    public static QuickCenterFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without this layout's tag, including one with a null tag, throws a
        // RuntimeException instead of being bound.
        if (!"layout/quick_center_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new QuickCenterFragmentBinding(bindingComponent, view);
    }

    /**
     * Only fieldId 0 sets bit 0x1 and counts as handled; other ids return false.
     */
    private boolean onChangePresenterItemClasses(ObservableField<Class<QuickCenterItemPresenter>> PresenterItemClasses, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePresenterItemClasses((ObservableField<Class<QuickCenterItemPresenter>>) object, fieldId);
        }
        return false;
    }

    /**
     * Sets bit 0x2 and schedules a pass that reads the new presenter's class field.
     */
    public void setPresenter(QuickCenterPresenter Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen together under the lock, so bits set during the pass are kept
        // for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Class<me.oblato.ryze.presentation.quick_test.QuickCenterItemPresenter> presenterItemClasses = null;
        QuickCenterPresenter Presenter = this.presenter;

        // Any of the three bits re-reads the class. With no presenter, or with a null field,
        // presenterItemClasses stays null and null is what gets passed on.
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<Class<QuickCenterItemPresenter>> presenterItemPresenterClass = null;
            if (Presenter != null) {
                presenterItemPresenterClass = Presenter.itemPresenterClass;
            }
            // Moves the slot-0 observer to the current presenter's field, so the field of an
            // earlier presenter no longer triggers passes.
            updateRegistration(0, presenterItemPresenterClass);
            if (presenterItemPresenterClass != null) {
                presenterItemClasses = presenterItemPresenterClass.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            me.ele.jarvis_core.expansion.list.ListBinder.bindItemPresenter(this.recyclerView, presenterItemClasses);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone falls inside the 0x7 mask, so a full invalidation re-passes the class.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
