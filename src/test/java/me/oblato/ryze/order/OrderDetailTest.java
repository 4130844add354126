/*
 * Opens the order detail screen by route, as the master or as the buyer, and checks the status
 * text, the move buttons it offers and what the server stores after a move. The tests cover
 * accepting, cancelling with a refund, the buttons each side sees once the order is in service,
 * and deleting an evaluated order, which closes the page.
 */
package me.oblato.ryze.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jude.router.Router;

import me.oblato.ryze.data.status.OrderAction;
import me.oblato.ryze.presentation.order.OrderDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class OrderDetailTest extends OrderSupport {

    /**
     * The buyer places an order and pays through loadOrderCharges, so it starts at the status the
     * master can accept.
     */
    private int paidOrder() throws Exception {
        login("13800000001");
        int id = placeOrder();
        done(orders().loadOrderCharges(id, 0));
        return id;
    }

    /**
     * client true opens the buyer's side of the page, false the master's side.
     */
    private OrderDetailActivity detail(int id, boolean client) throws Exception {
        Router.from(app).openOrderDetail(id, client);
        return open(OrderDetailActivity.class);
    }

    @Test
    public void masterAcceptsAPaidOrder() throws Exception {
        int id = paidOrder();
        login("13800000002");
        OrderDetailActivity screen = detail(id, false);
        await(screen, "待接单");
        await(screen, "拒单");
        await(screen, "接单").performClick();
        await(screen, "待服务");
        // Accepting stores status 2, which the page shows as 待服务.
        assertEquals(2, row("orders", id).get("status").getAsInt());
    }

    @Test
    public void buyerCancelsAfterConfirmingAndIsRefunded() throws Exception {
        OrderDetailActivity screen = detail(paidOrder(), true);
        await(screen, "取消订单").performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        await(screen, "已取消");
        await(screen, "删除");
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        // 500 is the 460 left after paying ￥40, plus the refund.
        assertEquals(500f, row("users", 1).get("money").getAsFloat(), 0.01f);
    }

    @Test
    public void eachSideSeesOnlyTheMovesItsStatusAllows() throws Exception {
        int id = paidOrder();
        login("13800000002");
        done(orders().operate(id, OrderAction.Accept, null));
        OrderDetailActivity master = detail(id, false);
        await(master, "待服务");
        // At this status the master's side has no move buttons at all.
        assertEquals(0, master.getPresenter().getBinding().llOperations.getChildCount());

        login("13800000001");
        OrderDetailActivity buyer = detail(id, true);
        await(buyer, "完成");
        await(buyer, "退款");
        assertNull(find(buyer.getWindow().getDecorView(), "取消订单"));
    }

    @Test
    public void buyerDeletesAnEvaluatedOrderAndThePageCloses() throws Exception {
        login("13800000006");
        // Order 1 is already evaluated on the server for this account.
        OrderDetailActivity screen = detail(1, true);
        await(screen, "已评价");
        await(screen, "删除").performClick();
        await(screen::isFinishing);
        // Delete stores status 100 and finishes the activity.
        assertEquals(100, row("orders", 1).get("status").getAsInt());
    }
}
