/*
 * Backs a sticker grid whose cells are 90dp square EmojiItemViews showing each Emoji's text and
 * thumbnail. A parallel list of flags, one per emoji, records whether that thumbnail has finished
 * loading. ImageLoader's success and failure callbacks set it, and getItemId exposes it by
 * returning -1 for stickers not yet loaded.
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

import java.util.ArrayList;
import java.util.List;

public class StickerGridAdapter extends BaseAdapter {
    //所有表情
    private List<Emoji> emojis;
    /**
     * Same length and order as emojis; the emoji list must not change size after construction, or
     * the flags stop lining up with the emojis.
     */
    private List<Boolean> loadedFlags;

    /**
     * 自定义适配器的构造函数
     *
     * @param emojis
     */
    public StickerGridAdapter(final List<Emoji> emojis) {
        this.emojis = emojis;
        loadedFlags = new ArrayList<Boolean>(emojis.size());
        for (int i = 0; i < emojis.size(); i++) {
            loadedFlags.add(false);
        }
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
        // Callers can tell an unloaded sticker by its id being -1 instead of its position.
        if (loadedFlags.get(position)) {
            return position;
        } else {
            return -1;
        }
    }

    public void bindSticker(final int position, EmojiItemView emojiItemView) {
        emojiItemView.setText(emojis.get(position).getEmoText());
        emojiItemView.resetState();
        ImageLoader.with(emojiItemView.getStickerView()).indicator(emojiItemView.getLoadingIndicator())
                .onSuccess(new Runnable() {
                    @Override
                    public void run() {
                        // The callbacks capture the position, so a result updates that position's
                        // flag even if the view has since been recycled.
                        loadedFlags.set(position, true);
                    }
                }).onFailure(new Runnable() {
                    @Override
                    public void run() {
                        loadedFlags.set(position, false);
                    }
                }).load(emojis.get(position).getThumbail());
    }

    /**
     * 回收 ItemView，做好优化工作
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        EmojiItemView emojiItemView;
        if (convertView == null) {
            emojiItemView = new EmojiItemView(parent.getContext());
            // 90dp is converted to pixels for the current screen density.
            int wh = DensityUtils.dip2px(90f);
            emojiItemView.setLayoutParams(new AbsListView.LayoutParams(wh, wh));
        } else {
            emojiItemView = (EmojiItemView) convertView;
        }
        bindSticker(position, emojiItemView);
        return emojiItemView;
    }
}
