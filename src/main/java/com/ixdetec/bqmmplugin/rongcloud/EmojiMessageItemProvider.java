/*
 * Shows BQMM emoji messages in the Rong IM chat list and builds their text summaries for the
 * conversation list. newView inflates the item layout and stores a ViewHolder in the view's tag,
 * and bindView reads that holder back. bindView parses the message's JSON extra for "txt_msgType"
 * and "msg_data" and passes both, with the plain content, to BQMMMessageText. getContentSummary
 * builds a summary from msg_data when the type is "emojitype"; otherwise it falls back to the
 * plain content, cut to 100 characters.
 */
package com.ixdetec.bqmmplugin.rongcloud;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdetec.bqmmplugin.R;
import com.ixdetec.bqmmplugin.rc.baseframe.utils.DensityUtils;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.BQMMMessageHelper;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.BQMMMessageText;

import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@ProviderTag(messageContent = EmojiMessage.class, showReadState = true)
public class EmojiMessageItemProvider extends IContainerItemProvider.MessageProvider<EmojiMessage> {

    private static final String TAG = "EmojiMessageItemProvider";
    class ViewHolder {
        BQMMMessageText messageText;
        Drawable bubbleBackground;
    }

    /**
     * Each element is a two-item array [text, flag], and only a flag equal to the string "1" wraps
     * the text in brackets. For example, [["smile","1"],["hi","0"]] gives "[smile]hi".
     */
    public static String parseMsgData(JSONArray jsonArray) throws JSONException {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONArray pair = jsonArray.getJSONArray(i);
            if (pair.get(1).equals("1")) {
                sb.append("[");
                sb.append(pair.get(0));
                sb.append("]");
            } else {
                sb.append(pair.get(0));
            }
        }
        return sb.toString();
    }
    @Override
    public void bindView(View v, int position, final EmojiMessage content, UIMessage message) {
        // The tag is the ViewHolder set in newView, so v must be a view that newView created.
        ViewHolder holder = (ViewHolder)v.getTag();
        String extra = content.getBqmmExtra();
        JSONArray msgData = null;
        String type = "";
        // A malformed extra and an absent one are both caught, and both leave type empty. If type
        // is found but msg_data is missing, type is still reset to "", so the message renders as
        // plain content.
        try {
            JSONObject extraJson = new JSONObject(extra);
            type = extraJson.getString("txt_msgType");
            msgData = extraJson.getJSONArray("msg_data");
        } catch (JSONException e) {
            type = "";
        } catch (NullPointerException e) {
            type = "";
        }

        // With neither plain content nor parsed data there is nothing to hand to showMessage.
        if (content.getBqmmContent() == null && msgData == null) {
            return;
        }
        // Face-type messages, which EmojiTab sends, are drawn with no bubble background.
        if (TextUtils.equals(type, "facetype")) {
            holder.messageText.setBackgroundResource(0);
        } else {
            holder.messageText.setBackgroundDrawable(holder.bubbleBackground);
        }
        holder.messageText.showMessage(content.getBqmmContent(), type, msgData);
    }

    @Override
    public Spannable getContentSummary(EmojiMessage content) {
        if (content == null) {
            return null;
        }
        // Only an extra of type "emojitype" builds the summary from msg_data. Other types, and
        // JSON errors, fall through to the plain-text path below.
        if (!TextUtils.isEmpty(content.getBqmmExtra())) {
            try {
                JSONObject extraJson = new JSONObject(content.getBqmmExtra());
                if (TextUtils.equals(extraJson.getString("txt_msgType"), "emojitype")) {
                    JSONArray msgData = extraJson.getJSONArray("msg_data");
                    Spannable summary = BQMMMessageHelper.getSpannable(msgData, 20);
                    AndroidEmoji.ensure(summary);
                    return summary;
                }
            } catch (JSONException e) {
                //Do nothing
            }
        }
        Spannable spannable = null;
        String msg = content.getBqmmContent();
        if (msg != null) {
            // Long plain content is limited to its first 100 characters before emoji conversion.
            if (msg.length() > 100) {
                msg = msg.substring(0, 100);
            }
            spannable = new SpannableString(AndroidEmoji.ensure(msg));
        }
        return spannable;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.bqmm_item_emoji_message, null);
        ViewHolder holder = new ViewHolder();
        holder.messageText = (BQMMMessageText) view.findViewById(R.id.emoji_text);
        holder.bubbleBackground = holder.messageText.getBackground();
        // Stickers in chat items are 140dp, converted to pixels.
        holder.messageText.setStickerSize(DensityUtils.dip2px(140));
        view.setTag(holder);
        return view;
    }

    @Override
    public void onItemClick(View view, int position, EmojiMessage content, UIMessage message) {

    }
}
