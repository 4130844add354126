package me.oblato.ryze.databinding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class SkillSettingActivityBinding extends android.b.o {
    
    private static final android.b.o.b_2 sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(me.oblato.ryze.R.id.recycler, 1);
    }

    private long mDirtyFlags = -1;
    private me.oblato.ryze.presentation.skill.SkillSettingPresenter presenter;

    private final LinearLayout root;
    public final RecyclerView recyclerView;

    public SkillSettingActivityBinding(android.b.f_2 bindingComponent, View root) {

        super(bindingComponent, root, 0);

        Object[] bindings = a(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        a(root);
        invalidateAll();
    }

    @Override
    public boolean d() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2;
        }
        f();
    }

    @Override
    protected boolean a(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void c() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public void setPresenter(me.oblato.ryze.presentation.skill.SkillSettingPresenter presenter) {
        this.presenter = presenter;
    }

    public static SkillSettingActivityBinding inflate(LayoutInflater inflater) {
       return inflate(inflater, android.b.g_2.a());
   }

    public static SkillSettingActivityBinding inflate(LayoutInflater inflater, android.b.f_2 bindingComponent) {
        return bind(inflater.inflate(me.oblato.ryze.R.layout.skill_setting_activity, null, false), bindingComponent);
    }

    public static SkillSettingActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.b.g_2.a());
    }

    public static SkillSettingActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.b.f_2 bindingComponent) {
        return (SkillSettingActivityBinding)android.b.g_2.inflate(inflater, me.oblato.ryze.R.layout.skill_setting_activity, root, attachToRoot, bindingComponent);
    }

    public static SkillSettingActivityBinding bind(View view, android.b.f_2 bindingComponent) {
        if (!"layout/skill_setting_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
        return new SkillSettingActivityBinding(bindingComponent, view);
    }

}
