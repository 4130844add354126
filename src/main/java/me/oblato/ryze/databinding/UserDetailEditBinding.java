/*
 * Binds the user detail edit screen's eleven mapped views to a presenter and to the UserDetail
 * held in the presenter's dataField, rewriting only the views whose inputs changed. Setters and
 * observable callbacks OR bits into mDirtyFlags under the object lock and request a rebind.
 * executeBindings then takes a snapshot of those bits, clears them, reads presenter and user
 * values for each mask that is set, and writes the matching views. The presenter's observable
 * field is watched in slot 1 and the user inside it in slot 0, so replacing the user or changing
 * one of its observed fields leads back here. Five small listener classes forward view clicks to
 * presenter methods and are reused across rebinds.
 */
package me.oblato.ryze.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.oblato.ryze.R;
import me.oblato.ryze.data.model.UserDetail;
import me.oblato.ryze.presentation.user.UserDetailEditPresenter;
import me.oblato.ryze.util.DateUtils;
import me.oblato.ryze.widget.BindingAdapters;
import me.oblato.ryze.widget.SquareImageView;

/**
 * Dirty bits: 0x1 is the user object, 0x2 the presenter dataField, 0x4 a new presenter,
 * 0x8/0x10/0x20/0x40 single user fields and 0x80 full invalidation. Bits from 0x100 up are set
 * only on the local copy inside executeBindings.
 */
public class UserDetailEditBinding extends ViewDataBinding {

    private final LinearLayout mBindPhoneRow;
    private final SquareImageView mAvatarView;
    private final ImageView mBindArrow;
    private final TextView mBindNameText;
    private final TextView mBindStatusText;
    private final LinearLayout mGenderRow;
    private final LinearLayout mNicknameRow;
    private final TextView mNicknameText;
    private final LinearLayout mSignRow;
    private final TextView mSignText;
    private final LinearLayout mRoot;
    /**
     * Set only through setPresenter and read once per executeBindings pass. When it is null, that
     * pass does not refresh the listeners and assigns null click listeners to the views.
     */
    private UserDetailEditPresenter mPresenter;
    /**
     * Each listener is created on the first pass that has a presenter and reused after that; later
     * passes only swap the presenter it forwards to.
     */
    private EditSignatureListener mEditSignatureListener;
    private OnAvatarClickListener mOnAvatarClickListener;
    private EditBirthdayListener mEditBirthdayListener;
    private BindWeChatListener mBindWeChatListener;
    private BindPhoneListener mBindPhoneListener;

