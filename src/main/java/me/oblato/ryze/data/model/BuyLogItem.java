/*
 * Gson model of one purchase record: who bought, how many of which skill, and when. It has no
 * setters, so its fields stay as parsed.
 */
package me.oblato.ryze.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 购买记录
 */
public class BuyLogItem {
    @SerializedName("buyerName")
    private String buyerName;
    @SerializedName("createTime")
    private long createTime;
    /**
     * The number of units bought in this one purchase.
     */
    @SerializedName("quantity")
    private int quantity;
    @SerializedName("skillName")
    private String skillName;

    public String getBuyerName() {
        return buyerName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getSkillName() {
        return skillName;
    }
}
