/*
 * Drives the order-create screen, opened by route for the master user 2, and checks the prices it
 * shows and the order row the server stores. The first test covers the first-order 80% price, the
 * count step, the confirm dialog and the hand-off to the pay screen. The second checks that
 * picking a full-price skill after a discounted one clears the earlier discount.
 */
package me.oblato.ryze.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.google.gson.JsonObject;
import com.jude.router.Router;

import me.oblato.ryze.R;
import me.oblato.ryze.data.model.UserDetail;
import me.oblato.ryze.presentation.order.OrderCreateActivity;
import me.oblato.ryze.presentation.order.OrderCreatePresenter;
import me.oblato.ryze.presentation.order.OrderPayActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class OrderCreateTest extends OrderSupport {

    private OrderCreateActivity openForMaster() throws Exception {
        login("13800000001");
        UserDetail master = value(accounts().loadUserDetail(2));
        Router.from(app).openOrderCreate(master, null);
        return open(OrderCreateActivity.class);
    }

    @Test
    public void firstOrderIsPricedAtEightyPercentAndGoesOnToPay() throws Exception {
        // ￥33 at 80% is 26.4: the screen rounds up, and the server charges what it shows
        server.rows("services").stream().filter(s -> s.get("id").getAsInt() == 1).findFirst().get().addProperty("price", 33);
        OrderCreateActivity screen = openForMaster();
        OrderCreatePresenter presenter = screen.getPresenter();
        // At count 1 the screen shows ￥27.
        await(screen, "￥27");
        presenter.onPlusClick(null);
        // At count 2, 2 × 33 × 0.8 = 52.8, shown as ￥53.
        await(screen, "￥53");

        presenter.onSubmitClick(null);
        // The first submit opens a confirm dialog; its ok view goes on.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        // Waits until that bound text view has text before setting the remark and submitting
        // again.
        await(() -> presenter.getBinding().mboundView6.getText().toString().length() > 0);
        presenter.remark.set("想问感情");
        presenter.onSubmitClick(null);

        // the pay screen shows what the server charges, not the skill's own price
        await(open(OrderPayActivity.class), "￥53");
        // The last row is the order this submit created.
        JsonObject order = server.rows("orders").get(server.rows("orders").size() - 1);
        assertEquals(2, order.get("count").getAsInt());
        assertEquals(53, order.get("totalPrice").getAsInt());
        assertEquals("想问感情", order.get("remark").getAsString());
    }

    @Test
    public void aSkillAtFullPriceDropsTheDiscountOfTheSkillPickedBefore() throws Exception {
        // 13800000006 has a finished order, so the skills' own discounts apply
        login("13800000006");
        Router.from(app).openOrderCreate(value(accounts().loadUserDetail(2)), null);
        OrderCreateActivity screen = open(OrderCreateActivity.class);
        OrderCreatePresenter presenter = screen.getPresenter();
        // Opens the skill picker dialog; inDialog waits until it shows the named entry.
        presenter.onSkillClick(null);
        tap(inDialog("命运详批"));
        // ￥108 with a ￥12 saving: 120 less 10%, shown under the 限时九折 label.
        await(screen, "￥108");
        await(screen, "限时九折");
        presenter.onSkillClick(null);
        tap(inDialog("婚恋情感"));
        await(screen, "￥50");
        // After the switch to the ￥50 skill, neither the discount label nor the saving line is
        // shown.
        assertNull(find(screen.getWindow().getDecorView(), "限时九折"));
        assertNull(find(screen.getWindow().getDecorView(), "-￥12"));
    }
}