    /**
     * The 2 given to the superclass is the number of observable slots, matching indices 0 (user)
     * and 1 (presenter dataField) in onFieldChange; mapBindings collects 11 views by binding
     * index.
     */
    public UserDetailEditBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.mBindPhoneRow = (LinearLayout) bindings[3];
        // Each mapped view's tag is cleared once the view has been resolved into its field.
        this.mBindPhoneRow.setTag(null);
        this.mAvatarView = (SquareImageView) bindings[1];
        this.mAvatarView.setTag(null);
        this.mBindArrow = (ImageView) bindings[2];
        this.mBindArrow.setTag(null);
        this.mBindNameText = (TextView) bindings[4];
        this.mBindNameText.setTag(null);
        this.mBindStatusText = (TextView) bindings[10];
        this.mBindStatusText.setTag(null);
        this.mGenderRow = (LinearLayout) bindings[9];
        this.mGenderRow.setTag(null);
        this.mNicknameRow = (LinearLayout) bindings[5];
        this.mNicknameRow.setTag(null);
        this.mNicknameText = (TextView) bindings[6];
        this.mNicknameText.setTag(null);
        this.mSignRow = (LinearLayout) bindings[7];
        this.mSignRow.setTag(null);
        this.mSignText = (TextView) bindings[8];
        this.mSignText.setTag(null);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        // invalidateAll sets the full-refresh bit 0x80, so the first executeBindings pass fills
        // every view and attaches the listeners.
        setRootTag(root);
        invalidateAll();
    }
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public static UserDetailEditBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static UserDetailEditBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and hands the view to bind, which checks the layout tag before
        // building the binding.
        return bind(inflater.inflate(R.layout.user_detail_edit_activity, null, false), bindingComponent);
    }

    public static UserDetailEditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static UserDetailEditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (UserDetailEditBinding) DataBindingUtil.inflate(inflater, R.layout.user_detail_edit_activity, root, attachToRoot, bindingComponent);
    }

    public static UserDetailEditBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag must match this layout exactly; any other view throws here instead of being
        // cast into the wrong fields.
        if (!"layout/user_detail_edit_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserDetailEditBinding(bindingComponent, view);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this value with
     * 0x80.
     */
    private long mDirtyFlags = -1L;

    @Override
    protected boolean onFieldChange(int index, Object object, int fieldId) {
        switch(index) {
            case 1 :
                return onChangePresenterUser((ObservableField<UserDetail>) object, fieldId);
            case 0 :
                return onChangeUser((UserDetail) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterUser(ObservableField<UserDetail> UserDetail, int fieldId) {
        // Field id 0 means the field's value was replaced. It dirties 0x2, which every value mask
        // includes but the listener mask 0x84 does not.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUser(UserDetail UserDetail, int fieldId) {
        // Field id 0 on the user dirties 0x1, which is part of every value mask but not 0x84, so a
        // user change never rebuilds listeners.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // Unrecognised field ids return false, so no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking the snapshot and clearing it under the lock means bits set during this pass
            // stay pending and trigger another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        UserDetailEditPresenter presenter = mPresenter;
        long userBirthday;
        UserDetail user;
        OnAvatarClickListener presenterOnAvatarClick;
        boolean userNewAvatarEmpty;
        EditSignatureListener presenterEditSignature;
        EditBirthdayListener presenterEditBirthday;
        BindWeChatListener presenterBindWeChat;
        BindPhoneListener presenterBindPhone;
        String bindStatus;
        String userNewAvatar;
        boolean hasBirthday;
        int bindArrowVisibility;
        String userNickname;
        String userIntro;

        // When none of the tracked bits is set, the else branch only initialises locals, and every
        // view write below is skipped.
        if ((dirtyFlags & 0xffL) != 0L) {
            // Listeners are refreshed only on a new presenter (0x4) or full invalidation (0x80).
            // With a null presenter the else branch nulls them, and the views lose their click
            // handlers.
            if ((dirtyFlags & 0x84L) != 0L && presenter != null) {
                if (mEditSignatureListener == null) {
                    mEditSignatureListener = new EditSignatureListener();
                }
                // setValue returns the listener itself for a non-null presenter, so each pass
                // hands the same instance to the view.
                presenterEditSignature = mEditSignatureListener.setValue(presenter);
                if (mOnAvatarClickListener == null) {
                    mOnAvatarClickListener = new OnAvatarClickListener();
                }
                presenterOnAvatarClick = mOnAvatarClickListener.setValue(presenter);
                if (mEditBirthdayListener == null) {
                    mEditBirthdayListener = new EditBirthdayListener();
                }
                presenterEditBirthday = mEditBirthdayListener.setValue(presenter);
                if (mBindWeChatListener == null) {
                    mBindWeChatListener = new BindWeChatListener();
                }
                presenterBindWeChat = mBindWeChatListener.setValue(presenter);
                if (mBindPhoneListener == null) {
                    mBindPhoneListener = new BindPhoneListener();
                }
                presenterBindPhone = mBindPhoneListener.setValue(presenter);
            } else {
                presenterOnAvatarClick = null;
                presenterEditSignature = null;
                presenterEditBirthday = null;
                presenterBindWeChat = null;
                presenterBindPhone = null;
            }
            ObservableField<UserDetail> presenterUserDetail;
            if (presenter != null) {
                presenterUserDetail = presenter.dataField;
            } else {
                presenterUserDetail = null;
            }
            // Registering the dataField in slot 1 on every pass follows presenter changes; a null
            // field unregisters slot 1.
            updateRegistration(1, presenterUserDetail);

            if (presenterUserDetail != null) {
                user = presenterUserDetail.get();
            } else {
                user = null;
            }
            // The user read from the field goes into slot 0. When the field holds a new
            // UserDetail, the old one stops being observed and the new one's field changes reach
            // onChangeUser.
            updateRegistration(0, user);

            if ((dirtyFlags & 0x97L) != 0L && user != null) {
                userNickname = user.getNickname();
            } else {
                userNickname = null;
            }
            if ((dirtyFlags & 0x8fL) != 0L) {
                if (user != null) {
                    userNewAvatar = user.getNewAvatar();
                } else {
                    userNewAvatar = null;
                }
                // A null or empty new avatar counts as empty. For example, newAvatar "" sets 0x200
                // so the stored avatar is loaded, while a non-empty value sets 0x100 and is used
                // directly.
                userNewAvatarEmpty = TextUtils.isEmpty(userNewAvatar);
                // bits above 0xff record which branch each conditional took
                if ((dirtyFlags & 0x8fL) != 0L) {
                    if (userNewAvatarEmpty) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0x87L) != 0L) {
                    dirtyFlags |= userNewAvatarEmpty ? 0x800L : 0x400L;
                }
                // The bind arrow is hidden only when a 0x87 bit is set and the new avatar is empty
                // (for example, newAvatar null gives View.INVISIBLE); otherwise it is VISIBLE.
                if ((dirtyFlags & 0x87L) != 0L && userNewAvatarEmpty) {
                    bindArrowVisibility = View.INVISIBLE;
                } else {
                    bindArrowVisibility = View.VISIBLE;
                }
            } else {
                userNewAvatarEmpty = false;
                userNewAvatar = null;
                bindArrowVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 0x87L) != 0L) {
                // A null user or an empty WeChat id gives an empty status string; any non-empty id
                // shows the has_bind string resource.
                boolean wxIdEmpty = TextUtils.isEmpty(user != null ? user.getWxId() : null);
                if ((dirtyFlags & 0x87L) != 0L) {
                    dirtyFlags |= wxIdEmpty ? 0x2000L : 0x1000L;
                }
                bindStatus = wxIdEmpty ? "" : mBindStatusText.getResources().getString(R.string.has_bind);
            } else {
                bindStatus = null;
            }
            if ((dirtyFlags & 0xa7L) != 0L) {
                if (user != null) {
                    userBirthday = user.getBirthday();
                } else {
                    userBirthday = 0L;
                }
                // -1 marks an unset birthday. For example, -1 sets 0x4000 and later renders as an
                // empty string, while any other value sets 0x8000 and is passed to
                // DateUtils.formatDate.
                hasBirthday = userBirthday != -1L;
                if ((dirtyFlags & 0xa7L) != 0L) {
                    if (hasBirthday) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
            } else {
                userBirthday = 0L;
                hasBirthday = false;
            }
            if ((dirtyFlags & 0xc7L) != 0L && user != null) {
                userIntro = user.getIntro();
            } else {
                userIntro = null;
            }
        } else {
            userBirthday = 0L;
            user = null;
            presenterOnAvatarClick = null;
            userNewAvatarEmpty = false;
            presenterEditSignature = null;
            presenterEditBirthday = null;
            presenterBindWeChat = null;
            presenterBindPhone = null;
            bindStatus = null;
            userNewAvatar = null;
            hasBirthday = false;
            bindArrowVisibility = View.VISIBLE;
            userNickname = null;
            userIntro = null;
        }
        // Values that depend on a branch outcome are worked out here from the recorded bits; the
        // date is formatted only when 0x8000 was set in this pass.
        String birthdayText = (dirtyFlags & 0x8000L) != 0L ? DateUtils.formatDate(userBirthday) : null;
        // The stored avatar is read only when 0x200 (empty new avatar) was set. A non-empty new
        // avatar then replaces it, and outside the 0x8f mask the URL is null and never written.
        String avatarUrl = (dirtyFlags & 0x200L) != 0L && user != null ? user.getAvatar() : null;
        if ((dirtyFlags & 0x8fL) != 0L) {
            if (!userNewAvatarEmpty) {
                avatarUrl = userNewAvatar;
            }
        } else {
            avatarUrl = null;
        }
        if ((dirtyFlags & 0xa7L) != 0L) {
            if (!hasBirthday) {
                // An unset birthday shows as empty text rather than null, so the view is cleared.
                birthdayText = "";
            }
        } else {
            birthdayText = null;
        }
        // Each view write uses the same mask that gated its value, so a single field change
        // touches one view. For example, user field id 11 sets 0x40, and only mSignText is
        // rewritten.
        if ((dirtyFlags & 0x84L) != 0L) {
            this.mAvatarView.setOnClickListener(presenterOnAvatarClick);
            this.mBindPhoneRow.setOnClickListener(presenterBindPhone);
            this.mNicknameRow.setOnClickListener(presenterEditBirthday);
            this.mSignRow.setOnClickListener(presenterEditSignature);
            this.mGenderRow.setOnClickListener(presenterBindWeChat);
        }
        if ((dirtyFlags & 0x8fL) != 0L) {
            // Receives the new avatar when it is non-empty, otherwise the stored avatar.
            BindingAdapters.loadImageIfNotEmpty(this.mAvatarView, avatarUrl);
        }
        if ((dirtyFlags & 0x87L) != 0L) {
            TextViewBindingAdapter.setText(this.mBindStatusText, bindStatus);
            this.mBindArrow.setVisibility(bindArrowVisibility);
        }
        if ((dirtyFlags & 0x97L) != 0L) {
            TextViewBindingAdapter.setText(this.mBindNameText, userNickname);
        }
        if ((dirtyFlags & 0xa7L) != 0L) {
            TextViewBindingAdapter.setText(this.mNicknameText, birthdayText);
        }
        if ((dirtyFlags & 0xc7L) != 0L) {
            TextViewBindingAdapter.setText(this.mSignText, userIntro);
        }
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

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Only bit 0x4 is set, and both the listener mask 0x84 and all value masks read it. The
     * presenter's dataField is read and registered during the next pass, not here.
     */
    public void setPresenter(UserDetailEditPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies this binding's property observers, then schedules the rebind pass.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    /**
     * Each click forwarder holds the presenter last passed to setValue. setValue returns null for
     * a null presenter, so one assignment can both set and clear a view's listener.
     */
    public static class BindPhoneListener implements View.OnClickListener {
        private UserDetailEditPresenter value;

        public BindPhoneListener setValue(UserDetailEditPresenter value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            // The listener is attached to a view only after setValue received a non-null
            // presenter, so value is set whenever this runs from a click.
            value.editNickname(view);
        }
    }

    public static class BindWeChatListener implements View.OnClickListener {
        private UserDetailEditPresenter value;

        public BindWeChatListener setValue(UserDetailEditPresenter value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            value.bindWeChat(view);
        }
    }

    public static class EditBirthdayListener implements View.OnClickListener {
        private UserDetailEditPresenter value;

        public EditBirthdayListener setValue(UserDetailEditPresenter value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            value.editBirthday(view);
        }
    }

    public static class OnAvatarClickListener implements View.OnClickListener {
        private UserDetailEditPresenter value;

        public OnAvatarClickListener setValue(UserDetailEditPresenter value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            value.onAvatarClick(view);
        }
    }

    public static class EditSignatureListener implements View.OnClickListener {
        private UserDetailEditPresenter value;

        public EditSignatureListener setValue(UserDetailEditPresenter value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            value.editSignature(view);
        }
    }
}
