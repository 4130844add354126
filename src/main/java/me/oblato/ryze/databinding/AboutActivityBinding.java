/*
 * Binds the about_activity layout to an AboutPresenter. The constructor captures the three tagged
 * views, setPresenter stores the presenter and sets a dirty bit, and a later executeBindings
 * applies only what the bits select. Bit 0x1 stands for the presenter and 0x2 for a full refresh.
 * A tap on mboundView1 goes through one reused OnClickListenerImpl to the presenter's
 * clearCacheOnTap, and mboundView2 gets a fixed version string.
 */
package me.oblato.ryze.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.oblato.ryze.R;
import me.oblato.ryze.presentation.other.AboutPresenter;

public class AboutActivityBinding extends ViewDataBinding  {

    /**
     * Both are null because the layout has no included layouts and no views that are found only by
     * id, so mapBindings finds every view by its tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.ImageView mboundView1;
    private final android.widget.TextView mboundView2;
    // variables
    private AboutPresenter mPresenter;
    // listeners
    private OnClickListenerImpl mPresenterOnClickListener;

    /**
     * The 0 tells the superclass that no observable fields are tracked here. mapBindings fills
     * three slots from the view tags, and each setTag(null) clears a tag once its view is
     * captured. The closing invalidateAll makes the first pass set every binding.
     */
    public AboutActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * A root tagged for any layout or version other than version 0 of about_activity throws here,
     * before any cast of its children.
     */
    public static AboutActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/about_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AboutActivityBinding(bindingComponent, view);
    }

    public static AboutActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static AboutActivityBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.about_activity, null, false), bindingComponent);
    }

    public static AboutActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static AboutActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (AboutActivityBinding) DataBindingUtil.inflate(inflater, R.layout.about_activity, root, attachToRoot, bindingComponent);
    }

    /**
     * Setting 0x2 alone is enough for a full pass, because both checks in executeBindings include
     * it.
     */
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

    // 18 is the variable id of "presenter"
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for any id other than 18, so a caller that sets variables generically can
        // tell this layout lacks that variable.
        boolean variableSet = true;
        if (18 == variableId) {
            setPresenter((AboutPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only the flag update holds the lock. notifyPropertyChanged informs observers of this
     * binding, and requestRebind schedules executeBindings instead of running it now.
     */
    public void setPresenter(AboutPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed in one locked step, so a change flagged while the views
        // are being updated sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // presenter
        AboutPresenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter.clearCacheOnTap(VIEW)
        android.view.View.OnClickListener presenterClearCacheOnTapViewAndroidViewViewOnClickListener = null;

        // With a null presenter the listener stays null, and setOnClickListener(null) below then
        // removes any earlier tap handler.
        if ((dirtyFlags & 0x3L) != 0) {

            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {


                if (this.mPresenterOnClickListener == null) {
                    this.mPresenterOnClickListener = new OnClickListenerImpl();
                }
                OnClickListenerImpl presenterOnClickListener = this.mPresenterOnClickListener;

                presenterClearCacheOnTapViewAndroidViewViewOnClickListener = presenterOnClickListener.setPresenter(presenter);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setOnClickListener(presenterClearCacheOnTapViewAndroidViewViewOnClickListener);
        }
        // The version text is set only on a full refresh, never when only the presenter bit 0x1
        // changes.
        if ((dirtyFlags & 0x2L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, "v2.1.1");
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private AboutPresenter mPresenter;
        /**
         * The caller assigns the result straight to the view, so returning null for a null
         * presenter clears the view's listener.
         */
        public OnClickListenerImpl setPresenter(AboutPresenter presenter) {
            this.mPresenter = presenter;
            return (presenter == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.mPresenter.clearCacheOnTap(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
