/*
 * Keeps the views of the master_apply_activity layout in sync with a MasterApplyPresenter in both
 * directions. setPresenter and the presenter's ObservableField values set bits in mDirtyFlags, and
 * each change requests a rebind. executeBindings then takes and clears those bits and updates only
 * the views whose masks match. Edits typed into the five text views flow back through
 * InverseBindingListener objects into the same presenter fields. Click listeners on the button,
 * the status text and the two photos forward taps to presenter methods.
 */
package me.oblato.ryze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class MasterApplyActivityBinding extends android.databinding.ViewDataBinding  {

    /**
     * No included layouts are declared, so mapBindings gets null here.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array, for views that are found by id rather than by
     * binding tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 11 and 12 sit after slots 1 to 10, so mapBindings needs an array of 13 entries to
        // hold the root and all twelve views.
        sViewsWithIds.put(me.oblato.ryze.R.id.rb_male, 11);
        sViewsWithIds.put(me.oblato.ryze.R.id.rb_id_card, 12);
    }
    // views
    private final android.widget.LinearLayout rootView;
    // variables
    private me.oblato.ryze.presentation.user.MasterApplyPresenter mPresenter;
    // views
    private final android.widget.Button submitButton;
    private final android.widget.EditText emailInput;
    private final android.widget.EditText nameInput;
    private final android.widget.EditText phoneInput;
    private final android.widget.TextView statusText;
    /**
     * Only the two radio buttons are public fields; every other view is private and is driven
     * solely through the presenter bindings.
     */
    public final android.widget.RadioButton rbIdCard;
    private final android.widget.ImageView backPhoto;
    public final android.widget.RadioButton rbMale;
    private final android.widget.ImageView frontPhotoPlaceholder;
    private final android.widget.ImageView frontPhoto;
    private final android.widget.EditText remarkInput;
    private final android.widget.ImageView backPhotoPlaceholder;
    // listeners
    private SubmitClickListener mSubmitListener;
    /**
     * Each listener is created lazily on the first bind with a non-null presenter and reused after
     * that, so a rebind only swaps the presenter the listener points at.
     */
    private PickDateClickListener mPickDateListener;
    private PickFrontPhotoClickListener mPickFrontPhotoListener;
    private PickBackPhotoClickListener mPickBackPhotoListener;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener nameInputandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Copies the current text of nameInput into presenter.name. If the presenter or its name
        // field is null, the edit is dropped and nothing is written.
        @Override
        public void onChange() {
            // Inverse of presenter.name
            //         is presenter.name.set((String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(nameInput);
            // presenter.name != null
            boolean presenterNameJavaLangObjectNull = false;
            // presenter.name
            android.databinding.ObservableField<java.lang.String> presenterName = null;
            // presenter
            me.oblato.ryze.presentation.user.MasterApplyPresenter presenter = mPresenter;
            // presenter != null
            boolean presenterJavaLangObjectNull = false;



            // Both null checks are needed because the presenter and each of its ObservableField
            // members may be unset when the user types.
            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {


                presenterNameJavaLangObjectNull = (presenter.name) != (null);
                if (presenterNameJavaLangObjectNull) {


                    presenterName = presenter.name;

                    // Setting the field notifies its observers, including this binding's
                    // registration in slot 4, which marks bit 0x10 dirty.
                    presenterName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private android.databinding.InverseBindingListener phoneInputandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Copies the phoneInput text into presenter.phone under the same null rules as the name
        // listener; the write marks bit 0x2 through slot 1.
        @Override
        public void onChange() {
            // Inverse of presenter.phone
            //         is presenter.phone.set((String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(phoneInput);
            // presenter.phone != null
            boolean presenterPhoneJavaLangObjectNull = false;
            // presenter
            me.oblato.ryze.presentation.user.MasterApplyPresenter presenter = mPresenter;
            // presenter.phone
            android.databinding.ObservableField<java.lang.String> presenterPhone = null;
            // presenter != null
            boolean presenterJavaLangObjectNull = false;



            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {


                presenterPhoneJavaLangObjectNull = (presenter.phone) != (null);
                if (presenterPhoneJavaLangObjectNull) {


                    presenterPhone = presenter.phone;

                    presenterPhone.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private android.databinding.InverseBindingListener emailInputandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // emailInput is bound to presenter.intro, not to a field named email, so typed text lands
        // in presenter.intro and marks bit 0x40 through slot 6.
        @Override
        public void onChange() {
            // Inverse of presenter.intro
            //         is presenter.intro.set((String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(emailInput);
            // presenter != null
            boolean presenterJavaLangObjectNull = false;
            // presenter
            me.oblato.ryze.presentation.user.MasterApplyPresenter presenter = mPresenter;
            // presenter.intro != null
            boolean presenterIntroJavaLangObjectNull = false;
            // presenter.intro
            android.databinding.ObservableField<java.lang.String> presenterIntro = null;



            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {


                presenterIntroJavaLangObjectNull = (presenter.intro) != (null);
                if (presenterIntroJavaLangObjectNull) {


                    presenterIntro = presenter.intro;

                    presenterIntro.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private android.databinding.InverseBindingListener statusTextandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // statusText is bound to presenter.regionText; this listener writes its text back there
        // and marks bit 0x1 through slot 0.
        @Override
        public void onChange() {
            // Inverse of presenter.regionText
            //         is presenter.regionText.set((String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(statusText);
            // presenter.regionText != null
            boolean presenterRegionTextJavaLangObjectNull = false;
            // presenter.regionText
            android.databinding.ObservableField<java.lang.String> presenterRegionText = null;
            // presenter != null
            boolean presenterJavaLangObjectNull = false;
            // presenter
            me.oblato.ryze.presentation.user.MasterApplyPresenter presenter = mPresenter;



            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {


                presenterRegionTextJavaLangObjectNull = (presenter.regionText) != (null);
                if (presenterRegionTextJavaLangObjectNull) {


                    presenterRegionText = presenter.regionText;

                    presenterRegionText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private android.databinding.InverseBindingListener remarkInputandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // remarkInput is bound to presenter.address; typed text is written there and marks bit 0x4
        // through slot 2.
        @Override
        public void onChange() {
            // Inverse of presenter.address
            //         is presenter.address.set((String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(remarkInput);
            // presenter.address != null
            boolean presenterAddressJavaLangObjectNull = false;
            // presenter
            me.oblato.ryze.presentation.user.MasterApplyPresenter presenter = mPresenter;
            // presenter.address
            android.databinding.ObservableField<java.lang.String> presenterAddress = null;
            // presenter != null
            boolean presenterJavaLangObjectNull = false;



            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {


                presenterAddressJavaLangObjectNull = (presenter.address) != (null);
                if (presenterAddressJavaLangObjectNull) {


                    presenterAddress = presenter.address;

                    presenterAddress.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    // bits 0x1-0x40: observed presenter fields, 0x80: presenter, 0x100: rebind everything
    private long mDirtyFlags = -1L;

    public MasterApplyActivityBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven observable slots are reserved, matching localFieldId 0 to 6 in onFieldChange and
        // the ids passed to updateRegistration.
        super(bindingComponent, root, 7);
        // Slot 0 is the root, slots 1 to 10 are the tagged views, and slots 11 and 12 come from
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.emailInput = (android.widget.EditText) bindings[3];
        // The tag used to locate this view during mapping is cleared; the radio buttons below skip
        // this because they were found by id.
        this.emailInput.setTag(null);
        this.frontPhotoPlaceholder = (android.widget.ImageView) bindings[6];
        this.frontPhotoPlaceholder.setTag(null);
        this.nameInput = (android.widget.EditText) bindings[1];
        this.nameInput.setTag(null);
        this.phoneInput = (android.widget.EditText) bindings[2];
        this.phoneInput.setTag(null);
        this.rbIdCard = (android.widget.RadioButton) bindings[12];
        this.rbMale = (android.widget.RadioButton) bindings[11];
        this.remarkInput = (android.widget.EditText) bindings[5];
        this.remarkInput.setTag(null);
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.statusText = (android.widget.TextView) bindings[4];
        this.statusText.setTag(null);
        this.submitButton = (android.widget.Button) bindings[10];
        this.submitButton.setTag(null);
        this.backPhoto = (android.widget.ImageView) bindings[9];
        this.backPhoto.setTag(null);
        this.frontPhoto = (android.widget.ImageView) bindings[7];
        this.frontPhoto.setTag(null);
        this.backPhotoPlaceholder = (android.widget.ImageView) bindings[8];
        this.backPhotoPlaceholder.setTag(null);
        // Marks the root so a binding for this view can be looked up later.
        setRootTag(root);
        // Sets every dirty bit, so the first executeBindings fills all views and also attaches the
        // text watchers, which only happens under bit 0x100.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x100 is enough for a full refresh because every mask tested in
                // executeBindings includes that bit.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means a rebind is pending; executeBindings resets the flags to 0,
            // after which this returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setPresenter(me.oblato.ryze.presentation.user.MasterApplyPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x80 is part of every presenter-dependent mask, so a new presenter refreshes all
            // fields, registrations and click listeners, but not the text watchers.
            mDirtyFlags |= 0x80L;
        }
        // Tells observers of this binding that the presenter property has changed, before the
        // rebind is scheduled.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration, so each case maps one
        // presenter field to its own dirty bit; for example slot 3 is backPhoto and sets 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeStatus((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangePhone((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeRemark((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeBackPhoto((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeFrontPhoto((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeEmail((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // An unknown slot returns false, which reports that no rebind is needed.
        return false;
    }
    private boolean onChangeStatus(android.databinding.ObservableField<java.lang.String> presenterRegionText, int fieldId) {
        // Only fieldId 0, which an ObservableField reports when its value is set, marks the bit;
        // other ids leave the flags unchanged and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    // Runs under the same lock that executeBindings uses when it takes the flags,
                    // so a change that arrives mid-rebind is kept for the next pass.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePhone(android.databinding.ObservableField<java.lang.String> presenterPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRemark(android.databinding.ObservableField<java.lang.String> presenterAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBackPhoto(android.databinding.ObservableField<java.lang.String> presenterBackPhoto, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeName(android.databinding.ObservableField<java.lang.String> presenterName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFrontPhoto(android.databinding.ObservableField<java.lang.String> presenterFrontPhoto, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmail(android.databinding.ObservableField<java.lang.String> presenterIntro, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the flags and clears them under the lock, so any bits set after this
        // point schedule a fresh pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // presenter
        me.oblato.ryze.presentation.user.MasterApplyPresenter presenter = mPresenter;
        // Each local is assigned on every path below; values computed for unmatched masks stay
        // null and are never applied, because the apply steps test the same masks.
        java.lang.String presenterIntroJavaLangStringGet;
        java.lang.String presenterRegionTextJavaLangStringGet;
        PickDateClickListener presenterPickDateListener;
        SubmitClickListener presenterSubmitListener;
        PickFrontPhotoClickListener presenterPickFrontPhotoListener;
        PickBackPhotoClickListener presenterPickBackPhotoListener;
        java.lang.String presenterPhoneJavaLangStringGet;
        java.lang.String presenterNameJavaLangStringGet;
        java.lang.String presenterBackPhotoJavaLangStringGet;
        int backPhotoPlaceholderVisibility;
        java.lang.String presenterAddressJavaLangStringGet;
        int frontPhotoPlaceholderVisibility;
        java.lang.String presenterFrontPhotoJavaLangStringGet;

        // 0x1ff covers bits 0x1 to 0x100; if none is set, no presenter value is read at all.
        if ((dirtyFlags & 0x1ffL) != 0) {

            // Example: presenter.regionText.set("x") sets 0x1; 0x1 & 0x181 is nonzero, so
            // regionText is re-registered and read, while the phone mask 0x182 does not match and
            // phoneInput is left untouched.
            if ((dirtyFlags & 0x181L) != 0) {
                // presenter.regionText
                android.databinding.ObservableField<java.lang.String> presenterRegionText;
                if (presenter != null) {
                    presenterRegionText = presenter.regionText;
                } else {
                    presenterRegionText = null;
                }
                // Moves the observer in slot 0 to the current regionText field, so the field of a
                // replaced presenter stops triggering rebinds; with a null presenter the slot
                // observes nothing.
                updateRegistration(0, presenterRegionText);
                if (presenterRegionText != null) {
                    presenterRegionTextJavaLangStringGet = presenterRegionText.get();
                } else {
                    presenterRegionTextJavaLangStringGet = null;
                }
            } else {
                presenterRegionTextJavaLangStringGet = null;
            }
            // Listeners are only built for a non-null presenter; otherwise they stay null and the
            // views' click listeners are cleared by the apply step.
            if ((dirtyFlags & 0x180L) != 0 && presenter != null) {
                // setPresenter returns the listener itself for a non-null presenter, so the same
                // instance is installed on every rebind.
                presenterSubmitListener = ((mSubmitListener == null) ? (mSubmitListener = new SubmitClickListener()) : mSubmitListener).setPresenter(presenter);
                presenterPickDateListener = ((mPickDateListener == null) ? (mPickDateListener = new PickDateClickListener()) : mPickDateListener).setPresenter(presenter);
                presenterPickFrontPhotoListener = ((mPickFrontPhotoListener == null) ? (mPickFrontPhotoListener = new PickFrontPhotoClickListener()) : mPickFrontPhotoListener).setPresenter(presenter);
                presenterPickBackPhotoListener = ((mPickBackPhotoListener == null) ? (mPickBackPhotoListener = new PickBackPhotoClickListener()) : mPickBackPhotoListener).setPresenter(presenter);
            } else {
                presenterPickDateListener = null;
                presenterSubmitListener = null;
                presenterPickFrontPhotoListener = null;
                presenterPickBackPhotoListener = null;
            }
            if ((dirtyFlags & 0x182L) != 0) {
                // presenter.phone
                android.databinding.ObservableField<java.lang.String> presenterPhone;
                if (presenter != null) {
                    presenterPhone = presenter.phone;
                } else {
                    presenterPhone = null;
                }
                updateRegistration(1, presenterPhone);
                if (presenterPhone != null) {
                    presenterPhoneJavaLangStringGet = presenterPhone.get();
                } else {
                    presenterPhoneJavaLangStringGet = null;
                }
            } else {
                presenterPhoneJavaLangStringGet = null;
            }
            if ((dirtyFlags & 0x184L) != 0) {
                // presenter.address
                android.databinding.ObservableField<java.lang.String> presenterAddress;
                if (presenter != null) {
                    presenterAddress = presenter.address;
                } else {
                    presenterAddress = null;
                }
                updateRegistration(2, presenterAddress);
                if (presenterAddress != null) {
                    presenterAddressJavaLangStringGet = presenterAddress.get();
                } else {
                    presenterAddressJavaLangStringGet = null;
                }
            } else {
                presenterAddressJavaLangStringGet = null;
            }
            // 0x188 is the presenter, the full refresh and the backPhoto bit; the masked value is
            // reused below.
            long backPhotoDirtyFlags = dirtyFlags & 0x188L;
            if (backPhotoDirtyFlags != 0) {
                // presenter.backPhoto
                android.databinding.ObservableField<java.lang.String> presenterBackPhoto;
                if (presenter != null) {
                    presenterBackPhoto = presenter.backPhoto;
                } else {
                    presenterBackPhoto = null;
                }
                updateRegistration(3, presenterBackPhoto);
                if (presenterBackPhoto != null) {
                    presenterBackPhotoJavaLangStringGet = presenterBackPhoto.get();
                } else {
                    presenterBackPhotoJavaLangStringGet = null;
                }
                // TextUtils.isEmpty(presenter.backPhoto.get())
                boolean presenterBackPhotoEmpty = android.text.TextUtils.isEmpty(presenterBackPhotoJavaLangStringGet);
                if (backPhotoDirtyFlags != 0) {
                    dirtyFlags |= presenterBackPhotoEmpty ? 0x1000L : 0x800L;
                }
                // The placeholder is INVISIBLE when the photo string is null or empty and VISIBLE
                // otherwise; for example "" gives INVISIBLE and "a.jpg" gives VISIBLE.
                backPhotoPlaceholderVisibility = presenterBackPhotoEmpty ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
            } else {
                presenterBackPhotoJavaLangStringGet = null;
                backPhotoPlaceholderVisibility = 0;
            }
            if ((dirtyFlags & 0x190L) != 0) {
                // presenter.name
                android.databinding.ObservableField<java.lang.String> presenterName;
                if (presenter != null) {
                    presenterName = presenter.name;
                } else {
                    presenterName = null;
                }
                updateRegistration(4, presenterName);
                if (presenterName != null) {
                    presenterNameJavaLangStringGet = presenterName.get();
                } else {
                    presenterNameJavaLangStringGet = null;
                }
            } else {
                presenterNameJavaLangStringGet = null;
            }
            // 0x1a0 combines the presenter, the full refresh and the frontPhoto bit 0x20.
            long frontPhotoDirtyFlags = dirtyFlags & 0x1a0L;
            if (frontPhotoDirtyFlags != 0) {
                // presenter.frontPhoto
                android.databinding.ObservableField<java.lang.String> presenterFrontPhoto;
                if (presenter != null) {
                    presenterFrontPhoto = presenter.frontPhoto;
                } else {
                    presenterFrontPhoto = null;
                }
                updateRegistration(5, presenterFrontPhoto);
                if (presenterFrontPhoto != null) {
                    presenterFrontPhotoJavaLangStringGet = presenterFrontPhoto.get();
                } else {
                    presenterFrontPhotoJavaLangStringGet = null;
                }
                // TextUtils.isEmpty(presenter.frontPhoto.get())
                boolean presenterFrontPhotoEmpty = android.text.TextUtils.isEmpty(presenterFrontPhotoJavaLangStringGet);
                dirtyFlags = frontPhotoDirtyFlags != 0 ? dirtyFlags | (presenterFrontPhotoEmpty ? 0x400L : 0x200L) : dirtyFlags;
                // Uses the same rule as the back photo: null or "" hides the placeholder, and any
                // other text shows it.
                frontPhotoPlaceholderVisibility = presenterFrontPhotoEmpty ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
            } else {
                presenterFrontPhotoJavaLangStringGet = null;
                frontPhotoPlaceholderVisibility = 0;
            }
            // emailInput's value comes from presenter.intro, guarded by bit 0x40 plus the
            // presenter and refresh bits.
            if ((dirtyFlags & 0x1c0L) != 0) {
                // presenter.intro
                android.databinding.ObservableField<java.lang.String> presenterIntro;
                if (presenter != null) {
                    presenterIntro = presenter.intro;
                } else {
                    presenterIntro = null;
                }
                updateRegistration(6, presenterIntro);
                if (presenterIntro != null) {
                    presenterIntroJavaLangStringGet = presenterIntro.get();
                } else {
                    presenterIntroJavaLangStringGet = null;
                }
            } else {
                presenterIntroJavaLangStringGet = null;
            }
        } else {
            // When no relevant bit is set, every local is given a default so the code compiles;
            // none of them is applied because each apply mask below also fails.
            presenterAddressJavaLangStringGet = null;
            frontPhotoPlaceholderVisibility = 0;
            presenterIntroJavaLangStringGet = null;
            presenterRegionTextJavaLangStringGet = null;
            presenterPickDateListener = null;
            presenterSubmitListener = null;
            presenterPickFrontPhotoListener = null;
            presenterPickBackPhotoListener = null;
            presenterPhoneJavaLangStringGet = null;
            presenterFrontPhotoJavaLangStringGet = null;
            backPhotoPlaceholderVisibility = 0;
            presenterNameJavaLangStringGet = null;
            presenterBackPhotoJavaLangStringGet = null;
        }

        // The apply steps repeat the masks used for reading, so a view is written only when its
        // value was freshly read in this pass.
        if ((dirtyFlags & 0x190L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameInput, presenterNameJavaLangStringGet);
        }
        // Text watchers are attached only on a full refresh, so the inverse listeners are
        // installed once per invalidateAll rather than on every field change.
        if ((dirtyFlags & 0x100L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, nameInputandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, null, null, phoneInputandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, emailInputandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.statusText, null, null, null, statusTextandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.remarkInput, null, null, null, remarkInputandroidTextAttrChanged);
        }
        // A presenter change, or a full refresh, reinstalls all four click listeners; with a null
        // presenter they are set to null, which removes click handling.
        if ((dirtyFlags & 0x180L) != 0) {
            this.submitButton.setOnClickListener(presenterSubmitListener);
            // Tapping statusText calls the presenter's chooseRegion, the same view whose text is
            // bound to regionText.
            this.statusText.setOnClickListener(presenterPickDateListener);
            this.frontPhoto.setOnClickListener(presenterPickFrontPhotoListener);
            this.backPhoto.setOnClickListener(presenterPickBackPhotoListener);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneInput, presenterPhoneJavaLangStringGet);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.emailInput, presenterIntroJavaLangStringGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, presenterRegionTextJavaLangStringGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.remarkInput, presenterAddressJavaLangStringGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            this.frontPhotoPlaceholder.setVisibility(frontPhotoPlaceholderVisibility);
            // Passes the frontPhoto string, possibly null, to the app's loadImage adapter for the
            // frontPhoto view, after the placeholder visibility is set.
            me.oblato.ryze.widget.BindingAdapters.loadImage(this.frontPhoto, presenterFrontPhotoJavaLangStringGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            this.backPhotoPlaceholder.setVisibility(backPhotoPlaceholderVisibility);
            me.oblato.ryze.widget.BindingAdapters.loadImage(this.backPhoto, presenterBackPhotoJavaLangStringGet);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public static class SubmitClickListener implements android.view.View.OnClickListener{
        private me.oblato.ryze .presentation.user.MasterApplyPresenter presenter;
        /**
         * Returning null for a null presenter lets the caller install no listener instead of one
         * with nothing to call; executeBindings only calls this with a non-null presenter.
         */
        public SubmitClickListener setPresenter(me.oblato.ryze .presentation.user.MasterApplyPresenter presenter) {
            this.presenter = presenter;
            return this.presenter == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to presenter.submit; the presenter is whatever was last
            // passed to setPresenter.
            presenter.submit(arg0);
        }
    }
    public static class PickDateClickListener implements android.view.View.OnClickListener{
        private me.oblato.ryze .presentation.user.MasterApplyPresenter presenter;
        public PickDateClickListener setPresenter(me.oblato.ryze .presentation.user.MasterApplyPresenter presenter) {
            this.presenter = presenter;
            return this.presenter == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            presenter.chooseRegion(arg0);
        }
    }
    public static class PickFrontPhotoClickListener implements android.view.View.OnClickListener{
        private me.oblato.ryze .presentation.user.MasterApplyPresenter presenter;
        public PickFrontPhotoClickListener setPresenter(me.oblato.ryze .presentation.user.MasterApplyPresenter presenter) {
            this.presenter = presenter;
            return this.presenter == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            presenter.pickFrontPhoto(arg0);
        }
    }
    public static class PickBackPhotoClickListener implements android.view.View.OnClickListener{
        private me.oblato.ryze .presentation.user.MasterApplyPresenter presenter;
        public PickBackPhotoClickListener setPresenter(me.oblato.ryze .presentation.user.MasterApplyPresenter presenter) {
            this.presenter = presenter;
            return this.presenter == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            presenter.pickBackPhoto(arg0);
        }
    }
    /**
     * Binds the given variables to a new View hierarchy.
     *
     * @param inflater the LayoutInflater which will be used to inflate the View hierarchy.
     * @return A new View hierarchy to which the variable values have been bound.
     */
    public static MasterApplyActivityBinding inflate(LayoutInflater inflater) {
        // Uses the default binding component registered with DataBindingUtil.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds the given variables to a new View hierarchy.
     *
     * @param inflater the LayoutInflater which will be used to inflate the View hierarchy.
     * @param bindingComponent The DataBindingComponent to use for binding adapters and inverse
     * binding adapters.
     * @return A new View hierarchy to which the variable values have been bound.
     */
    public static MasterApplyActivityBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the root tag in bind.
        return bind(inflater.inflate(me.oblato.ryze.R.layout.master_apply_activity, null, false), bindingComponent);
    }
    /**
     * Binds the given variables to a new View hierarchy.
     *
     * @param inflater the LayoutInflater which will be used to inflate the View hierarchy.
     * @param parent a parent View on which the new hierarchy will be placed.
     * @param attachToParent if true, the new hierarchy will be placed on <code>parent</code>.
     * @return A new View hierarchy to which the variable values have been bound.
     */
    public static MasterApplyActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds the given variables to a new View hierarchy.
     *
     * @param inflater the LayoutInflater which will be used to inflate the View hierarchy.
     * @param parent a parent View on which the new hierarchy will be placed.
     * @param attachToParent if true, the new hierarchy will be placed on <code>parent</code>.
     * @param bindingComponent The DataBindingComponent to use for binding adapters and inverse
     * binding adapters.
     * @return A new View hierarchy to which the variable values have been bound.
     */
    public static MasterApplyActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates this binding, attaching the root to
        // parent only if attachToParent is true.
        return android.databinding.DataBindingUtil.<MasterApplyActivityBinding>inflate(inflater, me.oblato.ryze.R.layout.master_apply_activity, parent, attachToParent, bindingComponent);
    }
    public static MasterApplyActivityBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the layout tag for this layout; any other view, including one with
        // no tag, throws a RuntimeException that includes the tag found.
        if (!"layout/master_apply_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The constructor maps the views and calls invalidateAll, so the returned binding already
        // has a full rebind pending.
        return new MasterApplyActivityBinding(bindingComponent, view);
    }
}
