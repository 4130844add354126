/*
 * Immutable pairing of an order id and its new OrderStatus; OrderRepository.operate posts one
 * after each action, with OrderStatus.NULL when the action was Delete.
 */
package me.oblato.ryze.data.event;

import me.oblato.ryze.data.status.OrderStatus;

/**
 * An order moved to another status.
 */
public class OrderEvent {
    private final int orderId;
    private final OrderStatus status;

    public OrderEvent(int orderId, OrderStatus status) {
        this.orderId = orderId;
        this.status = status;
    }

    public int getOrderId() {
        return orderId;
    }

    public OrderStatus getStatus() {
        return status;
    }
}
