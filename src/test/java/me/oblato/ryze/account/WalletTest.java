/*
 * Drives the wallet screen and the withdraw screen against the local server. openWallet signs in
 * and opens the wallet, and rows addresses the wallet's views by their binding order. user reads a
 * users row to check the balance the server holds. The tests cover recharges that create payments
 * left unpaid, the money history, withdrawing within the balance and an empty balance.
 */
package me.oblato.ryze.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.jude.router.Router;

import java.util.List;

import me.oblato.ryze.R;
import me.oblato.ryze.presentation.account.MoneyHistoryActivity;
import me.oblato.ryze.presentation.account.WalletActivity;
import me.oblato.ryze.presentation.account.WithdrawActivity;

import org.junit.Test;

public class WalletTest extends AccountSupport {

    private WalletActivity openWallet(String tel) throws Exception {
        signIn(tel);
        Router.from(host).openWallet();
        return opened(host, WalletActivity.class);
    }

    /** the wallet's views in binding order after the toolbar: balance, history, Alipay row, WeChat row, recharge */
    private static ViewGroup rows(WalletActivity wallet) {
        return (ViewGroup) wallet.findViewById(R.id.recycler).getParent();
    }

    private JsonObject user(int id) {
        // get() throws when no user has this id, which fails the test.
        return server.rows("users").stream().filter(u -> u.get("id").getAsInt() == id).findFirst().get();
    }

    @Test
    public void showsTheBalanceAndRechargesThroughAPaymentThatStaysUnpaid() throws Exception {
        WalletActivity wallet = openWallet("13800000001");
        awaitText(wallet, "500.00");
        // With no payment channel chosen, tapping recharge is refused with a toast.
        rows(wallet).getChildAt(5).performClick();
        awaitToast("不支持的交易类型");

        rows(wallet).getChildAt(3).performClick();
        assertTrue(((RadioButton) wallet.findViewById(R.id.rb_alipay)).isChecked());
        rows(wallet).getChildAt(5).performClick();
        // Each recharge adds one payments row; the test awaits it because the request completes
        // asynchronously.
        await(() -> server.rows("payments").size() == 1);
        JsonObject payment = server.rows("payments").get(0);
        // Channel 1 comes from the Alipay row and channel 2 from the WeChat row; paid stays false
        // because nothing completes the payment.
        assertEquals(1, payment.get("channel").getAsInt());
        assertFalse(payment.get("paid").getAsBoolean());

        rows(wallet).getChildAt(4).performClick();
        assertTrue(((RadioButton) wallet.findViewById(R.id.rb_wechat)).isChecked());
        rows(wallet).getChildAt(5).performClick();
        await(() -> server.rows("payments").size() == 2);
        assertEquals(2, server.rows("payments").get(1).get("channel").getAsInt());
        // Both payments are still unpaid, so the balance stays 500 on the server and 500.00 on the
        // screen.
        assertEquals(500f, user(1).get("money").getAsFloat(), 0.01);
        awaitText(wallet, "500.00");
    }

    @Test
    public void listsTheMoneyHistory() throws Exception {
        WalletActivity wallet = openWallet("13800000001");
        // Row 2 opens the history, where a 充值 entry appears.
        rows(wallet).getChildAt(2).performClick();
        MoneyHistoryActivity history = opened(wallet, MoneyHistoryActivity.class);
        awaitText(history, "充值");
    }

    @Test
    public void withdrawsWithinTheBalance() throws Exception {
        WalletActivity wallet = openWallet("13800000001");
        awaitText(wallet, "500.00");
        shadowOf(wallet).clickMenuItem(R.id.menu_withdraw);
        WithdrawActivity withdraw = opened(wallet, WithdrawActivity.class);
        List<EditText> inputs = views(withdraw, EditText.class);
        // An empty amount is refused with a toast.
        click(withdraw, "提现");
        awaitToast("请输入提现金额");

        EditText amount = withdraw.findViewById(R.id.et_money);
        amount.setText("600");
        // The amount field caps the input at the balance, so 600 becomes 500.
        assertEquals("capped at the balance", "500", amount.getText().toString());
        click(withdraw, "提现");
        // A valid amount without an account is still refused.
        awaitToast("请输入提现账户");

        amount.setText("100");
        inputs.get(0).setText("alipay@example");
        inputs.get(1).setText("小明");
        click(withdraw, "提现");
        // After the withdraw screen finishes, the server balance is 500 − 100 = 400.
        await(withdraw::isFinishing);
        assertEquals(400f, user(1).get("money").getAsFloat(), 0.01);
        // Returning to the wallet lets it show the new balance, 400.00.
        finishTo(wallet, withdraw);
        awaitText(wallet, "400.00");
    }

    @Test
    public void anEmptyWalletHasNothingToWithdraw() throws Exception {
        WalletActivity wallet = openWallet("13900000088");
        awaitText(wallet, "0.00");
        shadowOf(wallet).clickMenuItem(R.id.menu_withdraw);
        // At a 0.00 balance the withdraw menu item answers with a toast.
        awaitToast("当前无可提现金额");
    }
}
