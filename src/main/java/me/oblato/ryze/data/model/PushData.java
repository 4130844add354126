/*
 * System push payload with a type code and a content string, parsed by Gson and passed between
 * components as a Parcelable; the parcel constructor and writeToParcel keep the same field order.
 */
package me.oblato.ryze.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 系统推送内容
 */
public class PushData implements Parcelable {
    @SerializedName("type")
    private int type;
    /**
     * Starts as an empty string for Gson objects lacking the key, but the parcel constructor
     * stores whatever readString returns, which is null if null was written.
     */
    @SerializedName("content")
    private String content = "";

    public PushData() {
    }

    protected PushData(Parcel in) {
        type = in.readInt();
        content = in.readString();
    }

    public static final Creator<PushData> CREATOR = new Creator<PushData>() {
        @Override
        public PushData createFromParcel(Parcel in) {
            return new PushData(in);
        }

        @Override
        public PushData[] newArray(int size) {
            return new PushData[size];
        }
    };

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(content);
    }
}
