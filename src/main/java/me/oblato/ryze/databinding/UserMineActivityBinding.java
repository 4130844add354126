/*
 * Binds the user_mine_activity layout to a UserMinePresenter. The presenter's only effect on the
 * views is to receive clicks on settingsButton through onSettingsClick. The constructor finds the
 * views once through mapBindings. setPresenter and invalidateAll set bits in mDirtyFlags and
 * request a rebind, and executeBindings later consumes those bits to attach or clear the click
 * listener. The static inflate and bind methods are the entry points, and bind rejects any view
 * whose tag does not mark it as this layout's root.
 */
package me.oblato.ryze.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;

import me.oblato.ryze.R;
import me.oblato.ryze.presentation.user.UserMinePresenter;

public class UserMineActivityBinding extends ViewDataBinding {

    /**
     * Null because the layout includes no nested binding layouts, so mapBindings has nothing of
     * that kind to wire up.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps ids of views that carry no binding expression to their slot in the array from
     * mapBindings; slots 0 and 1 are found by their binding tags instead.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recycler, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.title, 4);
    }

    public final TextView settingsButton;

    public final EasyRecyclerView recycler;

    public final Toolbar toolbar;

    public final TextView title;

    private UserMinePresenter presenter;

    private final FrameLayout mRootLayout;

    /**
     * Kept across rebinds so that a new presenter only re-points the existing wrapper rather than
     * allocating another.
     */
    private UserMineClickListener mOnClickListener;

    /**
     * Starts with every bit set; the constructor's invalidateAll call replaces this with just the
     * full-rebind bit 0x2.
     */
    private long mDirtyFlags = -1;

    public UserMineActivityBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 means no observable objects are registered, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0);

        // Collects five views into slots 0 to 4: the root and settingsButton by their binding
        // tags, and recycler, toolbar and title by the ids in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mRootLayout = (FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.settingsButton = (TextView) bindings[1];
        this.settingsButton.setTag(null);
        this.recycler = (EasyRecyclerView) bindings[2];
        this.title = (TextView) bindings[4];
        this.toolbar = (Toolbar) bindings[3];

        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // Schedules the first executeBindings pass so the listener state is applied even before a
        // presenter is set.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setPresenter(UserMinePresenter presenter) {
        this.presenter = presenter;
        synchronized(this) {
            // Bit 0x1 marks the presenter as changed; executeBindings tests it together with the
            // full-rebind bit 0x2 through the mask 0x3.
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock, so a change made while bindings run sets a
        // fresh bit for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserMinePresenter presenter = this.presenter;
        UserMineClickListener presenterOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null presenter the local listener stays null, so the button's click listener
            // is removed.
            if (presenter != null) {
                if (mOnClickListener == null) {
                    mOnClickListener = new UserMineClickListener();
                }
                presenterOnClickAndroidViewViewOnClickListener = mOnClickListener.init(presenter);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.settingsButton.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because bit 0x2 alone already makes executeBindings redo
                // every binding.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work; there are no nested bindings to
            // ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public static UserMineActivityBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the root tag check applies here
        // too.
        return bind(inflater.inflate(R.layout.user_mine_activity, null, false), bindingComponent);
    }
    public static UserMineActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static UserMineActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view that is not this layout's root carries a different tag and fails here with a
        // RuntimeException instead of a bad cast later.
        if (!"layout/user_mine_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserMineActivityBinding(bindingComponent, view);
    }
    public static UserMineActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static UserMineActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil creates the binding for this layout; the cast holds because this is the
        // class bound to that layout id.
        return (UserMineActivityBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.user_mine_activity, root, attachToRoot, bindingComponent);
    }
    /**
     * Adapts the presenter's onSettingsClick to View.OnClickListener so it can be set on
     * settingsButton.
     */
    public static class UserMineClickListener implements android.view.View.OnClickListener{
        private UserMinePresenter value;
        public UserMineClickListener init(UserMinePresenter value) {
            this.value = value;
            // Returning null for a null presenter lets the result go straight to
            // setOnClickListener, where it removes the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSettingsClick(arg0); 
        }
    }
}
