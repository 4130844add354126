/*
 * Collects a withdrawal amount and a destination account, caps the typed amount at the current
 * balance, and submits the request through the repository. When the submission completes it sets
 * withdrawn, which WithdrawBinder.saveState writes out under the "success" key.
 */
package me.oblato.ryze.presentation.account;

import android.databinding.ObservableField;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import me.oblato.ryze.base.RyzeApplication;
import me.oblato.ryze.base.presenter.FizzPresenter;
import me.oblato.ryze.data.AccountManager;
import me.oblato.ryze.data.remote.Schedulers;
import me.oblato.ryze.databinding.AccountWithdrawActivityBinding;
import me.oblato.ryze.util.ToastUtils;

public class WithdrawPresenter extends FizzPresenter<AccountWithdrawActivityBinding> {
    AccountManager repository;

    public ObservableField<Float> balance = new ObservableField<>();
    public ObservableField<String> account = new ObservableField<>();
    public ObservableField<String> accountName = new ObservableField<>();

    /**
     * Stays false until a submission completes.
     */
    boolean withdrawn;

    public void submitWithdraw(View view) {
        // An empty field counts as 0 and is rejected like a typed zero; non-empty text must parse
        // as an int.
        String amountText = getBinding().amountEdit.getText().toString().trim();
        int amount;
        if (TextUtils.isEmpty(amountText)) {
            amount = 0;
        } else {
            amount = Integer.parseInt(amountText);
        }

        if (amount == 0) {
            ToastUtils.showToast("请输入提现金额");
            return;
        }
        if (TextUtils.isEmpty(account.get()) || TextUtils.isEmpty(accountName.get())) {
            ToastUtils.showToast("请输入提现账户");
            return;
        }

        repository.submitAccountInfo(amount, 1, account.get(), accountName.get())
                .compose(observable())
                .compose(Schedulers.forSubmit())
                .subscribe(new io.reactivex.functions.Action() {
                    @Override
                    public void run() {
                        // Set before the calls below, so anything they read from this presenter
                        // already sees true.
                        withdrawn = true;
                        com.jude.router.Router.bind(WithdrawPresenter.this).bindToActivity(getContext());
                        getView().finishPage();
                    }
                }, error -> ToastUtils.showToast(RyzeApplication.messageOf(error)));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app.getAppComponent().visit(this);
        // Keeps balance in step with the repository account; the text watcher below compares
        // against it.
        repository.getAccountSubject().compose(observable()).subscribe(account -> {
            balance.set(account.getBalance());
        });

        getBinding().amountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Caps the typed amount at the integer part of the balance: with a balance of
                // 12.5, typing 20 becomes "12", while 12 stays because it is not above 12.5. The
                // replaced text runs this method again, but for a non-negative balance it is no
                // longer above it, so it doesn't loop.
                if (!TextUtils.isEmpty(s.toString().trim()) && Integer.parseInt(s.toString()) > balance.get().floatValue()) {
                    getBinding().amountEdit.setText("" + balance.get().intValue());
                }
            }
        });
    }
}
