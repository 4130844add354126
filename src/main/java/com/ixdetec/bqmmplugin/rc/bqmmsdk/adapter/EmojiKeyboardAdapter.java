/*
 * Backs the emoji keyboard grid, building cells through KeyboardItemInflater and caching each
 * cell's ImageView in a holder stored in the view tag. An entry whose emoCode is "delete_flag"
 * shows the delete drawable instead of a thumbnail, so a delete key can sit in the same list as
 * the emojis.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.resource.KeyboardItemInflater;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.ImageLoader;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.ColorResources;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class EmojiKeyboardAdapter extends BaseAdapter {
    private Context context;
    private List<Emoji> emojis;

    public EmojiKeyboardAdapter(Context context,
                                Collection<Emoji> emojis) {
        this.context = context;
        // The collection must actually be a List, since any other Collection fails this cast with
        // ClassCastException.
        this.emojis = (List<Emoji>) emojis;
    }

    @Override
    public int getCount() {
        return emojis.size();
    }

    @Override
    public Object getItem(int position) {
        return emojis.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        KeyboardViewHolder holder;
        if (convertView == null) {
            convertView = KeyboardItemInflater.createItemView(context);
            // The inflater's tag holds a map from view names to ids, which is read once before the
            // tag is replaced by the holder.
            Map<String, Integer> map = (Map<String, Integer>) (convertView
                    .getTag());
            holder = new KeyboardViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(map
                    .get("keyboardimageview"));
            convertView.setTag(holder);
        } else {
            holder = (KeyboardViewHolder) convertView.getTag();

        }
        // The delete entry is matched by its emoCode, and its image comes from a drawable resource
        // id looked up by name rather than from getThumbail.
        ImageLoader.with(holder.imageView).load(TextUtils.equals(
                emojis.get(position).getEmoCode(),
                "delete_flag") ? ColorResources.getResourceId("drawable", "bqmm_emoji_delete_img") : emojis
                .get(position).getThumbail());
        return convertView;
    }

    // ViewHolder模式
    private static class KeyboardViewHolder {
        ImageView imageView;
    }
}
