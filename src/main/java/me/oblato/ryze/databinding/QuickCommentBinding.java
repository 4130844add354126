/*
 * Binds a QuickCommentPresenter to a layout with a root LinearLayout and an EasyRecyclerView. The
 * presenter's observable itemPresenterClass is handed to ListBinder.bindItemPresenter for that
 * list. Setting a presenter, invalidating or a change in the observed field sets bits in
 * dirtyFlags and schedules a pass. executeBindings reads and clears the bits, then re-reads the
 * class and passes it on when any bit is set.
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
import android.widget.LinearLayout;

import com.jude.easyrecyclerview.EasyRecyclerView;

import me.oblato.ryze.R;
import me.oblato.ryze.presentation.quick_test.QuickCommentItemPresenter;
import me.oblato.ryze.presentation.quick_test.QuickCommentPresenter;

public class QuickCommentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout container;
    /**
     * Public, so holders of the binding can reach the list view directly.
     */
    public final EasyRecyclerView recyclerView;
    private QuickCommentPresenter presenter;
    /**
     * Bit 0x1 means the itemPresenterClass contents changed, 0x2 means a presenter was set, and
     * 0x4 means a full rebind. The constructor's invalidateAll replaces -1 with 0x4.
     */
    private long dirtyFlags = -1L;

    public QuickCommentBinding(DataBindingComponent bindingComponent, View root) {
        // One observed local field: slot 0, which holds the presenter's itemPresenterClass.
        super(bindingComponent, root, 1);
        // Two views by binding index: 0 is the root LinearLayout and 1 the EasyRecyclerView.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.recyclerView = (EasyRecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static QuickCommentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static QuickCommentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (QuickCommentBinding) DataBindingUtil.inflate(inflater, R.layout.quick_comment_activity, root, attachToRoot, bindingComponent);
    }

    public static QuickCommentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static QuickCommentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.quick_comment_activity, null, false), bindingComponent);
    }

    public static QuickCommentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any root without this layout's tag, including one with a null tag, is rejected with a
        // RuntimeException.
        if (!"layout/quick_comment_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new QuickCommentBinding(bindingComponent, view);
    }

    /**
     * Only fieldId 0 sets bit 0x1 and counts as handled; other ids return false and schedule
     * nothing.
     */
    private boolean onChangePresenterItemClasses(ObservableField<Class<QuickCommentItemPresenter>> PresenterItemClasses, int fieldId) {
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
                return onChangePresenterItemClasses((ObservableField<Class<QuickCommentItemPresenter>>) object, fieldId);
        }
        return false;
    }

    /**
     * Sets bit 0x2 so the next pass reads the new presenter's field.
     */
    public void setPresenter(QuickCommentPresenter Presenter) {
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
        // The snapshot and reset share one lock, so a change made mid-pass sets fresh bits for the
        // following pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Class<me.oblato.ryze.presentation.quick_test.QuickCommentItemPresenter> presenterItemClasses = null;
        QuickCommentPresenter Presenter = this.presenter;

        // Any bit re-reads the class. With no presenter or a null field, presenterItemClasses
        // stays null and null is passed to ListBinder.
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<Class<QuickCommentItemPresenter>> presenterItemPresenterClass = null;
            if (Presenter != null) {
                presenterItemPresenterClass = Presenter.itemPresenterClass;
            }
            // Re-points the slot-0 observer at the current presenter's field, so an earlier
            // presenter's field stops triggering passes.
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
                // 0x4 falls inside the 0x7 mask, so a full invalidation re-passes the class.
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
