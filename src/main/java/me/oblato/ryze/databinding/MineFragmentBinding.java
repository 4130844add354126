/*
 * Binds the mine_fragment layout to a MinePresenter. The constructor maps 23 views, and
 * executeBindings pushes the presenter's current account data and click handlers into them.
 * Changes come from setPresenter, invalidateAll and two observed fields: the presenter's userInfo
 * ObservableField and the AccountInfo it holds. Each change sets a bit in mDirtyFlags and
 * schedules a rebind. executeBindings takes and clears those bits under the object lock, then
 * refreshes only the view groups whose mask intersects them. Fourteen nested listener classes each
 * forward a click to one presenter method; they are created once and pointed at the current
 * presenter whenever it changes.
 */
package me.oblato.ryze.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import me.oblato.ryze.R;
import me.oblato.ryze.presentation.user.MinePresenter;

public class MineFragmentBinding extends ViewDataBinding {
    /**
     * No included sub-layouts, so mapBindings receives null for includes.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots 19 to 22; these views are located by id, and the constructor
     * does not reset their tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_money, 19);
        sViewsWithIds.put(R.id.masterApply, 20);
        sViewsWithIds.put(R.id.status, 21);
        sViewsWithIds.put(R.id.view_anchor, 22);
    }
    // views
    public final android.widget.ImageView avatar;
    /**
     * Slot 20, located by id; this class exposes it but never binds anything to it.
     */
    public final android.widget.LinearLayout masterApplyLayout;
    /**
     * Slot 0 is the root view passed to the constructor; it is mapped and its tag reset, but
     * executeBindings never writes to it.
     */
    private final android.widget.LinearLayout balanceLayout;
    private final android.widget.LinearLayout walletLayout;
    private final android.widget.LinearLayout couponLayout;
    private final android.widget.LinearLayout settingsLayout;
    private final android.widget.LinearLayout addressLayout;
    private final android.widget.LinearLayout favoriteLayout;
    private final android.widget.LinearLayout logoutLayout;
    private final android.widget.LinearLayout serviceLayout;
    /**
     * Although a TextView, it only receives a click handler, which forwards to presenter.onLogout;
     * no text is ever set on it.
     */
    private final android.widget.TextView levelText;
    /**
     * Receives the fixed prefix followed by the account's bind phone, built in the 0x27 block of
     * executeBindings.
     */
    private final android.widget.TextView pointsText;
    private final android.widget.LinearLayout orderStatusLayout;
    /**
     * Visible only when the account's user type is non-zero, and clickable, forwarding to
     * presenter.onMyWallet.
     */
    private final android.widget.LinearLayout masterLayout;
    private final me.oblato.ryze.widget.DrawableCenterTextView shareButton;
    private final me.oblato.ryze.widget.DrawableCenterTextView helpButton;
    private final me.oblato.ryze.widget.DrawableCenterTextView messageButton;
    public final android.widget.LinearLayout cardLayout;
    /**
     * statusText (slot 21) and moneyText (slot 19) are located by id and are not written by this
     * class.
     */
    public final android.widget.TextView statusText;
    public final android.widget.TextView moneyText;
    public final android.widget.TextView phoneText;
    /**
     * Slot 22, located by id, exposed but not bound.
     */
    public final android.view.View anchorView;
    public final android.widget.LinearLayout rootLayout;
    // variables
    private me.oblato.ryze.presentation.user.MinePresenter presenter;
    /**
     * Listener fields start null and are created lazily on the first pass with a non-null
     * presenter. Later passes reuse the same object and only call setValue, so views keep one
     * listener instance across rebinds.
     */
    private me.oblato.ryze.databinding.MineFragmentBinding.ProfileClickListener profileListener;
    private me.oblato.ryze.databinding.MineFragmentBinding.MessageClickListener messageListener;
    private me.oblato.ryze.databinding.MineFragmentBinding.OrderClickListener orderListener;
    private me.oblato.ryze.databinding.MineFragmentBinding.AvatarClickListener avatarListener;
    private me.oblato.ryze.databinding.MineFragmentBinding.AddressClickListener addressListener;
    private me.oblato.ryze.databinding.MineFragmentBinding.CouponClickListener couponListener;
    private me.oblato.ryze.databinding.MineFragmentBinding.FavoriteClickListener favoriteListener;
    private me.oblato.ryze.databinding.MineFragmentBinding.HelpClickListener helpListener;
    private me.oblato.ryze.databinding.MineFragmentBinding.ShareClickListener shareListener;
    private me.oblato.ryze.databinding.MineFragmentBinding.CardClickListener cardListener;
    private me.oblato.ryze.databinding.MineFragmentBinding.WalletClickListener walletListener;
    private me.oblato.ryze.databinding.MineFragmentBinding.SettingsClickListener settingsListener;
    private me.oblato.ryze.databinding.MineFragmentBinding.LogoutClickListener logoutListener;
    private me.oblato.ryze.databinding.MineFragmentBinding.ServiceClickListener serviceListener;
    /**
     * Pending-change bits, read and written only inside synchronized(this). The initial -1 marks
     * everything dirty until the constructor's invalidateAll replaces it with 0x20.
     */
    private long mDirtyFlags = -1L;

