package me.oblato.ryze.order;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;

import com.jude.router.Router;

import me.oblato.ryze.R;
import me.oblato.ryze.presentation.main.MainActivity;
import me.oblato.ryze.presentation.quick_test.QuickOrderAnswerActivity;
import me.oblato.ryze.presentation.quick_test.QuickOrderDetailActivity;
import me.oblato.ryze.presentation.quick_test.QuickOrderListActivity;
import me.oblato.ryze.presentation.quick_test.QuickOrderMessageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Customers' quick tests and their answers; masters' answer hall. */
public class QuickAnswerTest extends OrderSupport {

    @Test
    public void customerListsTheirQuickTests() throws Exception {
        login("13800000006");
        Router.from(app).openQuickOrderList();
        await(open(QuickOrderListActivity.class), "他还爱我吗");
    }

    @Test
    public void messageListLoadsTheCustomersQuickTests() throws Exception {
        login("13800000006");
        QuickOrderMessageActivity screen = Robolectric.buildActivity(QuickOrderMessageActivity.class,
                new Intent(app, QuickOrderMessageActivity.class)).setup().get();
        // its rows bind no text
        await(() -> first(screen.getWindow().getDecorView(), RecyclerView.class) != null
                && first(screen.getWindow().getDecorView(), RecyclerView.class).getAdapter().getItemCount() == 1);
    }

    @Test
    public void customerReadsTheMastersAnswer() throws Exception {
        login("13800000006");
        Router.from(app).openQuickOrderDetail(true, 2);
        await(open(QuickOrderDetailActivity.class), "从你选的数字看，这段感情需要多沟通，两人仍有缘分，近一个月宜主动表达。");
    }

    @Test
    public void masterTakesAQuestionFromTheAnswerHall() throws Exception {
        login("13800000002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_quick);
        await(main, "最近总是失眠");
        await(main, "去解答").performClick();
        QuickOrderAnswerActivity answer = open(QuickOrderAnswerActivity.class);
        answer.getPresenter().onSubmitClick(null);
        tap(inDialog("确认接单"));
        await(() -> row("consults", 1).get("suid").getAsInt() == 2);
    }
}
