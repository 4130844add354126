/*
 * Adapts a list of Emoji to a keyboard grid, loading each cell's image into an item built by
 * KeyboardItemInflater. Views are recycled through a ViewHolder kept in the view's tag.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixdetec.bqmmplugin.rc.bqmmsdk.resource.KeyboardItemInflater;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.ImageLoader;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.ColorResources;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class EmojiGridAdapter extends BaseAdapter
{
    private List<Emoji> emojis;
    private Context context;
    public EmojiGridAdapter(Context context, Collection<Emoji> emojis){
        this.context = context;
        // The collection is cast rather than copied, so callers must pass a List, and changes to
        // it show after the grid refreshes.
        this.emojis = (List<Emoji>) emojis;
    }

    @Override
    public int getCount()
    {
        return this.emojis.size();
    }

    @Override
    public Object getItem(int pos)
    {
        return this.emojis.get(pos);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view;
        ViewHolder holder;
        if (convertView == null){
            view = KeyboardItemInflater.inflate(context);
            // A freshly inflated item carries a map from names to view ids as its tag; that map is
            // read once and the tag is then replaced by a ViewHolder, so recycled views reach the
            // image without another lookup.
            Map<String, Integer> holderMap = (Map<String, Integer>) view.getTag();
            holder = new ViewHolder();
            holder.imageView = (ImageView) view.findViewById(holderMap.get("keyboardimageview"));
            view.setTag(holder);
        } else {
            view = convertView;
            // Recycled views come from this adapter, so their tag is already a ViewHolder rather
            // than the inflater's map.
            holder = (ViewHolder) view.getTag();
        }

        ImageLoader.with(holder.imageView)
                .setSource( // the delete entry shows the delete icon instead of a thumbnail
                        TextUtils.equals(emojis.get(position).getEmoCode(), "delete_flag") ?
                        ColorResources.getResourceId("drawable", "bqmm_emoji_delete_img") : emojis.get(position).getThumbail());
        return view;
    }

    private static class ViewHolder{
        ImageView imageView;
    }
}
