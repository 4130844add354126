/*
 * Wraps the skill setting screen's layout and exposes its RecyclerView for callers to fill,
 * binding no data itself. The presenter is only stored, no observable is registered, and
 * executeBindings only clears the dirty bits, so a rebind never changes a view. Instances come
 * from inflate or bind, which first check the root view's layout tag.
 */
package me.oblato.ryze.databinding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class SkillSettingActivityBinding extends android.databinding.ViewDataBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The RecyclerView is found by its id as binding index 1, so its tag is not cleared below.
        sViewsWithIds.put(me.oblato.ryze.R.id.recycler, 1);
    }

    private long mDirtyFlags = -1;
    private me.oblato.ryze.presentation.skill.SkillSettingPresenter presenter;

    private final LinearLayout root;
    public final RecyclerView recyclerView;

    public SkillSettingActivityBinding(android.databinding.DataBindingComponent bindingComponent, View root) {

        // Zero observable slots: nothing in this layout is watched.
        super(bindingComponent, root, 0);

        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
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

    public void invalidateAll() {
        synchronized(this) {
            // 2 marks the binding dirty; because executeBindings binds nothing, this only makes
            // hasPendingBindings return true until the next pass.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change can need a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags is the whole pass, and it ends the pending state.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public void setPresenter(me.oblato.ryze.presentation.skill.SkillSettingPresenter presenter) {
        // Stored without setting a dirty bit or requesting a rebind, because no view depends on
        // it.
        this.presenter = presenter;
    }

    public static SkillSettingActivityBinding inflate(LayoutInflater inflater) {
       return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
   }

    public static SkillSettingActivityBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(me.oblato.ryze.R.layout.skill_setting_activity, null, false), bindingComponent);
    }

    public static SkillSettingActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static SkillSettingActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (SkillSettingActivityBinding)android.databinding.DataBindingUtil.inflate(inflater, me.oblato.ryze.R.layout.skill_setting_activity, root, attachToRoot, bindingComponent);
    }

    public static SkillSettingActivityBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a root whose tag isn't this layout's and throws with the tag it found.
        if (!"layout/skill_setting_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
        return new SkillSettingActivityBinding(bindingComponent, view);
    }

}
