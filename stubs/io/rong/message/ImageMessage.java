// Stand-in for RongCloud's ImageMessage: a picture picked on this machine.
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class ImageMessage extends MessageContent {
    private final Uri localUri;
    private final boolean full;

    private ImageMessage(Uri localUri, boolean full) {
        this.localUri = localUri;
        this.full = full;
    }

    public static ImageMessage obtain(Uri localUri, boolean isFull) {
        return new ImageMessage(localUri, isFull);
    }

    /**
     * Encodes only the local path and the full flag. RongCloud's ImageMessage also carries a
     * thumbnail and the uploaded image's remote address.
     */
    @Override
    public byte[] encode() {
        try {
            return new JSONObject().put("localPath", String.valueOf(localUri)).put("full", full).toString().getBytes("UTF-8");
        } catch (JSONException | java.io.UnsupportedEncodingException e) {
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(localUri, flags);
        dest.writeInt(full ? 1 : 0);
    }
}
