/*
 * Places an order, opens its detail as the buyer, goes to the pay screen showing ￥40 and pays from
 * the wallet. An account with enough balance gets a paid order and a debit; an account without
 * enough sees the server's refusal and the order is left unpaid.
 */
package me.oblato.ryze.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jude.router.Router;

import me.oblato.ryze.presentation.order.OrderDetailActivity;
import me.oblato.ryze.presentation.order.OrderPayActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class OrderPayTest extends OrderSupport {

    private OrderPayActivity payFromDetail(String buyer) throws Exception {
        login(buyer);
        int id = placeOrder();
        Router.from(app).openOrderDetail(id, true);
        OrderDetailActivity detail = open(OrderDetailActivity.class);
        await(detail, "支付").performClick();
        OrderPayActivity pay = open(OrderPayActivity.class);
        // ￥40 is the price of the order placeOrder creates.
        await(pay, "￥40");
        return pay;
    }

    @Test
    public void walletPaysTheOrderAndDebitsTheBalance() throws Exception {
        OrderPayActivity pay = payFromDetail("13800000001");
        find(pay.getWindow().getDecorView(), "立即支付").performClick();
        await(pay::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // The new order is row 2 here; paying stores status 1.
        assertEquals(1, row("orders", 2).get("status").getAsInt());
        // 500 less the ￥40 order leaves 460.
        assertEquals(460f, row("users", 1).get("money").getAsFloat(), 0.01f);
    }

    @Test
    public void shortBalanceIsRefusedAndTheOrderStaysUnpaid() throws Exception {
        OrderPayActivity pay = payFromDetail("13800000005");
        find(pay.getWindow().getDecorView(), "立即支付").performClick();
        // the app shows the server's words, not the refusal's status line
        await(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!pay.isFinishing());
        // The order stays at status 0 after the refusal.
        assertEquals(0, row("orders", 2).get("status").getAsInt());
    }
}
