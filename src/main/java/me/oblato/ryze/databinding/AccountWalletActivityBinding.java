/*
 * Binds the wallet screen layout to a WalletPresenter. Setting the presenter or a change in the
 * presenter's observable balance marks bits in dirtyFlags and asks for a rebind. executeBindings
 * then takes and clears those bits and refreshes only what they cover. The balance is shown
 * through a string-resource format. Three reusable click-listener holders forward clicks from the
 * containers, the withdraw hint and the help text to presenter methods.
 */
package me.oblato.ryze.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import me.oblato.ryze.R;
import me.oblato.ryze.presentation.account.WalletPresenter;
import me.oblato.ryze.widget.DrawableCompatTextView;

public class AccountWalletActivityBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids that have no binding expression to slots 6 to 8 of the mapBindings array, so
     * these views are located by id and their tags are left untouched.
     */
    private static final SparseIntArray sparseIncludes = new SparseIntArray();

    static {
        sparseIncludes.put(R.id.recycler, 6);
        sparseIncludes.put(R.id.rb_alipay, 7);
        sparseIncludes.put(R.id.rb_wechat, 8);
    }

    /**
     * Bit 1 means the presenter's balance field changed, bit 2 means a new presenter was set and
     * bit 4 means everything is invalid. The initial -1 is replaced by 4 when the constructor
     * calls invalidateAll.
     */
    private long dirtyFlags = -1L;
    public final LinearLayout topContainer;
    private final LinearLayout balanceContainer;
    private final TextView balanceText;
    private final DrawableCompatTextView withdrawHint;
    private final TextView helpText;
    public final RadioButton alipayRadio;
    public final RadioButton wechatRadio;
    public final RecyclerView recyclerView;
    public final LinearLayout buttonContainer;
    private WalletPresenter presenter;
    /**
     * These holders are created once, on the first bind that has a presenter, and are then
     * re-pointed at whichever presenter is current, so no new listener object is made per rebind.
     */
    private ContainerClickListener containerClickListener;
    private WithdrawHintClickListener withdrawHintClickListener;
    private HelpClickListener helpClickListener;

    public AccountWalletActivityBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observable slots this binding tracks; slot 0 is used for
        // presenter.balance in executeBindings and onFieldChange.
        super(bindingComponent, root, 1);
        // 9 is the size of the slot array; indices 0 to 5 come from tagged views and 6 to 8 from
        // sparseIncludes.
        Object[] bindings = mapBindings(bindingComponent, root, 9, includes, sparseIncludes);
        this.topContainer = (LinearLayout) bindings[3];
        this.topContainer.setTag(null);
        this.balanceContainer = (LinearLayout) bindings[0];
        this.balanceContainer.setTag(null);
        this.balanceText = (TextView) bindings[1];
        this.balanceText.setTag(null);
        this.withdrawHint = (DrawableCompatTextView) bindings[2];
        this.withdrawHint.setTag(null);
        this.helpText = (TextView) bindings[5];
        this.helpText.setTag(null);
        this.alipayRadio = (RadioButton) bindings[7];
        this.wechatRadio = (RadioButton) bindings[8];
        this.recyclerView = (RecyclerView) bindings[6];
        this.buttonContainer = (LinearLayout) bindings[4];
        this.buttonContainer.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings pass to cover every bit, because a mask of 7 or 6 with
        // bit 4 set passes every check.
        invalidateAll();
    }

    public static AccountWalletActivityBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout tag; a view inflated from another layout, or an untagged
        // one, fails here with a RuntimeException instead of a later cast error.
        if (!"layout/account_wallet_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AccountWalletActivityBinding(bindingComponent, view);
    }

    public static AccountWalletActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static AccountWalletActivityBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // It inflates with a null parent, so the root's layout params from XML are not applied
        // against any container.
        return bind(inflater.inflate(R.layout.account_wallet_activity, null, false), bindingComponent);
    }

    public static AccountWalletActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static AccountWalletActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, android.databinding.DataBindingComponent bindingComponent) {
        return (AccountWalletActivityBinding)DataBindingUtil.inflate(inflater, R.layout.account_wallet_activity,
                parent, attachToParent, bindingComponent);
    }

    /**
     * Bit 2 makes the next pass rebuild the click listeners and re-read balance. 18 is the same
     * variable id that setVariable routes here.
     */
    public void setPresenter(WalletPresenter Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    /**
     * Only fieldId 0, the whole-value change an ObservableField reports on set, marks bit 1.
     * Returning true lets the base class schedule the rebind, and any other id is ignored.
     */
    private boolean onChangeBalance(android.databinding.ObservableField<Float> Balance, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                }
                return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 18:
                setPresenter((WalletPresenter) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 4L;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0 :
                return onChangeBalance((android.databinding.ObservableField<Float>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset under the lock, so a change that arrives while binding
        // runs sets fresh bits and causes another pass rather than being lost.
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String balanceTextJavaLangStringBalanceTextResourcesGetStringMoneyFloatNumFormatJavaLangObjectsFloat = null;
        WalletPresenter presenter = this.presenter;
        android.databinding.ObservableField<Float> presenterBalance = null;
        Float presenterBalanceGet = null;
        ContainerClickListener presenterOnContainerClick = null;
        WithdrawHintClickListener presenterOnWithdrawClick = null;
        HelpClickListener presenterOnHelpClick = null;
        if ((dirtyFlags & 7L) != 0L) {

                // Listeners depend only on the presenter, so they are rebuilt for bit 2 or 4 but
                // not for a bare balance change. For example, flags = 1 gives 1 & 6 = 0 and the
                // listeners are kept.
                if ((dirtyFlags & 6L) != 0L && presenter != null) {

                    if(this.containerClickListener == null) {
                        this.containerClickListener = new ContainerClickListener();
                    }
                    presenterOnContainerClick = this.containerClickListener.withPresenter(presenter);
                    if(this.withdrawHintClickListener == null) {
                        this.withdrawHintClickListener = new WithdrawHintClickListener();
                    }
                    presenterOnWithdrawClick = this.withdrawHintClickListener.withPresenter(presenter);
                    if(this.helpClickListener == null) {
                        this.helpClickListener = new HelpClickListener();
                    }
                    presenterOnHelpClick = this.helpClickListener.withPresenter(presenter);
                }

                if(presenter != null) {
                    // read presenter.balance
                    presenterBalance = presenter.balance;
                }
                // Moves the observer in slot 0 to the current balance field, or drops it when
                // there is none, so a replaced presenter's old field stops triggering rebinds.
                updateRegistration(0, presenterBalance);


                if(presenterBalance != null) {
                    // read presenter.balance.get()
                    presenterBalanceGet = presenterBalance.get();
                }
            // The text is rebuilt on any dirty bit, using whatever presenterBalanceGet holds,
            // which is null when either the presenter or its balance is null.
            balanceTextJavaLangStringBalanceTextResourcesGetStringMoneyFloatNumFormatJavaLangObjectsFloat = String.format(this.balanceText.getResources().getString(R.string.money_float_num_format), presenterBalanceGet);
        }
        if ((dirtyFlags & 6L) != 0L) {

            this.topContainer.setOnClickListener(presenterOnContainerClick);
            this.withdrawHint.setOnClickListener(presenterOnWithdrawClick);
            this.helpText.setOnClickListener(presenterOnHelpClick);
            // The top container and the button container share one listener, so a tap on either
            // calls selectPaymentType.
            this.buttonContainer.setOnClickListener(presenterOnContainerClick);
        }
        if ((dirtyFlags & 7L) != 0L) {

            TextViewBindingAdapter.setText(this.balanceText, balanceTextJavaLangStringBalanceTextResourcesGetStringMoneyFloatNumFormatJavaLangObjectsFloat);
        }
    }
    /**
     * Holds the presenter that the last bind passed in. withPresenter returns null for a null
     * presenter, so a view never gets a listener with no presenter behind it.
     */
    public static class ContainerClickListener implements View.OnClickListener{
        private WalletPresenter value;
        public ContainerClickListener withPresenter(WalletPresenter value) {
            this.value = value;
            return this.value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.selectPaymentType(arg0);
        }
    }

    public static class WithdrawHintClickListener implements View.OnClickListener{
        private WalletPresenter value;
        public WithdrawHintClickListener withPresenter(WalletPresenter value) {
            this.value = value;
            return this.value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // The hint is wired to openWithdraw on the presenter that the last bind passed in.
            this.value.openWithdraw(arg0);
        }
    }

    public static class HelpClickListener implements View.OnClickListener{
        private WalletPresenter value;
        public HelpClickListener withPresenter(WalletPresenter value) {
            this.value = value;
            return this.value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // The help text is wired to recharge, not to a help method.
            this.value.recharge(arg0);
        }
    }

}
