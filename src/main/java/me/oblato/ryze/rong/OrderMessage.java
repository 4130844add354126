/*
 * Custom Rong IM message body that carries one Order, tagged "ryze:order" and drawn by
 * OrderMessageProvider. Over the wire it is UTF-8 JSON made by Gson: the byte[] constructor
 * decodes it and encode writes it. Between processes it travels as a Parcel holding the Order as
 * one parcelable, through CREATOR, the Parcel constructor and writeToParcel.
 */
package me.oblato.ryze.rong;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import me.oblato.ryze.data.model.Order;

@MessageTag(value = "ryze:order", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED | MessageTag.NONE)
public class OrderMessage extends MessageContent {


    /**
     * Rebuilds messages from a Parcel through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<OrderMessage> CREATOR = new Parcelable.Creator<OrderMessage>() {

        @Override
        public OrderMessage createFromParcel(Parcel source) {
            return new OrderMessage(source);
        }

        @Override
        public OrderMessage[] newArray(int size) {
            return new OrderMessage[size];
        }
    };
    private Gson mGson = new Gson();
    private Order order;

    /**
     * Leaves order null until setOrder is called.
     */
    public OrderMessage() {
    }

    protected OrderMessage(Parcel in) {
        // Reads the one parcelable that writeToParcel writes; the two must stay in step.
        order = in.readParcelable(Order.class.getClassLoader());
    }

    public OrderMessage(byte[] data) {
        super(data);
        mGson = new Gson();
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        // A JsonSyntaxException is dropped and order stays null, so getOrder can return null for
        // such a body.
        try {
            order = mGson.fromJson(jsonStr, Order.class);
        } catch (JsonSyntaxException e) {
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
            // Produces the same JSON shape that the byte[] constructor parses back into an Order.
            return mGson.toJson(order).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return null;
    }

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(order, flags);
    }
}
