/*
 * Custom Rong IM message body tagged "ryze:system" that carries one PushData;
 * SystemMessageProvider draws it and RongReceiver matches pushes by the same name. The byte[]
 * constructor decodes UTF-8 JSON with Gson and encode writes it back the same way. The Parcel
 * constructor, writeToParcel and CREATOR move the PushData between processes as one parcelable.
 */
package me.oblato.ryze.rong;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import me.oblato.ryze.data.model.PushData;

@MessageTag(value = "ryze:system", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED | MessageTag.NONE)
public class SystemMessage extends MessageContent {

    /**
     * Rebuilds messages from a Parcel through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<SystemMessage> CREATOR = new Parcelable.Creator<SystemMessage>() {

        @Override
        public SystemMessage createFromParcel(Parcel source) {
            return new SystemMessage(source);
        }

        @Override
        public SystemMessage[] newArray(int size) {
            return new SystemMessage[size];
        }
    };
    private Gson mGson = new Gson();
    private PushData mPushData;

    protected SystemMessage(Parcel in) {
        // Reads the single PushData parcelable that writeToParcel writes; the two must stay in
        // step.
        mPushData = in.readParcelable(PushData.class.getClassLoader());
    }

    public SystemMessage(byte[] data) {
        super(data);
        mGson = new Gson();
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        try {
            // Unlike OrderMessage, a syntax error here leaves a blank PushData rather than null.
            mPushData = mGson.fromJson(jsonStr, PushData.class);
        } catch (JsonSyntaxException e) {
            // an unreadable body shows as an empty notice
            mPushData = new PushData();
        }
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public byte[] encode() {
        try {
            // Produces the JSON shape that the byte[] constructor parses back into a PushData.
            return mGson.toJson(mPushData).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return null;
    }

    public PushData getPushData() {
        // SystemMessageProvider reads getContent from this value for both the row text and the
        // summary.
        return mPushData;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mPushData, flags);
    }
}
