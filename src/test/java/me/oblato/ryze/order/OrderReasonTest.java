/*
 * Builds a paid order, replays any moves it needs through the API, then opens the reason screen
 * from the detail page as the side whose move it is. It types a reason and submits, then checks
 * the status, the stored reason and any refund. The last test shows that a move no longer allowed
 * is refused with the server's message and the page stays.
 */
package me.oblato.ryze.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;

import com.jude.router.Router;

import me.oblato.ryze.data.status.OrderAction;
import me.oblato.ryze.presentation.order.OrderDetailActivity;
import me.oblato.ryze.presentation.order.OrderRefundActivity;
import me.oblato.ryze.presentation.order.OrderRefuseActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The moves that take a reason: refuse, refund request, refund denial, appeal. */
public class OrderReasonTest extends OrderSupport {

    /**
     * Each name must match an OrderAction constant; codes of 100 and up are played as the master,
     * lower ones as the buyer, and each move sends the same reason text.
     */
    private int order(String... moves) throws Exception {
        login("13800000001");
        int id = placeOrder();
        done(orders().loadOrderCharges(id, 0));
        for (String move : moves) {
            OrderAction action = OrderAction.valueOf(move);
            login(action.getCode() >= 100 ? "13800000002" : "13800000001");
            done(orders().operate(id, action, "理由"));
        }
        return id;
    }

    /** from the detail, as the side whose move it is, to the reason screen */
    private <A extends Activity> A reasonScreen(int id, boolean client, String action, Class<A> screen) throws Exception {
        // The same account split as in order: buyer for the client side, master for the other.
        login(client ? "13800000001" : "13800000002");
        Router.from(app).openOrderDetail(id, client);
        // Taps the move's button on the detail page, then takes the screen that tap started.
        await(open(OrderDetailActivity.class), action).performClick();
        return open(screen);
    }

    private static void submit(Activity screen, String reason) {
        // The first shown EditText and Button in layout order are the reason field and the submit
        // button.
        first(screen.getWindow().getDecorView(), EditText.class).setText(reason);
        first(screen.getWindow().getDecorView(), Button.class).performClick();
    }

    @Test
    public void masterRefusesWithAReasonAndTheBuyerIsRefunded() throws Exception {
        int id = order();
        OrderRefuseActivity screen = reasonScreen(id, false, "拒单", OrderRefuseActivity.class);
        submit(screen, "时间排不开");
        await(screen::isFinishing);
        assertEquals("拒单已提交", ShadowToast.getTextOfLatestToast());
        // Refusing stores status 8 with the typed reason.
        assertEquals(8, row("orders", id).get("status").getAsInt());
        assertEquals("时间排不开", row("orders", id).get("reason").getAsString());
        // Back at 500, the balance from before the ￥40 payment.
        assertEquals(500f, row("users", 1).get("money").getAsFloat(), 0.01f);
    }

    @Test
    public void buyerAsksForARefund() throws Exception {
        int id = order("Accept");
        OrderRefuseActivity screen = reasonScreen(id, true, "退款", OrderRefuseActivity.class);
        submit(screen, "不需要了");
        await(screen::isFinishing);
        // A refund request stores status 5.
        assertEquals(5, row("orders", id).get("status").getAsInt());
    }

    @Test
    public void masterDeniesTheRefund() throws Exception {
        int id = order("Accept", "RefundRequest");
        OrderRefundActivity screen = reasonScreen(id, false, "拒绝退款", OrderRefundActivity.class);
        submit(screen, "已经服务过了");
        await(screen::isFinishing);
        // Denying stores status 6 and keeps the master's reason.
        assertEquals(6, row("orders", id).get("status").getAsInt());
        assertEquals("已经服务过了", row("orders", id).get("reason").getAsString());
    }

    @Test
    public void buyerAppealsADeniedRefund() throws Exception {
        int id = order("Accept", "RefundRequest", "RefundDeny");
        OrderRefundActivity screen = reasonScreen(id, true, "申诉", OrderRefundActivity.class);
        submit(screen, "并未服务");
        await(screen::isFinishing);
        // An appeal stores status 7.
        assertEquals(7, row("orders", id).get("status").getAsInt());
    }

    @Test
    public void aMoveTheStatusNoLongerAllowsIsRefusedAndThePageStays() throws Exception {
        int id = order();
        OrderRefuseActivity screen = reasonScreen(id, false, "拒单", OrderRefuseActivity.class);
        // The screen was opened while refusing was still allowed; the buyer cancels before the
        // master submits.
        login("13800000001");
        done(orders().operate(id, OrderAction.Cancel, null));
        login("13800000002");
        submit(screen, "时间排不开");
        await(() -> "订单状态不允许该操作".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        // 8 is what the buyer's cancel left, the same code a refusal stores, so the refusal itself
        // is shown by the toast and by the page staying open.
        assertEquals(8, row("orders", id).get("status").getAsInt());
    }
}
