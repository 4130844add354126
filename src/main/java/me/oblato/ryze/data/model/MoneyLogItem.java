/*
 * Gson model of one fund-flow entry: a title, a float amount, a type code and a time value, each
 * parsed from the same-named JSON key and only read afterwards.
 */
package me.oblato.ryze.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 资金流水, type 为 FundFlowType 的 code
 */
public class MoneyLogItem {
    @SerializedName("title")
    private String title;
    @SerializedName("amount")
    private float amount;
    @SerializedName("type")
    private int type;
    @SerializedName("time")
    private long time;

    public String getTitle() {
        return title;
    }

    public float getAmount() {
        return amount;
    }

    public int getType() {
        return type;
    }

    public long getTime() {
        return time;
    }
}
