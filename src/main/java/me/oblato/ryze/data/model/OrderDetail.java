/*
 * Gson model of a place-order response, carrying only the new order's id.
 */
package me.oblato.ryze.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 下单结果
 */
public class OrderDetail {
    @SerializedName("orderId")
    private int orderId;

    public int getOrderId() {
        return orderId;
    }
}
