/*
 * Drives an order through OrderRepository against the StubServer and records the OrderStatus of
 * every OrderEvent posted on the default EventBus. One test pays as the buyer account, accepts as
 * the master account, then finishes and comments as the buyer. The other test cancels and then
 * deletes. Each test checks the server's status and the exact sequence of events, so the
 * subscriber is registered before any action and unregistered afterwards.
 */
package me.oblato.ryze.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import me.oblato.ryze.data.event.OrderEvent;
import me.oblato.ryze.data.module.OrderModule;
import me.oblato.ryze.data.status.OrderAction;
import me.oblato.ryze.data.status.OrderStatus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class OrderRepositoryTest extends LocalServerTest {
    /**
     * Filled by onOrderEvent in posting order; a fresh list per test, since JUnit makes a new
     * instance for each test.
     */
    private final List<OrderStatus> events = new ArrayList<>();
    private OrderRepository orders;

    @Subscribe
    public void onOrderEvent(OrderEvent event) {
        events.add(event.getStatus());
    }

    @Before
    public void setUp() {
        // Runs after LocalServerTest.startServer, so app, api, context and gson are already set.
        orders = OrderModule.create(app, api, context, gson).get();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private int order() {
        // Seconds since the epoch plus 3600, that is one hour from now.
        long time = System.currentTimeMillis() / 1000 + 3600;
        return orders.getOrderInfo(1, time, 1, "想问事业").blockingFirst().getOrderId();
    }

    @Test
    public void buyerPaysMasterServesBuyerComments() {
        signIn("13800000001");
        int id = order();
        assertNotNull(orders.getEvaluations(id, 0).blockingFirst().getOrderInfo());
        assertNotNull(orders.getOrderCharges(id, 0).blockingFirst().getPrepayId());
        orders.loadOrderCharges(id, 0).blockingAwait();
        assertEquals(OrderStatus.WaitAccept.getCode(), orders.getOrderById(id).blockingFirst().getStatus());
        // The new order must be first in the buyer's list.
        assertEquals(id, orders.loadOrders(0).blockingFirst().get(0).getId());

        signIn("13800000002");
        // Switching to the master account; the same order must head the master's page.
        assertEquals(id, orders.loadOrderPage(0, -1).blockingFirst().get(0).getId());
        orders.operate(id, OrderAction.Accept, null).blockingAwait();

        signIn("13800000001");
        orders.operate(id, OrderAction.Finish, null).blockingAwait();
        orders.comment(id, 10, "很准", new HashSet<>(Collections.singletonList("专业")), false).blockingAwait();
        assertEquals(OrderStatus.Commented.getCode(), orders.getOrderById(id).blockingFirst().getStatus());
        // Only accept and finish post events here: paying, loading charges and commenting add
        // nothing, so the list holds exactly these two.
        assertEquals(Arrays.asList(OrderStatus.WaitServe, OrderStatus.Finish), events);
    }

    @Test
    public void buyerCancelsThenDeletes() {
        signIn("13800000001");
        int id = order();
        orders.operate(id, OrderAction.Cancel, null).blockingAwait();
        orders.operate(id, OrderAction.Delete, null).blockingAwait();
        // Delete posts OrderStatus.NULL, after Canceled for the cancel.
        assertEquals(Arrays.asList(OrderStatus.Canceled, OrderStatus.NULL), events);
    }
}
