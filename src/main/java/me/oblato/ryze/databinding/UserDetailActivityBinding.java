/*
 * Binds the user detail layout to a UserDetailPresenter by wiring three click targets. firstLabel
 * calls onContactClick, secondButton calls onCollectClick and thirdButton calls onChatClick, each
 * through a small listener class that holds the presenter. No observable fields are watched, so
 * only setPresenter (bit 1) and invalidateAll (bit 2) cause a bind pass. Each pass re-binds all
 * three listeners together. The recycler list is located by id and exposed without any binding
 * done here.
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
import me.oblato.ryze.presentation.user.UserDetailPresenter;
import me.oblato.ryze.widget.DrawableCenterTextView;

public class UserDetailActivityBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Created when declared and filled in the static block below with R.id.recycler at index 4.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final EasyRecyclerView list;
    public final DrawableCenterTextView secondButton;
    /**
     * The three listener holders are created on first use, kept, and re-pointed at the current
     * presenter on every pass.
     */
    private FirstClickListener mFirstPresenterContactClickAndroidViewViewOnClickListener;
    private SecondClickListener mSecondPresenterCollectClickAndroidViewViewOnClickListener;
    private ThirdClickListener mThirdPresenterChatClickAndroidViewViewOnClickListener;
    private UserDetailPresenter presenter;

    private long dirtyFlags;
    private final LinearLayout rootView;
    private final DrawableCenterTextView thirdButton;
    private final AppCompatTextView firstLabel;

    static {
        viewsWithIds.put(R.id.recycler, 4);
    }

    public UserDetailActivityBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, because nothing in this layout is registered for field changes.
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        // Five views: root 0, secondButton 1, thirdButton 2 and firstLabel 3 by binding tag, plus
        // the list at index 4 by id.
        Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.thirdButton = (DrawableCenterTextView) bindings[2];
        this.thirdButton.setTag(null);
        this.firstLabel = (AppCompatTextView) bindings[3];
        this.firstLabel.setTag(null);
        // Found by id, so there is no binding tag to clear.
        this.list = (EasyRecyclerView) bindings[4];
        this.secondButton = (DrawableCenterTextView) bindings[1];
        this.secondButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The initial -1 and any later bit both report a pending pass.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 together with presenter bit 1 forms mask 3, which covers every binding in this
            // class.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // With no registrations there is never a field change to handle, so nothing requests a
        // rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        FirstClickListener firstPresenterContactManager = null;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copied and cleared under the lock so that a setPresenter call during the pass raises
            // a fresh bit.
            this.dirtyFlags = 0;
        }
        UserDetailPresenter presenter = this.presenter;
        ThirdClickListener mPresenterChatClickAndroidViewViewOnClickListeners = null;
        SecondClickListener mPresenterCollectClickAndroidViewViewOnClickListeners = null;
        // When the presenter is null this block is skipped and all three listener locals stay
        // null.
        if ((dirtyFlags & 3) != 0 && presenter != null) {
            if (this.mFirstPresenterContactClickAndroidViewViewOnClickListener == null) {
                firstPresenterContactManager = new FirstClickListener();
                this.mFirstPresenterContactClickAndroidViewViewOnClickListener = firstPresenterContactManager;
            } else {
                firstPresenterContactManager = this.mFirstPresenterContactClickAndroidViewViewOnClickListener;
            }
            // For a non-null presenter bind returns the holder itself, so the cached instance is
            // what gets installed.
            firstPresenterContactManager = firstPresenterContactManager.bind(presenter);
            if (this.mSecondPresenterCollectClickAndroidViewViewOnClickListener == null) {
                mPresenterCollectClickAndroidViewViewOnClickListeners = new SecondClickListener();
                this.mSecondPresenterCollectClickAndroidViewViewOnClickListener = mPresenterCollectClickAndroidViewViewOnClickListeners;
            } else {
                mPresenterCollectClickAndroidViewViewOnClickListeners = this.mSecondPresenterCollectClickAndroidViewViewOnClickListener;
            }
            mPresenterCollectClickAndroidViewViewOnClickListeners = mPresenterCollectClickAndroidViewViewOnClickListeners.bind(presenter);
            if (this.mThirdPresenterChatClickAndroidViewViewOnClickListener == null) {
                mPresenterChatClickAndroidViewViewOnClickListeners = new ThirdClickListener();
                this.mThirdPresenterChatClickAndroidViewViewOnClickListener = mPresenterChatClickAndroidViewViewOnClickListeners;
            } else {
                mPresenterChatClickAndroidViewViewOnClickListeners = this.mThirdPresenterChatClickAndroidViewViewOnClickListener;
            }
            mPresenterChatClickAndroidViewViewOnClickListeners = mPresenterChatClickAndroidViewViewOnClickListeners.bind(presenter);
        }
        if ((dirtyFlags & 3) != 0) {
            // Example: setPresenter(null) sets bit 1, the block above is skipped, and all three
            // views receive a null listener, which removes the handlers installed earlier.
            this.thirdButton.setOnClickListener(mPresenterChatClickAndroidViewViewOnClickListeners);
            this.firstLabel.setOnClickListener(firstPresenterContactManager);
            this.secondButton.setOnClickListener(mPresenterCollectClickAndroidViewViewOnClickListeners);
        }
    }

    public void setPresenter(UserDetailPresenter Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            // Bit 1 falls within mask 3, so the next pass rebinds every listener.
            this.dirtyFlags |= 1;
        }
        // Notifies observers with property id 18 before asking for the rebind.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    public static UserDetailActivityBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and validates the root through bind.
        return bind(inflater.inflate(R.layout.user_detail_activity, null, false), bindingComponent);
    }

    public static UserDetailActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static UserDetailActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static UserDetailActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (UserDetailActivityBinding) DataBindingUtil.inflate(inflater, R.layout.user_detail_activity, root, attachToRoot, bindingComponent);
    }

    public static UserDetailActivityBinding bind(View view, DataBindingComponent component) {
        // Any root lacking this layout's tag causes a RuntimeException.
        if ("layout/user_detail_activity_0".equals(view.getTag())) {
            return new UserDetailActivityBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Listener for firstLabel; it forwards the click to onContactClick on the presenter from the
     * last bind.
     */
    public static class FirstClickListener implements View.OnClickListener {
        private UserDetailPresenter value;

        public FirstClickListener bind(UserDetailPresenter value) {
            this.value = value;
            // A null presenter returns null, so the view ends up with no listener at all rather
            // than one holding null.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onContactClick(arg0);
        }
    }

    /**
     * Listener for secondButton; it forwards the click to onCollectClick.
     */
    public static class SecondClickListener implements View.OnClickListener {
        private UserDetailPresenter value;

        public SecondClickListener bind(UserDetailPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onCollectClick(arg0);
        }
    }

    /**
     * Listener for thirdButton; it forwards the click to onChatClick.
     */
    public static class ThirdClickListener implements View.OnClickListener {
        private UserDetailPresenter value;

        public ThirdClickListener bind(UserDetailPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onChatClick(arg0);
        }
    }
}
