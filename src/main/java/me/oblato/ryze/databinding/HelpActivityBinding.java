/*
 * Wraps the inflated help_activity layout: the static inflate and bind methods create it, the
 * constructor looks up the root LinearLayout and the WebView, and the dirty-flag methods track
 * whether a rebind is pending. No observable fields are watched and no view values are set while
 * binding, so the class mainly exposes webView and holds a presenter reference.
 */
package me.oblato.ryze.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import me.oblato.ryze.R;
import me.oblato.ryze.presentation.other.HelpPresenter;

public class HelpActivityBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids of views that are looked up by id to their slot in the bindings array. The
     * WebView goes in slot 1, and slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webview, 1);
    }

    private HelpPresenter mPresenter;
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;
    public final WebView webView;

    public HelpActivityBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument is the number of observable fields this binding watches. It is zero
        // here, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        // Collects 2 views, in slots 0 and 1, from the inflated tree in one pass.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's binding tag is cleared once it has been looked up.
        this.rootLayout.setTag(null);
        this.webView = (WebView) bindings[1];
        setRootTag(root);
        // Marks the binding dirty so that the first pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the only bit this class ever sets. hasPendingBindings reports true until
            // executeBindings resets the flags to zero.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public static HelpActivityBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.help_activity, null, false), bindingComponent);
    }

    public static HelpActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static HelpActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static HelpActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (HelpActivityBinding) DataBindingUtil.inflate(inflater, R.layout.help_activity, root, attachToRoot, bindingComponent);
    }

    public static HelpActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a view whose tag is exactly this layout marker. A view from another layout,
        // or one with no tag, throws.
        if (!"layout/help_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HelpActivityBinding(bindingComponent, view);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setPresenter(HelpPresenter Presenter) {
        // Only stores the reference. No flag is set and no rebind is requested.
        this.mPresenter = Presenter;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock. No view is written afterwards.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
