/*
 * Immutable event that pairs a quick-test order id with its new AnswerStatus; both values are
 * fixed at construction and can only be read back.
 */
package me.oblato.ryze.data.event;

import me.oblato.ryze.data.status.AnswerStatus;

/**
 * A quick-test order moved to another status.
 */
public class ConsultStatusEvent {
    private final int orderId;
    private final AnswerStatus status;

    public ConsultStatusEvent(int orderId, AnswerStatus status) {
        this.orderId = orderId;
        this.status = status;
    }

    public int getOrderId() {
        return orderId;
    }

    public AnswerStatus getStatus() {
        return status;
    }
}
