/*
 * Opens the order list and the order hub by route as two accounts and checks the rows each shows.
 * Tapping a buyer's row opens that order's detail on the buyer's side.
 */
package me.oblato.ryze.order;

import android.support.design.widget.TabLayout;

import com.jude.router.Router;

import me.oblato.ryze.presentation.order.OrderActivity;
import me.oblato.ryze.presentation.order.OrderDetailActivity;
import me.oblato.ryze.presentation.order.OrderListActivity;

import org.junit.Test;

public class OrderListTest extends OrderSupport {

    @Test
    public void buyerHistoryListsBoughtOrdersAndOpensTheBuyersDetail() throws Exception {
        login("13800000006");
        Router.from(app).openOrderList(233);
        OrderListActivity screen = open(OrderListActivity.class);
        await(screen, "已评价");
        // The row's title text takes the tap and passes it to the row.
        tap(await(screen, "婚恋情感"));
        // the buyer's side of the order: its own move, deleting it
        await(open(OrderDetailActivity.class), "删除");
    }

    @Test
    public void mastersHubShowsTakenOrdersThenAnsweredQuickTests() throws Exception {
        login("13800000002");
        Router.from(app).openOrder();
        OrderActivity screen = open(OrderActivity.class);
        await(screen, "婚恋情感");
        TabLayout tabs = screen.getPresenter().getBinding().tabLayout;
        // The second tab switches from taken orders to answered quick tests.
        tabs.getTabAt(1).select();
        await(screen, "他还爱我吗");
    }
}
