/*
 * Binds the user-info edit screen to a UserInfoEditPresenter. executeBindings copies the profile
 * held in presenter.dataField into the avatar image, nickname field, gender radio group and
 * birthday text, and attaches click listeners that call the presenter. Change callbacks and
 * setPresenter only set bits in dirtyFlags and request a rebind. A later executeBindings pass
 * reads and clears those bits, then updates only the views whose masks they hit. Text typed into
 * the nickname field flows back into the profile through mEditTextWatcher, and clicks on the
 * agreement text go through _internalCallbackOnClick.
 */
package me.oblato.ryze.databinding;

import android.view.View;

import me.oblato.ryze.R;
import me.oblato.ryze.presentation.user.UserInfoEditPresenter;
import me.oblato.ryze.util.DateUtils;
import me.oblato.ryze.widget.BindingAdapters;

/**
 * Implementing the callback Listener lets the shared mClickCallback route clicks back into
 * _internalCallbackOnClick with its source id.
 */
public class UserInfoEditActivityBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludeData = null;
    /**
     * Covers the two radio buttons that are found by view id rather than by tag: mapBindings puts
     * R.id.male at index 7 and R.id.female at index 8, which matches the casts in the constructor.
     */
    private static final android.util.SparseIntArray sViewIdMap = new android.util.SparseIntArray();
    static {
        sViewIdMap.put(R.id.male, 7);
        sViewIdMap.put(R.id.female, 8);
    }
    // views
    public final android.widget.TextView agreementDone;
    public final android.widget.RadioButton femaleRadio;
    public final android.widget.RadioButton maleRadio;
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.ImageView avatarImage;
    private final android.widget.EditText nicknameEdit;
    private final android.widget.RadioGroup genderGroup;
    private final android.widget.TextView birthdayText;
    private final android.support.v7.widget.AppCompatButton submitButton;
    /**
     * The single forwarding callback, with source id 1; every click it receives ends up in
     * _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mClickCallback;
    // variables
    private UserInfoEditPresenter mPresenter;
    // holder class to reduce instance numbers
    private UserInfoEditActivityBinding.BirthdayClickListener mPresenterA;
    // holder class to reduce instance numbers
    private UserInfoEditActivityBinding.AvatarClickListener mPresenterB;
    // holder class to reduce instance numbers
    private UserInfoEditActivityBinding.SubmitClickListener mPresenterC;
    /**
     * Reverse binding for the nickname field: it reads the field's current text and writes it into
     * the profile with setNickname. The write happens only when the presenter, its dataField and
     * the held profile are all non-null; otherwise the typed text is not stored anywhere.
     */
    private android.databinding.InverseBindingListener mEditTextWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            //         is presenter.user.nickname
            java.lang.String presenterUserNickname = android.databinding.adapters.TextViewBindingAdapter.getTextString(nicknameEdit);
            // presenter
            UserInfoEditPresenter presenter = mPresenter;
            // presenter.user
            me.oblato.ryze.data.model.UserProfile presenterUser = null;
            // presenter != null
            boolean presenterJavaLangObjectNull = false;
            // presenter.user != null
            boolean presenterUserJavaLangObjectNull = false;
            // presenter.user
            android.databinding.ObservableField<me.oblato.ryze.data.model.UserProfile> presenterUser1 = null;

            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {

                presenterUser1 = presenter.dataField;

                presenterUserJavaLangObjectNull = (presenterUser1) != (null);
                if (presenterUserJavaLangObjectNull) {

                    presenterUser = presenterUser1.get();
                    {
                        // presenter.user != null
                        presenterUserJavaLangObjectNull = (presenterUser) != (null);
                    }
                    if (presenterUserJavaLangObjectNull) {

                        presenterUser.setNickname(presenterUserNickname);
                    }
                }
            }
        }
    };
    /**
     * Pending-change bits. 0x1, 0x8, 0x10 and 0x20 come from profile change events, 0x2 from the
     * dataField holder, 0x4 from setPresenter and 0x40 from invalidateAll. The constructor's
     * invalidateAll call replaces the starting value of -1 with 0x40.
     */
    private long dirtyFlags = -1;
    public UserInfoEditActivityBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The last argument is the number of observable slots. Slot 0 watches the profile and slot
        // 1 watches presenter.dataField, matching the updateRegistration calls in executeBindings.
        super(bindingComponent, root, 2);
        // Collects the 9 views into an array indexed 0 to 8; tagged views land by their layout
        // tag, and the two radio buttons land through sViewIdMap.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludeData, sViewIdMap);
        this.agreementDone = (android.widget.TextView) bindings[6];
        this.agreementDone.setTag(null);
        this.femaleRadio = (android.widget.RadioButton) bindings[8];
        this.maleRadio = (android.widget.RadioButton) bindings[7];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarImage = (android.widget.ImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.nicknameEdit = (android.widget.EditText) bindings[2];
        this.nicknameEdit.setTag(null);
        this.genderGroup = (android.widget.RadioGroup) bindings[3];
        this.genderGroup.setTag(null);
        this.birthdayText = (android.widget.TextView) bindings[4];
        this.birthdayText.setTag(null);
        this.submitButton = (android.support.v7.widget.AppCompatButton) bindings[5];
        this.submitButton.setTag(null);
        setRootTag(root);
        // listeners
        mClickCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough, because every mask tested in executeBindings
                // includes 0x40, so this one bit refreshes every view.
                dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x40 from invalidateAll, means a binding pass still has
            // work to do.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public static UserInfoEditActivityBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static UserInfoEditActivityBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (UserInfoEditActivityBinding)android.databinding.DataBindingUtil.inflate(inflater, me.oblato.ryze.R.layout.user_info_edit_activity, root, attachToRoot, bindingComponent);
    }
    public static UserInfoEditActivityBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static UserInfoEditActivityBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(me.oblato.ryze.R.layout.user_info_edit_activity, null, false), bindingComponent);
    }
    public static UserInfoEditActivityBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a root that was not inflated from this layout, identified by its tag; a wrong or
        // null tag throws before any view is cast.
        if (!"layout/user_info_edit_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserInfoEditActivityBinding(bindingComponent, view);
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change that arrives while views are
        // being updated then sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // presenter
        UserInfoEditPresenter presenter = mPresenter;
        // R.id.male when user.gender == 0, else R.id.female
        int genderCheckedButton = 0;
        // user.birthday
        long userBirthday;
        UserInfoEditActivityBinding.AvatarClickListener avatarClickListener;
        UserInfoEditActivityBinding.BirthdayClickListener birthdayClickListener;
        UserInfoEditActivityBinding.SubmitClickListener submitClickListener;
        // user.avatar
        java.lang.String userAvatar;
        // user.birthday != -1
        boolean hasBirthday;
        // user.nickname
        java.lang.String userNickname;
        if ((dirtyFlags & 0x7fL) != 0) {
            // Listeners are rebuilt only when the presenter was set (0x4) or everything was
            // invalidated (0x40), and only with a non-null presenter. The three holders are
            // created once and then reused with the new presenter.
            if ((dirtyFlags & 0x44L) != 0 && presenter != null) {
                if (mPresenterA == null) {
                    mPresenterA = new UserInfoEditActivityBinding.BirthdayClickListener();
                }
                birthdayClickListener = mPresenterA.setValue(presenter);
                if (mPresenterB == null) {
                    mPresenterB = new UserInfoEditActivityBinding.AvatarClickListener();
                }
                avatarClickListener = mPresenterB.setValue(presenter);
                if (mPresenterC == null) {
                    mPresenterC = new UserInfoEditActivityBinding.SubmitClickListener();
                }
                submitClickListener = mPresenterC.setValue(presenter);
            } else {
                avatarClickListener = null;
                birthdayClickListener = null;
                submitClickListener = null;
            }
            // presenter.user
            android.databinding.ObservableField<me.oblato.ryze.data.model.UserProfile> presenterUser;
            if (presenter != null) {
                presenterUser = presenter.dataField;
            } else {
                presenterUser = null;
            }
            // Slot 1 now observes the current dataField holder, or nothing when there is no
            // presenter, so a later set on it raises 0x2 through onChangePresenterUser.
            updateRegistration(1, presenterUser);
            // user
            me.oblato.ryze.data.model.UserProfile user;
            if (presenterUser != null) {
                user = presenterUser.get();
            } else {
                user = null;
            }
            // Slot 0 observes whichever profile the holder holds right now. It is registered again
            // on every pass because the holder may have been given a different profile.
            updateRegistration(0, user);
            // Mask 0x57 is the nickname's own bit (0x10) plus the presenter, holder, whole-profile
            // and invalidate bits.
            if ((dirtyFlags & 0x57L) != 0 && user != null) {
                userNickname = user.getNickname();
            } else {
                userNickname = null;
            }
            // Mask 0x67 adds the field id 2 bit (0x20) to the shared bits. A birthday of -1 sets
            // the local bit 0x200, and any other value sets 0x400. With no profile the value falls
            // back to 0, which counts as a set birthday.
            long birthdayFlags = dirtyFlags & 0x67L;
            if (birthdayFlags != 0) {
                if (user != null) {
                    userBirthday = user.getBirthday();
                } else {
                    userBirthday = 0;
                }
                hasBirthday = userBirthday != -1L;
                if (birthdayFlags != 0) {
                    if (hasBirthday) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
            } else {
                userBirthday = 0;
                hasBirthday = false;
            }
            // Gender 0, or no profile at all, checks R.id.male, and any other value, for example
            // 1, checks R.id.female. The 0x80 and 0x100 bits exist only in this local copy of the
            // flags.
            if ((dirtyFlags & 0x47L) != 0) {
                boolean isMale = (user != null ? user.getGender() : 0) == 0;
                dirtyFlags |= isMale ? 0x100L : 0x80L;
                genderCheckedButton = isMale ? R.id.male : R.id.female;
            }
            // Mask 0x4f contains the field id 1 bit (0x8), and that bit is in no other profile
            // mask, so such a change refreshes only the avatar.
            if ((dirtyFlags & 0x4fL) != 0 && user != null) {
                userAvatar = user.getAvatar();
            } else {
                userAvatar = null;
            }
        } else {
            userBirthday = 0;
            avatarClickListener = null;
            birthdayClickListener = null;
            submitClickListener = null;
            userAvatar = null;
            hasBirthday = false;
            userNickname = null;
            genderCheckedButton = 0;
        }
        // formatted birthday, or the placeholder text when none is set
        java.lang.String birthdayString = (dirtyFlags & 0x400L) != 0 ? DateUtils.formatDate(userBirthday) : null;
        long birthdayDirtyFlags = dirtyFlags & 0x67L;
        if (birthdayDirtyFlags != 0) {
            // Worked case: a birthday of -1 leaves the string null from the line above, and the
            // your_birthday resource replaces it. A birthday of 1000 takes the 0x400 path and
            // shows DateUtils.formatDate(1000).
            if (!hasBirthday) {
                birthdayString = this.birthdayText.getResources().getString(R.string.your_birthday);
            }
        } else {
            birthdayString = null;
        }
        // Runs only on a full invalidate, since these depend only on the layout: the agreement
        // click callback, the agreement string parsed as HTML, and the nickname watcher.
        if ((dirtyFlags & 0x40L) != 0) {
            this.agreementDone.setOnClickListener(mClickCallback);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.agreementDone, android.text.Html.fromHtml(this.agreementDone.getResources().getString(R.string.agreement_done)));
            // Only the after-change hook carries mEditTextWatcher; the other three hooks are
            // passed as null.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nicknameEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mEditTextWatcher);
        }
        // With a null presenter these three are null, which removes any click listener the views
        // had.
        if ((dirtyFlags & 0x44L) != 0) {
            this.avatarImage.setOnClickListener(avatarClickListener);
            this.birthdayText.setOnClickListener(birthdayClickListener);
            this.submitButton.setOnClickListener(submitClickListener);
        }
        if ((dirtyFlags & 0x4fL) != 0) {
            // Receives null when no profile is held; what happens with an empty value is decided
            // inside loadImageIfNotEmpty.
            BindingAdapters.loadImageIfNotEmpty(this.avatarImage, userAvatar);
        }
        if ((dirtyFlags & 0x57L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameEdit, userNickname);
        }
        if ((dirtyFlags & 0x47L) != 0) {
            // The starting value of 0 reaches here only through the outer else, which runs when no
            // bit in 0x7f is set, and then this block is skipped as well.
            android.databinding.adapters.RadioGroupBindingAdapter.setCheckedButton(this.genderGroup, genderCheckedButton);
        }
        if (birthdayDirtyFlags != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.birthdayText, birthdayString);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int mSourceId , android.view.View callbackArg_0) {
        // presenter
        UserInfoEditPresenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;

        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {

            presenter.showUserAgreement();
        }
    }
    /**
     * Sets 0x4, which lies in every mask except the invalidate-only block, so the next pass
     * recomputes the listeners and every profile value for the new presenter.
     */
    public void setPresenter(UserInfoEditPresenter presenter) {
        this.mPresenter = presenter;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration: 0 is the profile and 1 is
        // the dataField holder. Returning true tells the base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeUser((me.oblato.ryze.data.model.UserProfile) object, fieldId);
            case 1 :
                return onChangePresenterUser((android.databinding.ObservableField<me.oblato.ryze.data.model.UserProfile>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUser(me.oblato.ryze.data.model.UserProfile User, int fieldId) {
        // Each handled field id maps to one bit: 0 to 0x1 (all profile views), 1 to 0x8 (avatar),
        // 15 to 0x10 (nickname) and 2 to 0x20 (birthday). Any other id returns false and requests
        // no rebind.
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            case 1 :
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            case 15 :
                synchronized(this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            case 2 :
                synchronized(this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangePresenterUser(android.databinding.ObservableField<me.oblato.ryze.data.model.UserProfile> PresenterUser, int fieldId) {
        // Field id 0 sets 0x2, which lies in every profile-derived mask; field id 2 sets the
        // birthday bit 0x20.
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            case 2 :
                synchronized(this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }
    /**
     * A reused holder that forwards clicks to pickBirthday. setValue returns null for a null
     * presenter, so in this class a view receives either no listener or a holder that has a
     * presenter.
     */
    public static class BirthdayClickListener implements android.view.View.OnClickListener{
        private me.oblato.ryze.presentation.user.UserInfoEditPresenter value;
        public BirthdayClickListener setValue(me.oblato.ryze.presentation.user.UserInfoEditPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.pickBirthday(arg0);
        }
    }
    /**
     * Same holder pattern as the birthday one, but forwarding clicks to submit.
     */
    public static class SubmitClickListener implements android.view.View.OnClickListener{
        private me.oblato.ryze.presentation.user.UserInfoEditPresenter value;
        public SubmitClickListener setValue(me.oblato.ryze.presentation.user.UserInfoEditPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.submit(arg0);
        }
    }
    /**
     * Same holder pattern as the birthday one, but forwarding clicks to pickAvatar.
     */
    public static class AvatarClickListener implements android.view.View.OnClickListener{
        private me.oblato.ryze.presentation.user.UserInfoEditPresenter value;
        public AvatarClickListener setValue(me.oblato.ryze.presentation.user.UserInfoEditPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.pickAvatar(arg0);
        }
    }
}
