/*
 * Wires the click handlers of the skill detail screen to a SkillDetailPresenter. setPresenter
 * records bit 0x1 and requests a rebind. executeBindings then wraps the presenter in two reusable
 * listener objects and attaches them to the center button and the title text. The recycler is only
 * located by id and exposed for the screen to configure.
 */
package me.oblato.ryze.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jude.easyrecyclerview.EasyRecyclerView;

import me.oblato.ryze.R;
import me.oblato.ryze.presentation.skill.SkillDetailPresenter;
import me.oblato.ryze.widget.DrawableCenterTextView;

public class SkillDetailActivityBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The recycler carries no binding tag, so it is mapped by R.id.recycler to index 3 and its
        // tag is left alone.
        sViewsWithIds.put(R.id.recycler, 3);
    }
    // views
    private final DrawableCenterTextView btnCenter;
    private final AppCompatTextView tvTitle;
    private final LinearLayout llRoot;
    public final EasyRecyclerView recyclerView;
    // variables
    private SkillDetailPresenter mPresenter;
    // listeners
    private SkillDetailActivityBinding.ShareClickListenerImpl mShareClickListener;
    /**
     * Each listener is created once on first use and reused on later passes; only its presenter
     * reference is replaced.
     */
    private SkillDetailActivityBinding.PurchaseClickListenerImpl mPurchaseClickListener;

    public SkillDetailActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are 4 views: indices 0 to 2 come from binding tags and index 3 from the id map.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.btnCenter = (DrawableCenterTextView) bindings[1];
        this.btnCenter.setTag(null);
        this.tvTitle = (AppCompatTextView) bindings[2];
        this.tvTitle.setTag(null);
        this.recyclerView = (EasyRecyclerView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public static SkillDetailActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view from any other layout is rejected, because the indices above would not fit it.
        if (!"layout/skill_detail_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SkillDetailActivityBinding(bindingComponent, view);
    }

    public static SkillDetailActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SkillDetailActivityBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.skill_detail_activity, null, false), bindingComponent);
    }

    public static SkillDetailActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SkillDetailActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (SkillDetailActivityBinding) DataBindingUtil.inflate(inflater, R.layout.skill_detail_activity, root, attachToRoot, bindingComponent);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies within the 0x3 mask, so the next pass attaches listeners even if no
                // presenter was ever set.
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

    public void setPresenter(SkillDetailPresenter Presenter) {
        // The presenter is stored before the rebind request, so executeBindings reads the new one.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SkillDetailPresenter presenter = mPresenter;
        // Both stay null unless a presenter is present, so with no presenter the views get null
        // listeners and clicks do nothing.
        SkillDetailActivityBinding.ShareClickListenerImpl presenterOnShareClick = null;
        SkillDetailActivityBinding.PurchaseClickListenerImpl presenterOnPurchaseClick = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // Each listener field is created only while it is still null; setValue returns the
            // listener itself for a non-null presenter.
            if (presenter != null) {
                // read presenter::onShareClick
                presenterOnShareClick = (((mShareClickListener == null) ? (mShareClickListener = new SkillDetailActivityBinding.ShareClickListenerImpl()) : mShareClickListener).setValue(presenter));
                // read presenter::onPurchaseClick
                presenterOnPurchaseClick = (((mPurchaseClickListener == null) ? (mPurchaseClickListener = new SkillDetailActivityBinding.PurchaseClickListenerImpl()) : mPurchaseClickListener).setValue(presenter));
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: setPresenter(p) sets 0x1, so 0x1 & 0x3 is nonzero and both views get
            // listeners that forward to p.
            this.btnCenter.setOnClickListener(presenterOnShareClick);
            this.tvTitle.setOnClickListener(presenterOnPurchaseClick);
        }
    }
    // Listener Stub Implementations
    public static class ShareClickListenerImpl implements View.OnClickListener{
        /**
         * This is the presenter each click is forwarded to, replaced on every pass that has a
         * presenter.
         */
        private SkillDetailPresenter value;
        public ShareClickListenerImpl setValue(SkillDetailPresenter value) {
            this.value = value;
            // Returning null for a null presenter lets the caller pass the result straight to
            // setOnClickListener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // The clicked view is passed on to the presenter's share handler.
            this.value.onShareClick(arg0); 
        }
    }
    public static class PurchaseClickListenerImpl implements View.OnClickListener{
        private SkillDetailPresenter value;
        public PurchaseClickListenerImpl setValue(SkillDetailPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // The clicked view is passed on to the presenter's purchase handler.
            this.value.onPurchaseClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: presenter
        0x2L: invalidate all
     */
}
