/*
 * Binds the skill classify screen, which holds a root layout and a recycler view found by id.
 * Nothing in the layout is bound to data: executeBindings only clears the pending bits, and no
 * fields are observed. setPresenter just keeps the reference and requests no rebind.
 */
package me.oblato.ryze.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jude.easyrecyclerview.EasyRecyclerView;

import me.oblato.ryze.R;

public class SkillClassifyActivityBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The recycler view is found by its id, at index 1 of the mapBindings array, and its tag
        // is not cleared.
        sViewsWithIds.put(R.id.recycler, 1);
    }

    private final LinearLayout rootLayout;
    public final EasyRecyclerView recyclerView;
    private me.oblato.ryze.presentation.skill.SkillClassifyPresenter presenter;
    private long dirtyFlags;

    public SkillClassifyActivityBinding(DataBindingComponent bindingComponent, View root) {
        // 0 observable slots, so onFieldChange below never asks for a rebind.
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (EasyRecyclerView) bindings[1];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public static SkillClassifyActivityBinding bind(View view, DataBindingComponent component) {
        // The expected tag spells the layout name skill_calssify_activity, the same name used by
        // the inflate methods below.
        if (!"layout/skill_calssify_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new SkillClassifyActivityBinding(component, view);
        }
    }

    public static SkillClassifyActivityBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.skill_calssify_activity, null, false), DataBindingUtil.getDefaultComponent());
    }

    public static SkillClassifyActivityBinding inflate(LayoutInflater inflater, DataBindingComponent component) {
        return bind(inflater.inflate(R.layout.skill_calssify_activity, null, false), component);
    }

    public static SkillClassifyActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SkillClassifyActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
        return (SkillClassifyActivityBinding) DataBindingUtil.inflate(inflater, R.layout.skill_calssify_activity, root, attachToRoot, component);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // The bits are only cleared: no view depends on them, so a pass changes nothing on
            // screen.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 2 is set; it makes hasPendingBindings true until the next pass clears it.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    public void setPresenter(me.oblato.ryze.presentation.skill.SkillClassifyPresenter Presenter) {
        // Stores the presenter only; no bit is set and no rebind is requested.
        this.presenter = Presenter;
    }
}
