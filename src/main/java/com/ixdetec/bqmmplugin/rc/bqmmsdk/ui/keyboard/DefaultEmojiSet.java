package com.ixdetec.bqmmplugin.rc.bqmmsdk.ui.keyboard;

import android.text.Spannable;
import android.text.TextPaint;

/** The unicode emoji (code points) that the keyboard offers; the host may replace them. */
public class DefaultEmojiSet {

    private static int[] emojiSet = {
            0x1F600, 0x1F601, 0x1F602, 0x1F603, 0x1F604, 0x1F605, 0x1F606, 0x1F609, 0x1F60A, 0x1F60B,
            0x1F60D, 0x1F618, 0x1F61C, 0x1F61D, 0x1F60E, 0x1F60F, 0x1F612, 0x1F614, 0x1F616, 0x1F620,
            0x1F621, 0x1F622, 0x1F623, 0x1F625, 0x1F628, 0x1F62D, 0x1F631, 0x1F633, 0x1F637, 0x1F44D,
            0x1F44E, 0x1F44F, 0x1F64F, 0x1F4AA, 0x1F389, 0x1F381, 0x1F339, 0x1F494, 0x2764, 0x1F525
    };

    public static void set(int[] codePoints) {
        if (codePoints != null) {
            emojiSet = codePoints.clone();
        }
    }

    static int[] get() {
        return emojiSet;
    }

    static boolean contains(int codePoint) {
        for (int c : emojiSet) {
            if (c == codePoint) {
                return true;
            }
        }
        return false;
    }

    /** Draws the set's emoji in text[start, end) with the host's images, if it gave any. */
    public static void replaceEmoji(Spannable text, int start, int end, TextPaint paint) {
        UnicodeEmojiUtils.addEmojiSpans(text, start, end, paint);
    }
}
