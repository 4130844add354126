/*
 * Quick-test question form: name, sex, birth date and place, birth timestamp, calendar flag,
 * region id and chosen numbers. It is a data-binding observable, so each notifying setter tells
 * bound views to re-read one BR property id. It is also a Parcelable, so the form can pass between
 * screens. Several getters expose one field under different property names, and a setter that
 * notifies a single id refreshes only bindings to that id.
 */
package me.oblato.ryze.data.model;

import android.databinding.BaseObservable;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import me.oblato.ryze.BR;

/**
 * 闪测提问时填写的资料(姓名, 性别, 出生时间与地点, 选择的数字)
 */
public class Order2 extends BaseObservable implements Parcelable {
    @SerializedName("name")
    private String name;
    @SerializedName("sex")
    private int sex;
    @SerializedName("birthDate")
    private String birthDate;
    @SerializedName("birthTimestamp")
    private long birthTimestamp;
    @SerializedName("gregorian")
    private boolean gregorian;
    @SerializedName("regionId")
    private String regionId;
    @SerializedName("birthPlace")
    private String birthPlace;
    @SerializedName("numbers")
    private List<Integer> numbers;

    public Order2() {
    }

    protected Order2(Parcel in) {
        name = in.readString();
        sex = in.readInt();
        birthDate = in.readString();
        birthTimestamp = in.readLong();
        gregorian = in.readInt() == 1;
        regionId = in.readString();
        birthPlace = in.readString();
        // After unparcelling, numbers is always a fresh ArrayList that readList fills with Integer
        // elements; the other fields come back in the order writeToParcel wrote them.
        numbers = new ArrayList<>();
        in.readList(numbers, Integer.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(sex);
        dest.writeString(birthDate);
        dest.writeLong(birthTimestamp);
        dest.writeInt(gregorian ? 1 : 0);
        dest.writeString(regionId);
        dest.writeString(birthPlace);
        dest.writeList(numbers);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Order2> CREATOR = new Creator<Order2>() {
        @Override
        public Order2 createFromParcel(Parcel in) {
            return new Order2(in);
        }

        @Override
        public Order2[] newArray(int size) {
            return new Order2[size];
        }
    };

    /**
     * True only when name has a non-blank character after trimming, birthDate and birthPlace are
     * non-null, and at least one number is chosen. Sex, timestamp, calendar flag and region id are
     * not checked. A name of two spaces fails even with everything else set.
     */
    public boolean isComplete() {
        return name != null && name.trim().length() > 0 && birthDate != null && birthPlace != null
                && numbers != null && !numbers.isEmpty();
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return name;
    }

    public String getOrderAmount() {
        return name;
    }

    /**
     * Writes name and notifies BR.orderAmount, so bindings on getOrderAmount update.
     */
    public void setOrderAmount(String name) {
        this.name = name;
        notifyPropertyChanged(BR.orderAmount);
    }

    public int getSex() {
        return sex;
    }

    public int getGender() {
        return sex;
    }

    public int getCustomerSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
        // notifyChange refreshes every binding on this object, unlike the single-id notifications
        // in the other setters.
        notifyChange();
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getBirthTime() {
        return birthDate;
    }

    public String getSummary() {
        return birthDate;
    }

    public String getLevelName() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
        // Notifies BR.summary; getBirthDate, getBirthTime, getSummary and getLevelName all read
        // this field.
        notifyPropertyChanged(BR.summary);
    }

    /**
     * The timestamp, calendar flag and region id setters raise no change notification, and no
     * getter here reads those fields; they are carried by their Gson keys and the parcel.
     */
    public void setBirthTimestamp(long birthTimestamp) {
        this.birthTimestamp = birthTimestamp;
    }

    public void setGregorian(boolean gregorian) {
        this.gregorian = gregorian;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getBirthPlace() {
        return birthPlace;
    }

    public String getDetail() {
        return birthPlace;
    }

    public String getTagText() {
        return birthPlace;
    }

    public void setBirthPlace(String birthPlace) {
        this.birthPlace = birthPlace;
        // Notifies BR.detail; getBirthPlace, getDetail and getTagText read this same field.
        notifyPropertyChanged(BR.detail);
    }

    public void setNumbers(List<Integer> numbers) {
        this.numbers = numbers;
        // Notifies BR.statusText because getStatusText is the text built from these numbers.
        notifyPropertyChanged(BR.statusText);
    }

    /**
     * Joins the numbers with single spaces and no trailing space, so [3, 7, 1] gives "3 7 1". Null
     * or empty gives an empty string, and a null element is appended as the text null.
     */
    public String getNumber() {
        if (numbers == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (Integer number : numbers) {
            builder.append(builder.length() == 0 ? "" : " ").append(number);
        }
        return builder.toString();
    }

    public String getStatusText() {
        return getNumber();
    }
}
