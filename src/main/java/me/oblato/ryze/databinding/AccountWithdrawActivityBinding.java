/*
 * Binds the withdraw screen layout to a WithdrawPresenter, with two-way binding on the account and
 * code edit fields. Changes to three observable presenter fields and to the presenter itself set
 * separate bits in dirtyFlags. executeBindings updates only the views whose masks match. Text
 * typed into the two edits flows back through inverse listeners, which set the presenter's fields;
 * those fields then notify and trigger a rebind. The submit button forwards to the presenter
 * through a reused click-listener holder.
 */
package me.oblato.ryze.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.oblato.ryze.R;
import me.oblato.ryze.presentation.account.WithdrawPresenter;

public class AccountWithdrawActivityBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sparseIncludes = new SparseIntArray();

    static {
        // Only the money edit is mapped by id; it has no binding expression, so it is exposed as
        // amountEdit and is never written by this class.
        sparseIncludes.put(R.id.et_money, 5);
    }

    /**
     * The bits are: 1 for account, 2 for balance, 4 for accountName, 8 for a new presenter and 16
     * for invalidateAll. The starting -1 is overwritten with 16 by the constructor.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout container;
    public final EditText amountEdit;
    private final TextView balanceText;
    private final EditText accountEdit;
    private final EditText codeEdit;
    private final Button submitButton;
    private WithdrawPresenter presenter;
    /**
     * Runs on each text change of accountEdit once the watcher is installed. It copies the edit's
     * text into presenter.account, and does nothing when the presenter or that field is null.
     */
    private android.databinding.InverseBindingListener accountListener = new android.databinding.InverseBindingListener(){

        @Override
        public void onChange(){

            String accountEditJavaLangStringESToString = TextViewBindingAdapter.getTextString(accountEdit);
            // presenter.account
            android.databinding.ObservableField<String> presenterAccount = null;
            // presenter
            WithdrawPresenter presenter = AccountWithdrawActivityBinding.this.presenter;
            // presenter != null
            boolean presenterJavaLangObjectNull = false;



            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {


                // presenter.account != null
                boolean presenterAccountJavaLangObjectNull = false;

                // presenter.account
                presenterAccount = presenter.account;

                presenterAccountJavaLangObjectNull = (presenterAccount) != (null);
                if (presenterAccountJavaLangObjectNull) {


                    // presenter.account.set(accountEditJavaLangStringESToString)
                    presenterAccount.set(accountEditJavaLangStringESToString);
                }
            }
        }
    };
    /**
     * Despite its name, this listener writes codeEdit's text into presenter.accountName, the same
     * field that executeBindings reads into codeEdit.
     */
    private android.databinding.InverseBindingListener codeListener = new android.databinding.InverseBindingListener(){

        @Override
        public void onChange(){

            String codeEditJavaLangStringESToString = TextViewBindingAdapter.getTextString(codeEdit);
            // presenter.code
            android.databinding.ObservableField<String> presenterCode = null;
            // presenter
            WithdrawPresenter presenter = AccountWithdrawActivityBinding.this.presenter;
            // presenter != null
            boolean presenterJavaLangObjectNull = false;



            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {


                // presenter.code != null
                boolean presenterCodeJavaLangObjectNull = false;

                // presenter.code
                presenterCode = presenter.accountName;

                presenterCodeJavaLangObjectNull = (presenterCode) != (null);
                if (presenterCodeJavaLangObjectNull) {


                    // presenter.code.set(codeEditJavaLangStringESToString)
                    presenterCode.set(codeEditJavaLangStringESToString);
                }
            }
        }
    };
    private AccountWithdrawActivityBinding.WithdrawClickListener submitClickListener;

    public AccountWithdrawActivityBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of observable slots: 0 is account, 1 is balance and 2 is
        // accountName, matching the onFieldChange cases.
        super(bindingComponent, root, 3);
        Object[] bindings = mapBindings(bindingComponent, root, 6, includes, sparseIncludes);
        this.amountEdit = (EditText) bindings[5];
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.balanceText = (TextView) bindings[1];
        this.balanceText.setTag(null);
        this.accountEdit = (EditText) bindings[2];
        this.accountEdit.setTag(null);
        this.codeEdit = (EditText) bindings[3];
        this.codeEdit.setTag(null);
        this.submitButton = (Button) bindings[4];
        this.submitButton.setTag(null);
        setRootTag(root);
        // Setting bit 16 makes the first pass install the text watchers, which only happens under
        // that bit.
        invalidateAll();
    }

    public static AccountWithdrawActivityBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/account_withdraw_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AccountWithdrawActivityBinding(bindingComponent, view);
    }

    public static AccountWithdrawActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static AccountWithdrawActivityBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.account_withdraw_activity, null, false), bindingComponent);
    }

    public static AccountWithdrawActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static AccountWithdrawActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, android.databinding.DataBindingComponent bindingComponent) {
        return (AccountWithdrawActivityBinding)DataBindingUtil.inflate(inflater, R.layout.account_withdraw_activity,
                parent, attachToParent, bindingComponent);
    }

    /**
     * Bit 8 is part of every per-view mask (25, 26, 28 and 24), so a new presenter refreshes all
     * bound views and the submit listener.
     */
    public void setPresenter(WithdrawPresenter Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            this.dirtyFlags |= 8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    /**
     * Each onChange method reacts only to fieldId 0, the change an ObservableField reports on set,
     * and returns true so the base class schedules a rebind.
     */
    private boolean onChangeAccount(android.databinding.ObservableField<String> Account, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeBalance(android.databinding.ObservableField<Float> Balance, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized (this) {
                    this.dirtyFlags |= 2L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeCode(android.databinding.ObservableField<String> Code, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized (this) {
                    this.dirtyFlags |= 4L;
                }
                return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 18:
                setPresenter((WithdrawPresenter) variable);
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
            this.dirtyFlags = 16L;
        }

        requestRebind();
    }

    /**
     * The slot number picks the handler and thus the bit: slot 0 sets 1, slot 1 sets 2 and slot 2
     * sets 4.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0 :
                return onChangeAccount((android.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeBalance((android.databinding.ObservableField<Float>) object, fieldId);
            case 2 :
                return onChangeCode((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are snapshotted and cleared under the lock, so text typed during this pass
        // sets new bits and gets its own pass.
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        WithdrawClickListener presenterOnWithdrawClick = null;
        WithdrawPresenter presenter = this.presenter;
        String balanceTextJavaLangStringBalanceTextResourcesGetStringCanWithdrawJavaLangObjectsFloat = null;
        String accountEditJavaLangStringESToString = null;
        String codeEditJavaLangStringESToString = null;
        android.databinding.ObservableField<String> presenterCode = null;
        android.databinding.ObservableField<Float> presenterBalance = null;
        Float presenterBalanceGet = null;
        android.databinding.ObservableField<String> presenterAccount = null;
        if ((dirtyFlags & 31L) != 0L) {

                // 25 is 16 + 8 + 1. For example, after typing in accountEdit the flags are 1,
                // which passes here, while 1 & 26 and 1 & 28 are 0, so the balance and code views
                // are left alone.
                if ((dirtyFlags & 25L) != 0L) {



                    if (presenter != null) {
                        // read presenter.account
                        presenterAccount = presenter.account;
                    }
                    // Re-registering slot 0 with the current account field, or null, drops the
                    // observer on a previous presenter's field.
                    updateRegistration(0, presenterAccount);


                    if(presenterAccount != null) {
                        // read presenter.account.get()
                        accountEditJavaLangStringESToString = presenterAccount.get();
                    }
                }
                if ((dirtyFlags & 26L) != 0L) {



                    if (presenter != null) {
                        // read presenter.balance
                        presenterBalance = presenter.balance;
                    }
                    updateRegistration(1, presenterBalance);


                    if(presenterBalance != null) {
                        // read presenter.balance.get()
                        presenterBalanceGet = presenterBalance.get();
                    }
                    // The label comes from the can_withdraw resource filled with the current
                    // balance value, which is null if the presenter or field is absent.
                    balanceTextJavaLangStringBalanceTextResourcesGetStringCanWithdrawJavaLangObjectsFloat = String.format(this.balanceText.getResources().getString(R.string.can_withdraw), presenterBalanceGet);
                }
                // The listener is only rebuilt for a new presenter or a full invalidate; with no
                // presenter it stays null, and the button's listener is cleared below.
                if ((dirtyFlags & 24L) != 0L && presenter != null) {

                    if(this.submitClickListener == null) {
                        this.submitClickListener = new WithdrawClickListener();
                    }
                    presenterOnWithdrawClick = this.submitClickListener.withPresenter(presenter);
                }
                if ((dirtyFlags & 28L) != 0L) {

                    if (presenter != null) {
                        // read presenter.code
                        presenterCode = presenter.accountName;
                    }
                    updateRegistration(2, presenterCode);


                    if(presenterCode != null) {
                        // read presenter.code.get()
                        codeEditJavaLangStringESToString = presenterCode.get();
                    }
                }
        }
        if ((dirtyFlags & 26L) != 0L) {

            TextViewBindingAdapter.setText(this.balanceText, balanceTextJavaLangStringBalanceTextResourcesGetStringCanWithdrawJavaLangObjectsFloat);
        }
        if ((dirtyFlags & 25L) != 0L) {

            // TextViewBindingAdapter.setText returns early when the content is unchanged, so text
            // that came from the user and was echoed back through the presenter field does not
            // reset the cursor or loop.
            TextViewBindingAdapter.setText(this.accountEdit, accountEditJavaLangStringESToString);
        }
        // Watchers are installed only on a full invalidate, so they are attached once rather than
        // stacked on each rebind.
        if ((dirtyFlags & 16L) != 0L) {

            TextViewBindingAdapter.setTextWatcher(this.accountEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, accountListener);
            TextViewBindingAdapter.setTextWatcher(this.codeEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, codeListener);
        }
        if ((dirtyFlags & 28L) != 0L) {

            TextViewBindingAdapter.setText(this.codeEdit, codeEditJavaLangStringESToString);
        }
        if ((dirtyFlags & 24L) != 0L) {

            this.submitButton.setOnClickListener(presenterOnWithdrawClick);
        }
    }
    /**
     * withPresenter returns null for a null presenter, so onClick only runs with a non-null value
     * and calls submitWithdraw.
     */
    public static class WithdrawClickListener implements View.OnClickListener{
        private WithdrawPresenter value;
        public WithdrawClickListener withPresenter(WithdrawPresenter value) {
            this.value = value;
            return this.value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.submitWithdraw(arg0);
        }
    }

}
