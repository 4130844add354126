/*
 * Holds one order record as Gson fills it from JSON keys, and moves part of it between Android
 * components as a Parcelable. The parcel constructor and writeToParcel must handle the same fields
 * in the same order, because a Parcel is read back by position. The reply, pics, avatar and
 * evaluate values are set only by Gson and are not written to the parcel. A copy rebuilt through
 * CREATOR therefore has them null.
 */
package me.oblato.ryze.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 订单基础信息
 */

public class OrderInfo implements Parcelable {

    @SerializedName("orderId") private int orderId;
    /**
     * Nested order payload from the data key. It is parcelled through Order2's own Parcelable
     * support, which writeParcelable requires of its argument.
     */
    @SerializedName("data") private Order2 orderData;

    @SerializedName("note") private String note;
    @SerializedName("price") private float price;

    @SerializedName("id") private int id;
    @SerializedName("status") private int status;

    @SerializedName("time") private long time;
    @SerializedName("icon") private String icon;
    @SerializedName("name") private String name;
    @SerializedName("nickname") private String nickname;
    @SerializedName("realMoney") private float realMoney;

    @SerializedName("uid") private int userId;
    @SerializedName("sid") private int serviceId;
    @SerializedName("suid") private int serviceUserId;

    @SerializedName("astatus") private int appealStatus;
    @SerializedName("reason") private String reason;

    @SerializedName("reply") private String reply;
    @SerializedName("pics") private List<String> pictures;
    @SerializedName("avatar") private String avatar;

    @SerializedName("evaluate") private Comment evaluation;

    /**
     * Gson uses this no-arg constructor and then sets the annotated fields by reflection.
     */
    public OrderInfo() {
    }

    /**
     * Builds a local order holding only an id and a price; every other field stays 0 or null.
     */
    public OrderInfo(int orderId, float price) {
        this.orderId = orderId;
        this.price = price;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Order2 getOrderData() {
        return orderData;
    }

    public void setAppealStatus(int appealStatus) {
        this.appealStatus = appealStatus;
    }

    public String getNote() {
        return note;
    }

    public float getPrice() {
        return price;
    }

    /**
     * Reads values in exactly the order writeToParcel writes them, so reordering either side alone
     * shifts every later value. readParcelable uses Order2's class loader to find that type's
     * CREATOR.
     */
    protected OrderInfo(Parcel in) {
        orderId = in.readInt();
        orderData = in.readParcelable(Order2.class.getClassLoader());
        note = in.readString();
        price = in.readFloat();
        id = in.readInt();
        status = in.readInt();
        time = in.readLong();
        icon = in.readString();
        name = in.readString();
        nickname = in.readString();
        realMoney = in.readFloat();
        userId = in.readInt();
        serviceId = in.readInt();
        serviceUserId = in.readInt();
        appealStatus = in.readInt();
        reason = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(orderId);
        // The flags are passed through so the nested Order2 writes itself under the same rules as
        // this object.
        dest.writeParcelable(orderData, flags);
        dest.writeString(note);
        dest.writeFloat(price);
        dest.writeInt(id);
        dest.writeInt(status);
        dest.writeLong(time);
        dest.writeString(icon);
        dest.writeString(name);
        dest.writeString(nickname);
        dest.writeFloat(realMoney);
        dest.writeInt(userId);
        dest.writeInt(serviceId);
        dest.writeInt(serviceUserId);
        dest.writeInt(appealStatus);
        dest.writeString(reason);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }


    /**
     * Android finds this static CREATOR field by name when rebuilding single instances or arrays
     * from a parcel.
     */
    public static final Creator<OrderInfo> CREATOR = new Creator<OrderInfo>() {
        @Override
        public OrderInfo createFromParcel(Parcel in) {
            return new OrderInfo(in);
        }

        @Override
        public OrderInfo[] newArray(int size) {
            // Only allocates the array; its slots stay null until filled.
            return new OrderInfo[size];
        }
    };

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public long getTime() {
        return time;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public float getRealMoney() {
        return realMoney;
    }

    public int getServiceId() {
        return serviceId;
    }

    public int getServiceUserId() {
        return serviceUserId;
    }

    public int getAppealStatus() {
        return appealStatus;
    }

    public String getReason() {
        return reason;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getReply() {
        return reply;
    }

    public List<String> getPictures() {
        return pictures;
    }

    public Comment getEvaluation() {
        return evaluation;
    }
}
