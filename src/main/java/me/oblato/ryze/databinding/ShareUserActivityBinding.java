/*
 * Binds a ShareUserPresenter onto the share-user screen. The presenter's shareInfo observable
 * field supplies a UserDetail whose nickname, goodAt and studyHistory fill three texts, and the
 * action button's clicks go to the presenter's saveQrCode. Two observers are kept: local field 0
 * on the current UserDetail and local field 1 on shareInfo. Their callbacks and the setter set
 * dirty bits, and executeBindings walks from presenter to shareInfo to user again, re-registers
 * both observers and updates only the views whose mask matches.
 */
package me.oblato.ryze.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.oblato.ryze.R;
import me.oblato.ryze.data.model.UserDetail;
import me.oblato.ryze.presentation.user.ShareUserPresenter;

public class ShareUserActivityBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots for views that are found by id rather than by a binding tag. These
     * are slots 5 to 7, whose views keep their tags and receive no bound values.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView mAvatar;
    public final ImageView mQrCode;
    public final RelativeLayout mShareContent;
    private final LinearLayout mRootLayout;
    private final TextView mNameText;
    private final TextView mFirstInfoText;
    private final TextView mSecondInfoText;
    private final Button mActionButton;
    /**
     * Bit 0x1 means the UserDetail itself changed, 0x2 that the shareInfo field changed, 0x4 a new
     * presenter, 0x8 the property handled in onChangeUser's case 15, and 0x10 a full invalidate.
     */
    private long mDirtyFlags = -1L;
    private PresenterClickListener mPresenterClickListener;
    private ShareUserPresenter mPresenter;

    static {
        sViewsWithIds.put(R.id.share_content, 5);
        sViewsWithIds.put(R.id.avatar, 6);
        sViewsWithIds.put(R.id.iv_qr, 7);
    }

    public ShareUserActivityBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 passed here is the number of observed local fields, slot 0 for the user and slot 1
        // for shareInfo, matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes,
                sViewsWithIds);
        this.mAvatar = (ImageView) bindings[6];
        this.mQrCode = (ImageView) bindings[7];
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mNameText = (TextView) bindings[1];
        this.mNameText.setTag(null);
        this.mFirstInfoText = (TextView) bindings[2];
        this.mFirstInfoText.setTag(null);
        this.mSecondInfoText = (TextView) bindings[3];
        this.mSecondInfoText.setTag(null);
        this.mActionButton = (Button) bindings[4];
        this.mActionButton.setTag(null);
        this.mShareContent = (RelativeLayout) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only change id 0 is handled, by setting bit 0x2. Returning true reports that a rebind is
     * needed; any other id returns false and changes nothing.
     */
    private boolean onChangePresenterUser(android.databinding.ObservableField<UserDetail> PresenterUser, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    /**
     * Change id 0 sets 0x1, which refreshes all three texts, while id 15 sets 0x8, which the masks
     * limit to the name text. Other ids are ignored.
     */
    private boolean onChangeUser(UserDetail User, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            case 15:
                // only the nickname text depends on this property
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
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

    /**
     * Bit 0x4 is part of every mask, so a new presenter refreshes the button listener and all
     * three texts.
     */
    public void setPresenter(ShareUserPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeUser((UserDetail) object, fieldId);
            case 1:
                return onChangePresenterUser((android.databinding.ObservableField<UserDetail>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mUserNickname = null;
        android.databinding.ObservableField<UserDetail> mUserPresenterUser = null;
        UserDetail mUser = null;
        java.lang.String mUserGoodAt = null;
        PresenterClickListener mPresenterClickListener = null;
        java.lang.String mUserStudyHistory = null;
        ShareUserPresenter mPresenter = this.mPresenter;

        if ((dirtyFlags & 0x1fL) != 0) {
            // The listener is rebuilt only on a presenter change or an invalidate. With a null
            // presenter the local listener stays null, and the later setOnClickListener call
            // removes the button's listener.
            if ((dirtyFlags & 0x14L) != 0 && mPresenter != null) {
                // the listener instance is created once and reused
                PresenterClickListener clickListener;
                if (this.mPresenterClickListener == null) {
                    clickListener = new PresenterClickListener();
                    this.mPresenterClickListener = clickListener;
                } else {
                    clickListener = this.mPresenterClickListener;
                }
                mPresenterClickListener = clickListener.setValue(mPresenter);
            }


            if (mPresenter != null) {
                // read presenter.shareInfo
                mUserPresenterUser = mPresenter.shareInfo;
            }
            // Points observer slot 1 at the current shareInfo, or at nothing when the presenter is
            // null, so a later set on that field reaches onChangePresenterUser.
            updateRegistration(1, mUserPresenterUser);


            if (mUserPresenterUser != null) {
                // read presenter.shareInfo.user
                mUser = mUserPresenterUser.get();
            }
            // Does the same for slot 0 and the UserDetail, so its property changes reach
            // onChangeUser.
            updateRegistration(0, mUser);

            // Mask 0x17 leaves out 0x8. After only a case-15 change the flags are 0x8, so goodAt
            // and studyHistory are neither read nor written, and only the name text below is
            // updated.
            if ((dirtyFlags & 0x17L) != 0 && mUser != null) {
                // read presenter.shareInfo.user.studyHistory
                mUserStudyHistory = mUser.getStudyHistory();
                // read presenter.shareInfo.user.goodAt
                mUserGoodAt = mUser.getGoodAt();
            }
            if (mUser != null) {
                // read presenter.shareInfo.user.nickname
                mUserNickname = mUser.getNickname();
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.mActionButton.setOnClickListener(mPresenterClickListener);
        }
        if ((dirtyFlags & 0x17L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mFirstInfoText, mUserGoodAt);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mSecondInfoText, mUserStudyHistory);
        }
        // Mask 0x1f contains every bit, so the name text is rewritten on any change.
        if ((dirtyFlags & 0x1fL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mNameText, mUserNickname);
        }
    }

    /**
     * Holds the presenter for the action button's click.
     */
    public static class PresenterClickListener implements android.view.View.OnClickListener {
        private ShareUserPresenter value;

        public PresenterClickListener setValue(ShareUserPresenter value) {
            this.value = value;
            // Returns null for a null presenter so that no listener is installed, and returns this
            // listener otherwise.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to saveQrCode on the stored presenter.
            this.value.saveQrCode(arg0);
        }
    }

    public static ShareUserActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ShareUserActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ShareUserActivityBinding>inflate(inflater, R.layout.share_user_activity, root, attachToRoot, bindingComponent);
    }
    public static ShareUserActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ShareUserActivityBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.share_user_activity, null, false), bindingComponent);
    }
    public static ShareUserActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/share_user_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ShareUserActivityBinding(bindingComponent, view);
    }
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x10 alone is enough, because that bit lies in every mask checked by
            // executeBindings.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
}
