/*
 * Service order that Gson fills from the server JSON and that travels between Android components
 * as a Parcelable. The parcel constructor reads fields in exactly the order writeToParcel writes
 * them, so both must change together; adding, dropping or reordering a field on one side shifts
 * every later read. The nested Item holds one image URL and is flattened to a plain string in the
 * parcel. setStatus is the only setter, letting callers update the status in place.
 */
package me.oblato.ryze.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 服务订单; status 为 OrderStatus 的 code, lastAction 为最近一次 OrderAction 的 code
 */
public class Order implements Parcelable {
    @SerializedName("id")
    private int id;
    @SerializedName("orderNo")
    private String orderNo;
    @SerializedName("customer")
    private UserProfile customer;
    @SerializedName("provider")
    private UserProfile provider;
    @SerializedName("skill")
    private SkillSummary skill;
    @SerializedName("price")
    private int price;
    /**
     * Stays 100 when the JSON has no discount key, because Gson builds the object through the
     * public no-arg constructor and keeps field initializers; the parcel path overwrites it with
     * the written value.
     */
    @SerializedName("discount")
    private int discount = 100;
    @SerializedName("count")
    private int count;
    @SerializedName("totalPrice")
    private int totalPrice;
    @SerializedName("payAmount")
    private float payAmount;
    @SerializedName("remark")
    private String remark;
    @SerializedName("score")
    private int score;
    @SerializedName("status")
    private int status;
    @SerializedName("statusDesc")
    private String statusDesc;
    @SerializedName("lastAction")
    private int lastAction;
    @SerializedName("reason")
    private String reason;
    @SerializedName("createTime")
    private long createTime;
    @SerializedName("firstOrder")
    private boolean firstOrder;
    @SerializedName("primaryItem")
    private Item primaryItem;
    @SerializedName("secondaryItem")
    private Item secondaryItem;

    public static class Item {
        @SerializedName("imageUrl")
        private String imageUrl;

        /**
         * Package-private, so only Order builds items by hand, here when rebuilding from a parcel;
         * Gson sets the field by reflection instead.
         */
        Item(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }

    public Order() {
    }

    protected Order(Parcel in) {
        id = in.readInt();
        orderNo = in.readString();
        // Nested profiles and the skill summary are read with their own class loaders; each comes
        // back null if null was written.
        customer = in.readParcelable(UserProfile.class.getClassLoader());
        provider = in.readParcelable(UserProfile.class.getClassLoader());
        skill = in.readParcelable(SkillSummary.class.getClassLoader());
        price = in.readInt();
        discount = in.readInt();
        count = in.readInt();
        totalPrice = in.readInt();
        payAmount = in.readFloat();
        remark = in.readString();
        score = in.readInt();
        status = in.readInt();
        statusDesc = in.readString();
        lastAction = in.readInt();
        reason = in.readString();
        createTime = in.readLong();
        // Booleans travel as an int, 1 for true and 0 for false, mirroring writeToParcel.
        firstOrder = in.readInt() == 1;
        // Items travel as their image URL alone, and a null string means no item. So an item whose
        // URL is null also comes back as a null item.
        String primary = in.readString();
        primaryItem = primary == null ? null : new Item(primary);
        String secondary = in.readString();
        secondaryItem = secondary == null ? null : new Item(secondary);
    }

    /**
     * This write order is the read order of the parcel constructor. Flags are passed down so
     * nested parcelables are written with the same flags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(orderNo);
        dest.writeParcelable(customer, flags);
        dest.writeParcelable(provider, flags);
        dest.writeParcelable(skill, flags);
        dest.writeInt(price);
        dest.writeInt(discount);
        dest.writeInt(count);
        dest.writeInt(totalPrice);
        dest.writeFloat(payAmount);
        dest.writeString(remark);
        dest.writeInt(score);
        dest.writeInt(status);
        dest.writeString(statusDesc);
        dest.writeInt(lastAction);
        dest.writeString(reason);
        dest.writeLong(createTime);
        dest.writeInt(firstOrder ? 1 : 0);
        dest.writeString(primaryItem == null ? null : primaryItem.imageUrl);
        dest.writeString(secondaryItem == null ? null : secondaryItem.imageUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by the Parcelable contract; Android looks up this exact static field when
     * unparcelling an Order.
     */
    public static final Creator<Order> CREATOR = new Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel in) {
            return new Order(in);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public UserProfile getCustomer() {
        return customer;
    }

    public UserProfile getProvider() {
        return provider;
    }

    public SkillSummary getSkill() {
        return skill;
    }

    /**
     * Same summary object as getSkill.
     */
    public SkillSummary getSkillSummary() {
        return skill;
    }

    public int getPrice() {
        return price;
    }

    public int getDiscount() {
        return discount;
    }

    public int getCount() {
        return count;
    }

    /**
     * getCount, getQuantity and getOrderNum all return the one count field.
     */
    public int getQuantity() {
        return count;
    }

    public int getOrderNum() {
        return count;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public float getPayAmount() {
        return payAmount;
    }

    public String getRemark() {
        return remark;
    }

    public int getScore() {
        return score;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public int getLastAction() {
        return lastAction;
    }

    /**
     * Same value as getLastAction.
     */
    public int getActionCode() {
        return lastAction;
    }

    public String getReason() {
        return reason;
    }

    public long getCreateTime() {
        return createTime;
    }

    public boolean isFirstOrder() {
        return firstOrder;
    }

    public Item getPrimaryItem() {
        return primaryItem;
    }

    public Item getSecondaryItem() {
        return secondaryItem;
    }
}
