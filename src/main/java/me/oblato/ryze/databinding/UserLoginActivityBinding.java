/*
 * Binds the login screen to a LoginPresenter. The phone field mirrors presenter.phone in both
 * directions, and the login button is enabled only when that value is exactly 11 characters long.
 * Three fixed callbacks route firstTextButton, secondTextButton and the agreement text through
 * _internalCallbackOnClick, to requestWechatAuth, requestQqAuth and showUserAgreement. The login
 * button instead gets a reused LoginClickListener holder that calls requestCode. setPresenter,
 * phone changes and invalidateAll set bits in dirtyFlags, which executeBindings clears while
 * refreshing only the views those bits cover.
 */
package me.oblato.ryze.databinding;

import android.view.View;

import me.oblato.ryze.presentation.user.LoginPresenter;

public class UserLoginActivityBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludeData = null;
    /**
     * No view is looked up by id; all six mapped views are found by their layout tags.
     */
    private static final android.util.SparseIntArray sViewIdMap = null;
    // views
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.EditText phoneEdit;
    private final android.support.v7.widget.AppCompatButton loginButton;
    private final me.oblato.ryze.widget.DrawableCenterTextView firstTextButton;
    private final me.oblato.ryze.widget.DrawableCenterTextView secondTextButton;
    private final android.widget.TextView agreementText;
    /**
     * Callback source ids: 1 belongs to firstTextButton, 2 to secondTextButton and 3 to
     * agreementText, and _internalCallbackOnClick switches on them.
     */
    private final android.view.View.OnClickListener mClickListener2;
    private final android.view.View.OnClickListener mClickListener1;
    private final android.view.View.OnClickListener mClickListener3;
    // variables
    private LoginPresenter mPresenter;
    // holder class to reduce instance numbers
    private UserLoginActivityBinding.LoginClickListener mPresenterA;
    /**
     * Reverse binding: each text change writes the field's text into presenter.phone. That set
     * fires onChangePhone, and its 0x1 bit makes the next pass check the length again and enable
     * or disable the button. With no presenter or no phone field the typed text is not stored.
     */
    private android.databinding.InverseBindingListener mEditTextWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            //         is presenter.phone
            java.lang.String presenterPhone = android.databinding.adapters.TextViewBindingAdapter.getTextString(phoneEdit);
            // presenter
            LoginPresenter presenter = mPresenter;
            // presenter != null
            boolean presenterJavaLangObjectNull = false;
            // presenter.phone != null
            boolean presenterPhoneJavaLangObjectNull = false;
            // presenter.phone
            android.databinding.ObservableField<java.lang.String> presenterPhone1 = null;

            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {

                presenterPhone1 = presenter.phone;

                presenterPhoneJavaLangObjectNull = (presenterPhone1) != (null);
                if (presenterPhoneJavaLangObjectNull) {

                    presenterPhone1.set(presenterPhone);
                }
            }
        }
    };
    /**
     * Pending-change bits: 0x1 when the phone field changed, 0x2 when the presenter was set, 0x4
     * from invalidateAll. The constructor replaces the starting value of -1 with 0x4.
     */
    private long dirtyFlags = -1;
    public UserLoginActivityBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observable slot, used for presenter.phone.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludeData, sViewIdMap);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.phoneEdit = (android.widget.EditText) bindings[1];
        this.phoneEdit.setTag(null);
        this.loginButton = (android.support.v7.widget.AppCompatButton) bindings[2];
        this.loginButton.setTag(null);
        this.firstTextButton = (me.oblato.ryze.widget.DrawableCenterTextView) bindings[3];
        this.firstTextButton.setTag(null);
        this.secondTextButton = (me.oblato.ryze.widget.DrawableCenterTextView) bindings[4];
        this.secondTextButton.setTag(null);
        this.agreementText = (android.widget.TextView) bindings[5];
        this.agreementText.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mClickListener1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mClickListener3 = new android.databinding.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public static UserLoginActivityBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static UserLoginActivityBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (UserLoginActivityBinding)android.databinding.DataBindingUtil.inflate(inflater, me.oblato.ryze.R.layout.user_login_activity, root, attachToRoot, bindingComponent);
    }
    public static UserLoginActivityBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static UserLoginActivityBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(me.oblato.ryze.R.layout.user_login_activity, null, false), bindingComponent);
    }
    public static UserLoginActivityBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/user_login_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserLoginActivityBinding(bindingComponent, view);
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        //         is presenter
        LoginPresenter presenter = mPresenter;
        // Mask 0x7 covers all three bits, so any pending change refreshes the phone text and the
        // button state.
        long phoneDirtyFlags = dirtyFlags & 0x7L;
        //         is phone.length() == 11
        boolean phoneLength11 = false;
        // phone
        java.lang.String phone;
        // presenter != null ? login click listener : null
        UserLoginActivityBinding.LoginClickListener loginClickListener;
        if (phoneDirtyFlags != 0) {
            //         is presenter == null ? null : presenter.phone
            android.databinding.ObservableField<java.lang.String> presenterPhone;
            if (presenter != null) {
                presenterPhone = presenter.phone;
            } else {
                presenterPhone = null;
            }
            // Slot 0 now follows the current phone field, or nothing when there is no presenter.
            updateRegistration(0, presenterPhone);
            if (presenterPhone != null) {
                phone = presenterPhone.get();
            } else {
                phone = null;
            }
            // A null phone counts as length 0. Example: 10 characters leaves phoneLength11 false
            // and the button disabled, 11 enables it, and 12 disables it again.
            if ((phone != null ? phone.length() : 0) == 11) {
                phoneLength11 = true;
            }
            // The holder is created once and given a presenter again only when the presenter
            // changed or everything was invalidated; a null presenter yields a null listener.
            if ((dirtyFlags & 0x6L) != 0 && presenter != null) {
                if (mPresenterA == null) {
                    mPresenterA = new UserLoginActivityBinding.LoginClickListener();
                }
                loginClickListener = mPresenterA.setValue(presenter);
            } else {
                loginClickListener = null;
            }
        } else {
            loginClickListener = null;
            phone = null;
        }
        if (phoneDirtyFlags != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneEdit, phone);
            this.loginButton.setEnabled(phoneLength11);
        }
        // One-time setup on a full invalidate: the text watcher, the three callbacks, and the
        // agreement string parsed as HTML.
        if ((dirtyFlags & 0x4L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mEditTextWatcher);
            this.firstTextButton.setOnClickListener(mClickListener1);
            this.secondTextButton.setOnClickListener(mClickListener2);
            this.agreementText.setOnClickListener(mClickListener3);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.agreementText, android.text.Html.fromHtml(this.agreementText.getResources().getString(me.oblato.ryze.R.string.agreement_login)));
        }
        // Phone changes (0x1) are not in this mask, so typing never swaps the login listener.
        if ((dirtyFlags & 0x6L) != 0) {
            this.loginButton.setOnClickListener(loginClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int mSourceId , android.view.View callbackArg_0) {
        // Each case reads the presenter at click time and does nothing if none has been set yet.
        switch(mSourceId) {
            case 2: {
                // presenter
                LoginPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.requestQqAuth();
                }
                break;
            }
            case 1: {
                // presenter
                LoginPresenter presenter1 = mPresenter;
                // presenter != null
                boolean presenter1JavaLangObjectNull = false;

                presenter1JavaLangObjectNull = (presenter1) != (null);
                if (presenter1JavaLangObjectNull) {

                    presenter1.requestWechatAuth();
                }
                break;
            }
            case 3: {
                // presenter
                LoginPresenter presenter2 = mPresenter;
                // presenter != null
                boolean presenter2JavaLangObjectNull = false;

                presenter2JavaLangObjectNull = (presenter2) != (null);
                if (presenter2JavaLangObjectNull) {

                    presenter2.showUserAgreement();
                }
                break;
            }
        }
    }
    /**
     * Sets 0x2, which refreshes the phone-derived views and the login listener on the next pass.
     */
    public void setPresenter(LoginPresenter presenter) {
        this.mPresenter = presenter;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePhone((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePhone(android.databinding.ObservableField<java.lang.String> Phone, int fieldId) {
        // Only field id 0 is handled, and it maps to bit 0x1; any other id returns false and
        // requests no rebind.
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    /**
     * A reused holder that forwards clicks to requestCode; setValue returns null for a null
     * presenter, so the button is then left without a listener.
     */
    public static class LoginClickListener implements android.view.View.OnClickListener{
        private LoginPresenter value;
        public LoginClickListener setValue(LoginPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.requestCode(arg0);
        }
    }
}
