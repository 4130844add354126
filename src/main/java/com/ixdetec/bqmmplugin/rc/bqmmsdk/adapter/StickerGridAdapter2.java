/*
 * Adapts a list of Emoji stickers to a grid, showing each sticker's text and thumbnail in an
 * EmojiItemView that is reused whenever the grid supplies a convertView.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.ixdetec.bqmmplugin.rc.baseframe.utils.DensityUtils;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.ImageLoader;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.EmojiItemView;

import java.util.Collection;
import java.util.List;

public class StickerGridAdapter2 extends BaseAdapter {
    private List<Emoji> emojis;

    /**
     * The collection is cast, not copied, so it must be a List; later changes to it appear once
     * the grid refreshes.
     */
    public StickerGridAdapter2(Collection<Emoji> emojis){
        this.emojis = (List<Emoji>) emojis;
    }

    @Override
    public int getCount() {
        return this.emojis.size();
    }

    @Override
    public Object getItem(int pos) {
        return this.emojis.get(pos);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EmojiItemView view;
        if (convertView == null) {
            view = new EmojiItemView(parent.getContext());
            // New cells are 90dp square, converted to pixels; recycled cells keep the size set
            // when they were created.
            int itemWidth = DensityUtils.dip2px(90);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(itemWidth,
                    itemWidth);
            view.setLayoutParams(params);
        } else {
            view = (EmojiItemView)convertView;
        }

        view.setText(emojis.get(position).getEmoText());
        ImageLoader.with(view.getStickerView()).setSource(emojis.get(position).getThumbail());
        return view;
    }
}
