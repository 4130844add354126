/*
 * Gson model of a quick-test question that waits in the hall for a master. It can also be built
 * from an OrderInfo or from an id alone. equals and hashCode compare only id, so an item made with
 * just an id matches the full item in a list or set.
 */
package me.oblato.ryze.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 闪测大厅里等待大师接单的提问
 */
public class ApplyResult {
    @SerializedName("id")
    private int id;
    @SerializedName("time")
    private long time;
    @SerializedName("name")
    private String name;
    @SerializedName("icon")
    private String icon;
    @SerializedName("intro")
    private String intro;
    @SerializedName("note")
    private String note;
    @SerializedName("price")
    private float price;
    @SerializedName("data")
    private Order2 orderData;

    public ApplyResult() {
    }

    /**
     * Sets only id and leaves the other fields at their defaults, which is enough to find or
     * remove a matching item through equals.
     */
    public ApplyResult(int id) {
        this.id = id;
    }

    /**
     * Copies every field from info except intro, which stays null.
     */
    public ApplyResult(OrderInfo info) {
        id = info.getId();
        time = info.getTime();
        name = info.getName();
        icon = info.getIcon();
        note = info.getNote();
        price = info.getPrice();
        orderData = info.getOrderData();
    }

    public int getId() {
        return id;
    }

    /**
     * Returns the same id as getId. The getter pairs below read time, name, icon, note and price
     * the same way.
     */
    public int getOrderId() {
        return id;
    }

    public long getCreateTime() {
        return time;
    }

    public long getApplyTime() {
        return time;
    }

    public String getName() {
        return name;
    }

    public String getBrand() {
        return name;
    }

    public String getImageUrl() {
        return icon;
    }

    public String getProductImage() {
        return icon;
    }

    public String getDetail() {
        return intro;
    }

    public String getDescription() {
        return note;
    }

    public String getQrUrl() {
        return note;
    }

    public float getPrice() {
        return price;
    }

    public float getRetailPrice() {
        return price;
    }

    public Order2 getOrderData() {
        return orderData;
    }

    /** one question is one order id: the hall removes a taken question by it */
    @Override
    public boolean equals(Object o) {
        return o instanceof ApplyResult && ((ApplyResult) o).id == id;
    }

    @Override
    public int hashCode() {
        // The hash is the id itself, which agrees with equals because both look only at id.
        return id;
    }
}
