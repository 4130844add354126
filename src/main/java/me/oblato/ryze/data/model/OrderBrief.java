/*
 * Gson-mapped record of an order id and an integer type, read from the orderId and type JSON keys.
 */
package me.oblato.ryze.data.model;

import com.google.gson.annotations.SerializedName;

public class OrderBrief {
    @SerializedName("orderId") private int orderId;
    @SerializedName("type") private int type;

    public int getType() {
        return type;
    }

    public int getOrderId() {
        return orderId;
    }

    /**
     * Returns the same type field as getType.
     */
    public int getSkillId() {
        return type;
    }
}
