/*
 * Describes one service as Gson maps it from JSON, is passed through Android parcels, and tells a
 * list adapter which layout to use by visiting a HolderFactory. Setters let callers build or
 * adjust an instance by hand, for example when it is not created from JSON. The parcel round-trip
 * covers every field except status, which a rebuilt copy leaves at 0. The parcel constructor and
 * writeToParcel list the same twelve values in the same order and must change together.
 */
package me.oblato.ryze.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import me.oblato.ryze.home.adapter.HolderFactory;
import me.oblato.ryze.home.adapter.ViewTypeSource;

/**
 * 服务详情
 */

public class ServiceDetail implements Parcelable, ViewTypeSource {
    @SerializedName("id")
    private int itemId;
    @SerializedName("name")
    private String itemName;
    @SerializedName("icon")
    private String icon;
    @SerializedName("intro")
    private String introduction;

    @SerializedName("weight")
    private int weight;
    @SerializedName("views")
    private int viewCount;
    @SerializedName("type")
    private int type;
    @SerializedName("saleType")
    private int saleType;

    @SerializedName("price")
    private float price;
    @SerializedName("sales")
    private int salesCount;
    @SerializedName("evaluateNum")
    private int evaluateCount;

    @SerializedName("shareNum")
    private int shareCount;

    @SerializedName("status")
    private int status;

    /**
     * Gson uses this constructor and then fills fields by reflection; setters are the other way to
     * populate it.
     */
    public ServiceDetail() {
    }

    /**
     * Reads twelve values in the order writeToParcel writes them; a mismatch in order or type
     * scrambles every later field.
     */
    protected ServiceDetail(Parcel in) {
        itemId = in.readInt();
        itemName = in.readString();
        icon = in.readString();
        introduction = in.readString();
        weight = in.readInt();
        viewCount = in.readInt();
        type = in.readInt();
        saleType = in.readInt();
        price = in.readFloat();
        salesCount = in.readInt();
        evaluateCount = in.readInt();
        shareCount = in.readInt();
    }

    /**
     * Android looks up this CREATOR by name to rebuild instances and arrays from a parcel.
     */
    public static final Creator<ServiceDetail> CREATOR = new Creator<ServiceDetail>() {
        @Override
        public ServiceDetail createFromParcel(Parcel in) {
            return new ServiceDetail(in);
        }

        @Override
        public ServiceDetail[] newArray(int size) {
            return new ServiceDetail[size];
        }
    };

    public int getItemId() {
        return itemId;
    }

    /**
     * Double dispatch: because this is typed as ServiceDetail, the compiler picks the layoutIdFor
     * overload for ServiceDetail, and its int result goes back to the caller.
     */
    @Override
    public int accept(HolderFactory visitor) {
        return visitor.layoutIdFor(this);
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemName() {
        return itemName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getIcon() {
        return icon;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getWeight() {
        return weight;
    }

    public void setSaleType(int saleType) {
        this.saleType = saleType;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setSalesCount(int salesCount) {
        this.salesCount = salesCount;
    }

    public int getType() {
        return type;
    }

    public void setEvaluateCount(int evaluateCount) {
        this.evaluateCount = evaluateCount;
    }

    public int getSaleType() {
        return saleType;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public float getPrice() {
        return price;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSalesCount() {
        return salesCount;
    }

    public int getEvaluateCount() {
        return evaluateCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are carried.
        return 0;
    }

    /**
     * Field order here must match the parcel constructor one for one.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(itemId);
        dest.writeString(itemName);
        dest.writeString(icon);
        dest.writeString(introduction);
        dest.writeInt(weight);
        dest.writeInt(viewCount);
        dest.writeInt(type);
        dest.writeInt(saleType);
        dest.writeFloat(price);
        dest.writeInt(salesCount);
        dest.writeInt(evaluateCount);
        dest.writeInt(shareCount);
    }
}