    public MineFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 2 is the number of observable local fields: slot 0 holds the AccountInfo and slot 1
        // holds presenter.userInfo, matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        // Collects the inflated tree's views into a 23-entry array with the root at index 0; ids
        // listed in sViewsWithIds land at 19 to 22.
        final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.avatar = (android.widget.ImageView) bindings[2];
        // Each view taken from a tagged slot has its tag reset to null once mapped; the id-located
        // slots 19 to 22 are left alone.
        this.avatar.setTag(null);
        this.masterApplyLayout = (android.widget.LinearLayout) bindings[20];
        this.balanceLayout = (android.widget.LinearLayout) bindings[0];
        this.balanceLayout.setTag(null);
        this.walletLayout = (android.widget.LinearLayout) bindings[11];
        this.walletLayout.setTag(null);
        this.couponLayout = (android.widget.LinearLayout) bindings[12];
        this.couponLayout.setTag(null);
        this.settingsLayout = (android.widget.LinearLayout) bindings[13];
        this.settingsLayout.setTag(null);
        this.addressLayout = (android.widget.LinearLayout) bindings[14];
        this.addressLayout.setTag(null);
        this.favoriteLayout = (android.widget.LinearLayout) bindings[15];
        this.favoriteLayout.setTag(null);
        this.logoutLayout = (android.widget.LinearLayout) bindings[16];
        this.logoutLayout.setTag(null);
        this.serviceLayout = (android.widget.LinearLayout) bindings[17];
        this.serviceLayout.setTag(null);
        this.levelText = (android.widget.TextView) bindings[18];
        this.levelText.setTag(null);
        this.pointsText = (android.widget.TextView) bindings[4];
        this.pointsText.setTag(null);
        this.orderStatusLayout = (android.widget.LinearLayout) bindings[5];
        this.orderStatusLayout.setTag(null);
        this.masterLayout = (android.widget.LinearLayout) bindings[6];
        this.masterLayout.setTag(null);
        this.shareButton = (me.oblato.ryze.widget.DrawableCenterTextView) bindings[7];
        this.shareButton.setTag(null);
        this.helpButton = (me.oblato.ryze.widget.DrawableCenterTextView) bindings[8];
        this.helpButton.setTag(null);
        this.messageButton = (me.oblato.ryze.widget.DrawableCenterTextView) bindings[9];
        this.messageButton.setTag(null);
        this.cardLayout = (android.widget.LinearLayout) bindings[10];
        this.cardLayout.setTag(null);
        this.statusText = (android.widget.TextView) bindings[21];
        this.moneyText = (android.widget.TextView) bindings[19];
        this.phoneText = (android.widget.TextView) bindings[3];
        this.phoneText.setTag(null);
        this.anchorView = (android.view.View) bindings[22];
        this.rootLayout = (android.widget.LinearLayout) bindings[1];
        this.rootLayout.setTag(null);
        // Associates the root view with this binding so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // Schedules the first full bind; until it runs, the views show only what the XML defines.
        invalidateAll();
    }
    /**
     * Replaces, rather than ORs into, the pending bits with 0x20. Every update mask in
     * executeBindings (0x24, 0x27, 0x2f, 0x37) contains 0x20, so the next pass refreshes every
     * bound view.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }
    /**
     * True whenever any bit is set, including right after construction.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the presenter and sets bit 0x4 so the next pass rebuilds the click listeners and
     * re-reads userInfo. It then notifies observers of property id 18 and requests a rebind.
     * Passing null makes that pass give all fifteen clickable views a null listener and drop both
     * field registrations.
     */
    public void setPresenter(me.oblato.ryze.presentation.user.MinePresenter presenter) {
        this.presenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change callback by observed slot and returns true only when a dirty bit was
        // set. The base class uses that result to schedule a rebind; unknown slots or field ids
        // are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeUser((me.oblato.ryze.data.model.AccountInfo) object, fieldId);
            case 1 :
                return onChangeLiveData((android.databinding.ObservableField<me.oblato.ryze.data.model.AccountInfo>) object, fieldId);
        }
        return false;
    }
    // fieldId 0: whole object, 1: avatar url, 15: phone display
    private boolean onChangeUser(me.oblato.ryze.data.model.AccountInfo User, int fieldId) {
        // Each recognised id sets one bit. For example, an avatar-url change (id 1) sets 0x8,
        // which in executeBindings matches only the outer 0x3f and the 0x2f mask, so only the
        // avatar image is reloaded.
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
            // 0x10 matches only the outer 0x3f and the 0x37 mask, so only phoneText is rewritten.
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only fieldId 0, meaning the field's value was replaced, counts. Bit 0x2 makes the next pass
     * call get() again, move the slot-0 registration to the new AccountInfo, and refresh the text,
     * visibility, phone and avatar, but not the listeners.
     */
    private boolean onChangeLiveData(android.databinding.ObservableField<me.oblato.ryze.data.model.AccountInfo> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock before reading any data. A change that arrives
        // while views are being updated then sets fresh bits and causes another pass instead of
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Holds the raw user type first and is then reused for the View visibility constant handed
        // to masterLayout.
        int userUserTypeGetUserTypeBooleanMasterVisibility = 0;
        // Read once into a local so a single pass works with one presenter throughout.
        me.oblato.ryze.presentation.user.MinePresenter presenter = this.presenter;
        java.lang.String stringFormatPhone = null;
        me.oblato.ryze.data.model.AccountInfo presenterLiveDataUserBBindPhone = null;
        me.oblato.ryze.databinding.MineFragmentBinding.HelpClickListener presenterOnAboutAndroidDatabindingViewViewOnClickListenerHelpListenerPresenter = null;
        me.oblato.ryze.databinding.MineFragmentBinding.SettingsClickListener presenterOnSettingsAndroidDatabindingViewViewOnClickListenerSettingsListenerPresenter = null;
        java.lang.String userAvatarUrl = null;
        me.oblato.ryze.databinding.MineFragmentBinding.LogoutClickListener presenterOnHelpAndroidDatabindingViewViewOnClickListenerLogoutListenerPresenter = null;
        me.oblato.ryze.databinding.MineFragmentBinding.MessageClickListener presenterOnCertifyAndroidDatabindingViewViewOnClickListenerMessageListenerPresenter = null;
        me.oblato.ryze.databinding.MineFragmentBinding.ServiceClickListener presenterOnLogoutAndroidDatabindingViewViewOnClickListenerServiceListenerPresenter = null;
        me.oblato.ryze.databinding.MineFragmentBinding.AddressClickListener presenterOnOnlineServiceAndroidDatabindingViewViewOnClickListenerAddressListenerPresenter = null;
        me.oblato.ryze.databinding.MineFragmentBinding.CouponClickListener presenterOnCollectAndroidDatabindingViewViewOnClickListenerCouponListenerPresenter = null;
        me.oblato.ryze.databinding.MineFragmentBinding.ShareClickListener presenterOnMyWalletAndroidDatabindingViewViewOnClickListenerShareListenerPresenter = null;
        me.oblato.ryze.databinding.MineFragmentBinding.CardClickListener presenterOnMyOrdersAndroidDatabindingViewViewOnClickListenerCardListenerPresenter = null;
        me.oblato.ryze.databinding.MineFragmentBinding.WalletClickListener presenterOnPickAvatarAndroidDatabindingViewViewOnClickListenerWalletListenerPresenter = null;
        me.oblato.ryze.databinding.MineFragmentBinding.AvatarClickListener presenterOnWithdrawAndroidDatabindingViewViewOnClickListenerAvatarListenerPresenter = null;
        android.databinding.ObservableField<me.oblato.ryze.data.model.AccountInfo> presenterLiveDataUser = null;
        me.oblato.ryze.databinding.MineFragmentBinding.FavoriteClickListener presenterOnFeedbackAndroidDatabindingViewViewOnClickListenerFavoriteListenerPresenter = null;
        me.oblato.ryze.databinding.MineFragmentBinding.OrderClickListener presenterOnMasterApplyAndroidDatabindingViewViewOnClickListenerOrderListenerPresenter = null;
        java.lang.String userPhoneDisplayJavaLangStringUser = null;
        me.oblato.ryze.databinding.MineFragmentBinding.ProfileClickListener presenterOnRechargeAndroidDatabindingViewViewOnClickListenerProfileListenerPresenter = null;

        // 0x3f covers every bit that onFieldChange, setPresenter or invalidateAll can set, so any
        // pending change enters this block.
        if ((dirtyFlags & 0x3fL) != 0) {

                // Listeners are rebuilt only for a presenter change or a full invalidation (0x24).
                // With a null presenter the locals stay null, and the views below have their click
                // handlers cleared.
                if ((dirtyFlags & 0x24L) != 0 && presenter != null) {
                    // read presenter.onAbout(view)
                    presenterOnAboutAndroidDatabindingViewViewOnClickListenerHelpListenerPresenter = (((helpListener == null) ? (helpListener = new HelpClickListener()) : helpListener).setValue(presenter));
                    // read presenter.onSettings(view)
                    presenterOnSettingsAndroidDatabindingViewViewOnClickListenerSettingsListenerPresenter = (((settingsListener == null) ? (settingsListener = new SettingsClickListener()) : settingsListener).setValue(presenter));
                    // read presenter.onHelp(view)
                    presenterOnHelpAndroidDatabindingViewViewOnClickListenerLogoutListenerPresenter = (((logoutListener == null) ? (logoutListener = new LogoutClickListener()) : logoutListener).setValue(presenter));
                    // read presenter.onCertify(view)
                    presenterOnCertifyAndroidDatabindingViewViewOnClickListenerMessageListenerPresenter = (((messageListener == null) ? (messageListener = new MessageClickListener()) : messageListener).setValue(presenter));
                    // read presenter.onLogout(view)
                    presenterOnLogoutAndroidDatabindingViewViewOnClickListenerServiceListenerPresenter = (((serviceListener == null) ? (serviceListener = new ServiceClickListener()) : serviceListener).setValue(presenter));
                    // read presenter.onOnlineService(view)
                    presenterOnOnlineServiceAndroidDatabindingViewViewOnClickListenerAddressListenerPresenter = (((addressListener == null) ? (addressListener = new AddressClickListener()) : addressListener).setValue(presenter));
                    // read presenter.onCollect(view)
                    presenterOnCollectAndroidDatabindingViewViewOnClickListenerCouponListenerPresenter = (((couponListener == null) ? (couponListener = new CouponClickListener()) : couponListener).setValue(presenter));
                    // read presenter.onMyWallet(view)
                    presenterOnMyWalletAndroidDatabindingViewViewOnClickListenerShareListenerPresenter = (((shareListener == null) ? (shareListener = new ShareClickListener()) : shareListener).setValue(presenter));
                    // read presenter.onMyOrders(view)
                    presenterOnMyOrdersAndroidDatabindingViewViewOnClickListenerCardListenerPresenter = (((cardListener == null) ? (cardListener = new CardClickListener()) : cardListener).setValue(presenter));
                    // read presenter.onPickAvatar(view)
                    presenterOnPickAvatarAndroidDatabindingViewViewOnClickListenerWalletListenerPresenter = (((walletListener == null) ? (walletListener = new WalletClickListener()) : walletListener).setValue(presenter));
                    // read presenter.onWithdraw(view)
                    presenterOnWithdrawAndroidDatabindingViewViewOnClickListenerAvatarListenerPresenter = (((avatarListener == null) ? (avatarListener = new AvatarClickListener()) : avatarListener).setValue(presenter));
                    // read presenter.onFeedback(view)
                    presenterOnFeedbackAndroidDatabindingViewViewOnClickListenerFavoriteListenerPresenter = (((favoriteListener == null) ? (favoriteListener = new FavoriteClickListener()) : favoriteListener).setValue(presenter));
                    // read presenter.onMasterApply(view)
                    presenterOnMasterApplyAndroidDatabindingViewViewOnClickListenerOrderListenerPresenter = (((orderListener == null) ? (orderListener = new OrderClickListener()) : orderListener).setValue(presenter));
                    // read presenter.onRecharge(view)
                    presenterOnRechargeAndroidDatabindingViewViewOnClickListenerProfileListenerPresenter = (((profileListener == null) ? (profileListener = new ProfileClickListener()) : profileListener).setValue(presenter));
                }

                // userInfo is read on every pass through this block, even for an avatar-only
                // change, so the registrations below always follow the presenter's current field.
                if (presenter != null) {
                    // read presenter.userInfo
                    presenterLiveDataUser = presenter.userInfo;
                }
            // Observes slot 1 as presenter.userInfo; passing null drops any earlier registration.
            updateRegistration(1, presenterLiveDataUser);

            // read presenter.userInfo.get()
            presenterLiveDataUserBBindPhone = (presenterLiveDataUser != null) ? presenterLiveDataUser.get() : null;

            // Slot 0 follows whichever AccountInfo the field holds now, so once the value is
            // swapped, changes to the previous account no longer mark this binding dirty.
            updateRegistration(0, presenterLiveDataUserBBindPhone);

            // Covers the account, field, presenter and full-invalidation bits; the phone text and
            // master visibility are derived together here.
            if ((dirtyFlags & 0x27L) != 0) {
                java.lang.String userBindPhone = null;
                // With no account, the user type stays 0 and bindPhone stays null.
                if (presenterLiveDataUserBBindPhone != null) {
                    // read presenter.userInfo.get().userType
                    userUserTypeGetUserTypeBooleanMasterVisibility = presenterLiveDataUserBBindPhone.getUserType();
                    // read presenter.userInfo.get().bindPhone
                    userBindPhone = presenterLiveDataUserBBindPhone.getBindPhone();
                }
                // Any non-zero type counts as master. For example, type 2 gives VISIBLE, while
                // type 0 or a missing account gives GONE.
                boolean userIsMaster = userUserTypeGetUserTypeBooleanMasterVisibility != 0;
                dirtyFlags |= userIsMaster ? 0x80L : 0x40L;
                // Plain string concatenation, so a null bindPhone appears as the word null after
                // the fixed prefix.
                stringFormatPhone = "\u535c\u624b\u53f7\uff1a" + userBindPhone;
                // read android.view.View.VISIBLE : android.view.View.GONE
                userUserTypeGetUserTypeBooleanMasterVisibility = userIsMaster ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        // read presenter.userInfo.get().phoneDisplay
        if ((dirtyFlags & 0x37L) != 0) {
            // The 0x37 mask adds the phoneDisplay bit 0x10 to the 0x27 set. The account local can
            // be non-null here only because every bit in 0x37 also lies in 0x3f.
            if (presenterLiveDataUserBBindPhone != null) {
                userPhoneDisplayJavaLangStringUser = presenterLiveDataUserBBindPhone.getPhoneDisplay();
            }
        }
        // read presenter.userInfo.get().avatarUrl
        if ((dirtyFlags & 0x2fL) != 0) {
            // 0x2f adds the avatar-url bit 0x8 to the 0x27 set.
            if (presenterLiveDataUserBBindPhone != null) {
                userAvatarUrl = presenterLiveDataUserBBindPhone.getAvatarUrl();
            }
        }

        if ((dirtyFlags & 0x2fL) != 0) {
            // Passes the url, which is null when no account is loaded, on every account, field,
            // url, presenter or full change.
            me.oblato.ryze.widget.BindingAdapters.loadImageIfNotEmpty(this.avatar, userAvatarUrl);
        }
        // Each view's click reaches the presenter method called in its listener's onClick. For
        // example, walletLayout calls onAbout, addressLayout calls onMyOrders and levelText calls
        // onLogout; the avatar image gets no listener here.
        if ((dirtyFlags & 0x24L) != 0) {
            this.walletLayout.setOnClickListener(presenterOnAboutAndroidDatabindingViewViewOnClickListenerHelpListenerPresenter);
            this.couponLayout.setOnClickListener(presenterOnCollectAndroidDatabindingViewViewOnClickListenerCouponListenerPresenter);
            this.settingsLayout.setOnClickListener(presenterOnSettingsAndroidDatabindingViewViewOnClickListenerSettingsListenerPresenter);
            this.addressLayout.setOnClickListener(presenterOnMyOrdersAndroidDatabindingViewViewOnClickListenerCardListenerPresenter);
            this.favoriteLayout.setOnClickListener(presenterOnOnlineServiceAndroidDatabindingViewViewOnClickListenerAddressListenerPresenter);
            this.logoutLayout.setOnClickListener(presenterOnHelpAndroidDatabindingViewViewOnClickListenerLogoutListenerPresenter);
            this.serviceLayout.setOnClickListener(presenterOnCertifyAndroidDatabindingViewViewOnClickListenerMessageListenerPresenter);
            this.levelText.setOnClickListener(presenterOnLogoutAndroidDatabindingViewViewOnClickListenerServiceListenerPresenter);
            this.orderStatusLayout.setOnClickListener(presenterOnWithdrawAndroidDatabindingViewViewOnClickListenerAvatarListenerPresenter);
            this.masterLayout.setOnClickListener(presenterOnMyWalletAndroidDatabindingViewViewOnClickListenerShareListenerPresenter);
            this.shareButton.setOnClickListener(presenterOnPickAvatarAndroidDatabindingViewViewOnClickListenerWalletListenerPresenter);
            this.helpButton.setOnClickListener(presenterOnFeedbackAndroidDatabindingViewViewOnClickListenerFavoriteListenerPresenter);
            this.messageButton.setOnClickListener(presenterOnMasterApplyAndroidDatabindingViewViewOnClickListenerOrderListenerPresenter);
            // Shares the listener instance given to helpButton, so both views call
            // presenter.onFeedback.
            this.cardLayout.setOnClickListener(presenterOnFeedbackAndroidDatabindingViewViewOnClickListenerFavoriteListenerPresenter);
            this.rootLayout.setOnClickListener(presenterOnRechargeAndroidDatabindingViewViewOnClickListenerProfileListenerPresenter);
        }
        // Both values come from the same account read in the 0x27 block, so they are written under
        // the same mask.
        if ((dirtyFlags & 0x27L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.pointsText, stringFormatPhone)
;
            // VISIBLE for a non-zero user type, GONE otherwise, including when there is no
            // account.
            this.masterLayout.setVisibility(userUserTypeGetUserTypeBooleanMasterVisibility);
        }
        if ((dirtyFlags & 0x37L) != 0) {
            // phoneText is set to null when no account is loaded.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneText, userPhoneDisplayJavaLangStringUser);
        }
    }
    /**
     * Uses the app-wide default DataBindingComponent; the four-argument form lets DataBindingUtil
     * inflate mine_fragment, optionally attach it to root, and create this binding.
     */
    public static MineFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MineFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<MineFragmentBinding>inflate(inflater, me.oblato.ryze.R.layout.mine_fragment, root, attachToRoot, bindingComponent);
    }
    public static MineFragmentBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent, then goes through bind, which checks the root tag.
     */
    public static MineFragmentBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(me.oblato.ryze.R.layout.mine_fragment, null, false), bindingComponent);
    }
    public static MineFragmentBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view whose tag is layout/mine_fragment_0 is accepted; any other tag, or none,
        // fails with a RuntimeException that names the tag found.
        if (!"layout/mine_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MineFragmentBinding(bindingComponent, view);
    }

    /**
     * Attached to levelText; clicks go to presenter.onLogout.
     */
    public static class ServiceClickListener implements View.OnClickListener {
        private MinePresenter value;

        /**
         * Re-targets the listener and returns it, or returns null for a null presenter, so the
         * result can go straight to setOnClickListener; all fourteen listener classes follow this
         * pattern.
         */
        public ServiceClickListener setValue(MinePresenter value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            // value is never null here, because executeBindings calls setValue only with a
            // non-null presenter before attaching the listener.
            this.value.onLogout(view);
        }
    }

    /**
     * Attached to logoutLayout; clicks go to presenter.onHelp.
     */
    public static class LogoutClickListener implements View.OnClickListener {
        private MinePresenter value;

        public LogoutClickListener setValue(MinePresenter value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            this.value.onHelp(view);
        }
    }

    /**
     * Attached to settingsLayout; clicks go to presenter.onSettings.
     */
    public static class SettingsClickListener implements View.OnClickListener {
        private MinePresenter value;

        public SettingsClickListener setValue(MinePresenter value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            this.value.onSettings(view);
        }
    }

    /**
     * Attached to shareButton; clicks go to presenter.onPickAvatar.
     */
    public static class WalletClickListener implements View.OnClickListener {
        private MinePresenter value;

        public WalletClickListener setValue(MinePresenter value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            this.value.onPickAvatar(view);
        }
    }

    /**
     * Attached to addressLayout; clicks go to presenter.onMyOrders.
     */
    public static class CardClickListener implements View.OnClickListener {
        private MinePresenter value;

        public CardClickListener setValue(MinePresenter value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            this.value.onMyOrders(view);
        }
    }

    /**
     * Attached to masterLayout; clicks go to presenter.onMyWallet.
     */
    public static class ShareClickListener implements View.OnClickListener {
        private MinePresenter value;

        public ShareClickListener setValue(MinePresenter value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            this.value.onMyWallet(view);
        }
    }

    /**
     * Attached to walletLayout; clicks go to presenter.onAbout.
     */
    public static class HelpClickListener implements View.OnClickListener {
        private MinePresenter value;

        public HelpClickListener setValue(MinePresenter value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            this.value.onAbout(view);
        }
    }

    /**
     * Attached to both helpButton and cardLayout; clicks from either go to presenter.onFeedback.
     */
    public static class FavoriteClickListener implements View.OnClickListener {
        private MinePresenter value;

        public FavoriteClickListener setValue(MinePresenter value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            this.value.onFeedback(view);
        }
    }

    /**
     * Attached to couponLayout; clicks go to presenter.onCollect.
     */
    public static class CouponClickListener implements View.OnClickListener {
        private MinePresenter value;

        public CouponClickListener setValue(MinePresenter value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            this.value.onCollect(view);
        }
    }

    /**
     * Attached to favoriteLayout; clicks go to presenter.onOnlineService.
     */
    public static class AddressClickListener implements View.OnClickListener {
        private MinePresenter value;

        public AddressClickListener setValue(MinePresenter value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            this.value.onOnlineService(view);
        }
    }

    /**
     * Attached to orderStatusLayout; clicks go to presenter.onWithdraw.
     */
    public static class AvatarClickListener implements View.OnClickListener {
        private MinePresenter value;

        public AvatarClickListener setValue(MinePresenter value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            this.value.onWithdraw(view);
        }
    }

    /**
     * Attached to messageButton; clicks go to presenter.onMasterApply.
     */
    public static class OrderClickListener implements View.OnClickListener {
        private MinePresenter value;

        public OrderClickListener setValue(MinePresenter value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            this.value.onMasterApply(view);
        }
    }

    /**
     * Attached to serviceLayout; clicks go to presenter.onCertify.
     */
    public static class MessageClickListener implements View.OnClickListener {
        private MinePresenter value;

        public MessageClickListener setValue(MinePresenter value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            this.value.onCertify(view);
        }
    }

    /**
     * Attached to rootLayout; clicks go to presenter.onRecharge.
     */
    public static class ProfileClickListener implements View.OnClickListener {
        private MinePresenter value;

        public ProfileClickListener setValue(MinePresenter value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            this.value.onRecharge(view);
        }
    }
    /* flag mapping
        flag 0 (0x1L): presenter.userInfo.get()
        flag 1 (0x2L): presenter.userInfo
        flag 2 (0x4L): presenter
        flag 3 (0x8L): avatarUrl
        flag 4 (0x10L): phoneDisplay
        flag 5 (0x20L): invalidate all
        flag 6 (0x40L): user type is 0
        flag 7 (0x80L): user type is not 0
    flag mapping end*/
}
