/*
 * Takes an order to finished through the API, opens the main screen so the skills are cached on
 * the device, and evaluates from the detail page. The test taps two labels, writes a comment and
 * submits, then checks the toast, the order status and the stored comment.
 */
package me.oblato.ryze.order;

import static org.junit.Assert.assertEquals;

import android.widget.Button;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.jude.router.Router;

import me.oblato.ryze.data.db.SkillDbHelper;
import me.oblato.ryze.data.status.OrderAction;
import me.oblato.ryze.presentation.main.MainActivity;
import me.oblato.ryze.presentation.order.OrderDetailActivity;
import me.oblato.ryze.presentation.order.OrderEvaluateActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class OrderEvaluateTest extends OrderSupport {

    @Test
    public void buyerScoresAFinishedOrderWithLabelsFromTheSkillsEvaluations() throws Exception {
        login("13800000001");
        int id = placeOrder();
        done(orders().loadOrderCharges(id, 0));
        login("13800000002");
        done(orders().operate(id, OrderAction.Accept, null));
        login("13800000001");
        done(orders().operate(id, OrderAction.Finish, null));
        // the main screen keeps the skills (and their evaluation labels) on the device
        Robolectric.buildActivity(MainActivity.class).setup();
        // Evaluation labels come from that cache, so the evaluate screen is opened only once it
        // holds skills.
        await(() -> new SkillDbHelper(app).hasSkills());

        Router.from(app).openOrderDetail(id, true);
        await(open(OrderDetailActivity.class), "评价").performClick();
        OrderEvaluateActivity screen = open(OrderEvaluateActivity.class);
        tap(await(screen, "专业"));
        tap(await(screen, "准确"));
        first(screen.getWindow().getDecorView(), EditText.class).setText("分析到位");
        first(screen.getWindow().getDecorView(), Button.class).performClick();

        await(screen::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // Evaluating stores status 4.
        assertEquals(4, row("orders", id).get("status").getAsInt());
        JsonObject comment = server.rows("comments").get(server.rows("comments").size() - 1);
        assertEquals("分析到位", comment.get("content").getAsString());
        // The test never sets a score, so 10 is what the screen sends unchanged.
        assertEquals(10, comment.get("score").getAsInt());
        // The two labels tapped above.
        assertEquals(2, comment.getAsJsonArray("tags").size());
    }
}
