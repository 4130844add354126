package com.ixdetec.bqmmplugin.rc.bqmmsdk.ui.keyboard;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.ImageSpan;

import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.BQMM;

import java.util.ArrayList;
import java.util.List;

public class UnicodeEmojiUtils {

    /** The unicode emoji of the keyboard's first tab, one Emoji each with the emoji text as code. */
    public static List<Emoji> getEmojiList() {
        List<Emoji> list = new ArrayList<>();
        for (int codePoint : DefaultEmojiSet.get()) {
            Emoji emoji = new Emoji();
            String text = new String(Character.toChars(codePoint));
            emoji.setEmoCode(text);
            emoji.setEmoText(text);
            emoji.setIsEmoji(true);
            list.add(emoji);
        }
        return list;
    }

    /**
     * Puts an image span over each emoji of the default set in text[start, end) for which the
     * host's provider has an image, sized to the text.
     */
    public static void addEmojiSpans(Spannable text, int start, int end, TextPaint paint) {
        IBQMMUnicodeEmojiProvider provider = BQMM.getInstance().getUnicodeEmojiProvider();
        if (provider == null) {
            return;
        }
        int size = (int) paint.getTextSize();
        for (int i = start; i < end; ) {
            int codePoint = Character.codePointAt(text, i);
            int length = Character.charCount(codePoint);
            if (DefaultEmojiSet.contains(codePoint)) {
                Drawable drawable = provider.getUnicodeEmojiDrawable(codePoint);
                if (drawable != null) {
                    drawable.setBounds(0, 0, size, size);
                    text.setSpan(new ImageSpan(drawable), i, i + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            i += length;
        }
    }
}
