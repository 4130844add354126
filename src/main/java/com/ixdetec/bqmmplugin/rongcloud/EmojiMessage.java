/*
 * A Rong IM message content that carries emoji text plus an extra JSON string. It travels as UTF-8
 * JSON with "content" and "extra" keys, and between Android components as a Parcel holding the
 * same two strings in that order. The tag marks it as stored and counted.
 */
package com.ixdetec.bqmmplugin.rongcloud;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * A chat message with emoji: its text ("[code]" tokens) and, in extra, a JSON object with
 * "txt_msgType" ("emojitype" or "facetype") and "msg_data" (the [content, type] pairs of
 * BQMMMessageHelper). On the wire it is {"content": ..., "extra": ...}.
 */
@MessageTag(value = "bqmm:emoji", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class EmojiMessage extends MessageContent {

    public static final Parcelable.Creator<EmojiMessage> CREATOR = new Parcelable.Creator<EmojiMessage>() {
        @Override
        public EmojiMessage createFromParcel(Parcel source) {
            // Reads content then extra, the order writeToParcel writes them; swapping either side
            // mixes up the fields.
            return new EmojiMessage(source.readString(), source.readString());
        }

        @Override
        public EmojiMessage[] newArray(int size) {
            return new EmojiMessage[size];
        }
    };

    private String bqmmContent;
    /**
     * A JSON object serialized to a string, so on the wire it is nested as a string value, not as
     * an object.
     */
    private String bqmmExtra;

    public EmojiMessage(String content, String extra) {
        this.bqmmContent = content;
        this.bqmmExtra = extra;
    }

    public EmojiMessage(byte[] data) {
        super(data);
        try {
            // Invalid JSON only prints the error and leaves both fields null; a missing key also
            // gives null.
            JSONObject json = new JSONObject(new String(data, "UTF-8"));
            bqmmContent = json.optString("content", null);
            bqmmExtra = json.optString("extra", null);
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public String getBqmmContent() {
        return bqmmContent;
    }

    public String getBqmmExtra() {
        return bqmmExtra;
    }

    @Override
    public byte[] encode() {
        try {
            JSONObject json = new JSONObject();
            // putOpt skips null values, so a null field is left out and decodes back to null.
            json.putOpt("content", bqmmContent);
            json.putOpt("extra", bqmmExtra);
            return json.toString().getBytes("UTF-8");
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
            // The caller receives null instead of bytes when encoding fails.
            return null;
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bqmmContent);
        dest.writeString(bqmmExtra);
    }
}
