/*
 * Backs a grid of emoji thumbnails in which each cell shows one Emoji's thumbnail, loaded by
 * ImageLoader with a placeholder while it arrives. The emojiMode flag picks which of two
 * ViewFactory item layouts is built, and the view-id name used to find the ImageView changes with
 * it. The built ImageView is cached in a holder kept in the view tag.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.layout.ViewFactory;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.ImageLoader;

import java.util.List;
import java.util.Map;

public class EmojiAdapter extends BaseAdapter {

    //所有表情
    private List<Emoji> emojis;
    private Context context;
    private boolean emojiMode;

    /**
     * 自定义适配器的构造函数
     *
     * @param list
     * @param context
     */
    public EmojiAdapter(final List<Emoji> list, Context context, boolean emojiMode) {
        this.context = context;
        this.emojis = list;
        this.emojiMode = emojiMode;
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
        // This fresh holder is only kept when a new view is built; on reuse it is replaced by the
        // one stored in the tag.
        EmojiViewHolder holder = new EmojiViewHolder();
        Emoji emoji = (Emoji) getItem(position);
        if (convertView == null) {
            if(emojiMode){
                convertView = ViewFactory.createEmojiItemView(context);
                // The factory leaves a name-to-id map in the tag, which is read once here and then
                // overwritten with the holder, so recycled views no longer carry the map.
                Map<String, Integer> map = (Map<String, Integer>) (convertView.getTag());
                holder.imageView = (ImageView) convertView.findViewById(map.get("emojiGridViewImageView"));
            } else {
                convertView = ViewFactory.createFaceItemView(context);
                Map<String, Integer> map = (Map<String, Integer>) (convertView.getTag());
                holder.imageView = (ImageView) convertView.findViewById(map.get("faceGridViewImageView"));
            }
            convertView.setTag(holder);

        } else {
            holder = (EmojiViewHolder) convertView.getTag();
        }
        ImageLoader.with(holder.imageView).placeholder("bqmm_ui_image_bg").load(emoji.getThumbail());
        return convertView;
    }

    class EmojiViewHolder {
        ImageView imageView;
    }
}
