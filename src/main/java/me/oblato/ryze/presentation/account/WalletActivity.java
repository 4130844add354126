/*
 * Adds a withdraw action to the wallet menu and opens the withdraw flow for it only while the
 * balance is above zero, refreshing the balance when that flow reports success.
 */
package me.oblato.ryze.presentation.account;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import com.jude.router.RouteCallback;

import me.oblato.ryze.R;
import me.oblato.ryze.base.activity.ToolbarActivity;
import me.oblato.ryze.util.ToastUtils;

public class WalletActivity extends ToolbarActivity<WalletPresenter> {

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_wallet, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_withdraw) {
            // A zero or negative balance shows a toast instead of opening anything.
            if (getPresenter().getBalance() > 0.0F) {
                com.jude.router.Router.from((Context) this).openWithdraw().subscribe(new RouteCallback<WithdrawView>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(WithdrawView result) {
                        // Only a WithdrawView that reports success triggers a refresh; otherwise
                        // nothing changes.
                        if (result.isSuccess()) {
                            getPresenter().refreshBalance();
                        }
                    }
                });
            } else {
                ToastUtils.showToast("当前无可提现金额");
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
