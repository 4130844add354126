/*
 * Binds the circle_fragment layout to a CirclePresenter. It finds the single EasyRecyclerView in
 * the inflated tree and, on each binding pass, passes it the item presenter class read from the
 * presenter's itemPresenterClass observable field through ListBinder.bindItemPresenter. A change
 * to that field sets bit 0x1 in mDirtyFlags, setPresenter sets 0x2 and markDirty sets 0x4, and
 * each then requests a rebind. executeBindings takes and clears those bits under the object's
 * lock. The inflate overloads without a parent go through bind, which checks the root's layout tag
 * before the constructor runs.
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

import me.oblato.ryze.presentation.circle.CircleItemPresenter;
import me.oblato.ryze.presentation.circle.CirclePresenter;

public class CircleFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final EasyRecyclerView recyclerView;
    // variables
    private CirclePresenter presenter;

    public CircleFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 gives the base class one observable slot, index 0, which is used for
        // presenter.itemPresenterClass.
        super(bindingComponent, root, 1);
        // Maps the one tagged view into bindings; this layout needs no include or id lookups, so
        // both tables are null.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.recyclerView = (EasyRecyclerView) bindings[0];
        // Once the view is mapped, its binding tag is no longer needed and is cleared.
        this.recyclerView.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it again from that
        // view.
        setRootTag(root);
        // Sets the 0x4 bit, so the first pass binds everything even before a presenter is set;
        // with no presenter, the item class passed on is null.
        markDirty();
    }

    public static CircleFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CircleFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (CircleFragmentBinding) DataBindingUtil.inflate(inflater, me.oblato.ryze.R.layout.circle_fragment, root, attachToRoot, bindingComponent);
    }

    public static CircleFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CircleFragmentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(me.oblato.ryze.R.layout.circle_fragment, null, false), bindingComponent);
    }

    public static CircleFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from circle_fragment carries this tag; any other view, or one with
        // no tag, fails at once with a RuntimeException.
        if (!"layout/circle_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CircleFragmentBinding(bindingComponent, view);
    }

    /**
     * Called for slot 0. Only fieldId 0, the id an ObservableField reports on set, marks 0x1 and
     * returns true so a rebind is requested; other ids are ignored.
     */
    private boolean onChangePresenter(ObservableField<Class<CircleItemPresenter>> presenter, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePresenter((ObservableField<Class<CircleItemPresenter>>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags inside the lock, so a change that arrives during the pass
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        ObservableField<Class<CircleItemPresenter>> presenterPresenterPresenterClass = null;
        java.lang.Class<CircleItemPresenter> javaLangClassLessCircleItemPresentergreaterFromPresenter = null;
        me.oblato.ryze.presentation.circle.CirclePresenter presenter = this.presenter;

        // 0x7 covers all three sources, so any change rereads the field; for example, a
        // setPresenter call alone gives 0x2, which still passes.
        if ((dirtyFlags & 0x7L) != 0) {
            presenterPresenterPresenterClass = presenter != null ? presenter.itemPresenterClass : null;
            // observe the field so that its changes trigger a rebind
            updateRegistration(0, presenterPresenterPresenterClass);

            if (presenterPresenterPresenterClass != null) {
                javaLangClassLessCircleItemPresentergreaterFromPresenter = presenterPresenterPresenterClass.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs on every pass with any flag set, so a null class reaches ListBinder when there
            // is no presenter, no field or no value.
            me.ele.jarvis_core.expansion.list.ListBinder.bindItemPresenter(this.recyclerView, javaLangClassLessCircleItemPresentergreaterFromPresenter);
        }
    }

    // dirty flag
    private long mDirtyFlags = -1;
    /**
     * Any nonzero flag counts as pending, including the initial -1 held before the constructor's
     * markDirty.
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

    /**
     * Replaces all flags with 0x4 instead of or-ing into them, then asks for a rebind pass.
     */
    public void markDirty() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Stores the presenter, marks 0x2 and notifies property id 18 before scheduling the pass; the
     * field is read from the new presenter during that pass.
     */
    public void setPresenter(CirclePresenter Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
}
