package me.oblato.ryze.data;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.HashSet;
import java.util.List;

import me.oblato.ryze.data.event.OrderEvent;
import me.oblato.ryze.data.model.Order;
import me.oblato.ryze.data.model.OrderDetail;
import me.oblato.ryze.data.model.PayResult;
import me.oblato.ryze.data.remote.ApiService;
import me.oblato.ryze.data.remote.MainScheduler;
import me.oblato.ryze.data.status.OrderAction;
import me.oblato.ryze.data.status.OrderStatus;

import org.greenrobot.eventbus.EventBus;

/**
 * Service orders, seen by the customer (client) or the master (business), and their payment.
 */
public class OrderRepository {
    private final ApiService api;

    public OrderRepository(ApiService api) {
        this.api = api;
    }

    /** creates an order of a service; time in epoch seconds */
    public Observable<OrderDetail> getOrderInfo(int serviceId, long time, int count, String note) {
        return api.createOrder(serviceId, time, count, note).compose(MainScheduler.get());
    }

    /** the customer's orders */
    public Observable<List<Order>> loadOrders(int page) {
        return api.getClientOrders(page).compose(MainScheduler.get());
    }

    /** the master's orders; status -1 for all */
    public Observable<List<Order>> loadOrderPage(int page, int status) {
        return api.getBusinessOrders(page, status).compose(MainScheduler.get());
    }

    /** the buyer's view of an order */
    public Observable<Order> getOrderById(int orderId) {
        return api.getClientOrder(orderId).compose(MainScheduler.get());
    }

    /** the master's view of an order */
    public Observable<Order> getOrderByNo(int orderId) {
        return api.getBusinessOrder(orderId).compose(MainScheduler.get());
    }

    /** takes an action on an order, then posts an {@link OrderEvent} with the order's new status */
    public Completable operate(int orderId, OrderAction action, String reason) {
        Observable<OrderStatus> status = action == OrderAction.Delete ? Observable.just(OrderStatus.NULL)
                : (action.getCode() >= 100 ? getOrderByNo(orderId) : getOrderById(orderId))
                .map(order -> OrderStatus.fromCode(order.getStatus()));
        return request(orderId, action, reason)
                .andThen(status)
                .doOnNext(newStatus -> EventBus.getDefault().post(new OrderEvent(orderId, newStatus)))
                .ignoreElements()
                .compose(MainScheduler.get());
    }

    private Completable request(int orderId, OrderAction action, String reason) {
        switch (action) {
            case Cancel:
                return api.cancelOrder(orderId);
            case Delete:
                return api.setOrderVisible(orderId);
            case Finish:
                return api.finishOrder(orderId);
            case Accept:
            case Refuse:
                return api.respondOrder(orderId, action == OrderAction.Accept, reason);
            case RefundRequest:
                return api.requestRefund(orderId, reason);
            case RefundAccept:
            case RefundDeny:
                return api.handleRefund(orderId, action == OrderAction.RefundAccept, reason);
            case Appeal:
                return api.appealOrder(orderId, reason);
            default:
                return Completable.error(new IllegalArgumentException(action.getLabel()));
        }
    }

    /** score out of 10 */
    public Completable comment(int orderId, int score, String content, HashSet<String> labels, boolean hide) {
        return api.evaluateOrder(orderId, score, content, String.join(",", labels), hide).compose(MainScheduler.get());
    }

    /** pays from the wallet; type 0 a service order, 1 a quick test */
    public Completable loadOrderCharges(int orderId, int type) {
        return api.payByWallet(orderId, type).compose(MainScheduler.get());
    }

    /** the Alipay order string for an order */
    public Observable<PayResult> getEvaluations(int orderId, int type) {
        return api.payByAliPay(orderId, false, type).compose(MainScheduler.get());
    }

    /** the WeChat pay request for an order */
    public Observable<PayResult> getOrderCharges(int orderId, int type) {
        return api.payByWeChat(orderId, false, true, type).compose(MainScheduler.get());
    }
}
