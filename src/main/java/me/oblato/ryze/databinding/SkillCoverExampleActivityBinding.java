/*
 * Holds the views of the skill cover example layout and a presenter reference, without binding any
 * value into the views. The cover image is located by its id and exposed publicly. setPresenter
 * only stores the presenter, and executeBindings merely clears the dirty bits.
 */
package me.oblato.ryze.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import me.oblato.ryze.R;
import me.oblato.ryze.presentation.skill.SkillCoverExamplePresenter;

public class SkillCoverExampleActivityBinding extends ViewDataBinding  {

    /**
     * The cover image carries no binding tag, so it is located by R.id.cover and placed at index
     * 1.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cover, 1);
    }
    // views
    public final ImageView ivCover;
    private final LinearLayout llRoot;
    // variables
    private SkillCoverExamplePresenter mPresenter;

    public SkillCoverExampleActivityBinding(DataBindingComponent bindingComponent, View root) {
        // With 0 observable slots there is no registered object whose changes need handling.
        super(bindingComponent, root, 0);
        // There are 2 views: the root at index 0 and the cover at index 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.ivCover = (ImageView) bindings[1];
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static SkillCoverExampleActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view from any other layout is rejected, since its views would not match these indices.
        if (!"layout/skill_cover_example_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SkillCoverExampleActivityBinding(bindingComponent, view);
    }

    public static SkillCoverExampleActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SkillCoverExampleActivityBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks the root tag in bind.
        return bind(inflater.inflate(R.layout.skill_cover_example_activity, null, false), bindingComponent);
    }

    public static SkillCoverExampleActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SkillCoverExampleActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (SkillCoverExampleActivityBinding) DataBindingUtil.inflate(inflater, R.layout.skill_cover_example_activity, root, attachToRoot, bindingComponent);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the only bit in use, so hasPendingBindings reports a pending pass until
                // executeBindings runs.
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

    public void setPresenter(SkillCoverExamplePresenter Presenter) {
        // The presenter is stored without setting a dirty bit or requesting a rebind, so this call
        // starts no binding pass.
        this.mPresenter = Presenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change is handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy is taken and cleared under the lock; with no bound expressions, clearing is
            // the whole pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
