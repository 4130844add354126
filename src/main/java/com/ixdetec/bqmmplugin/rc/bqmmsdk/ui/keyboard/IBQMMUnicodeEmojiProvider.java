package com.ixdetec.bqmmplugin.rc.bqmmsdk.ui.keyboard;

import android.graphics.drawable.Drawable;

/** Lets the host draw unicode emoji with its own images; without one the system font draws them. */
public interface IBQMMUnicodeEmojiProvider {
    Drawable getUnicodeEmojiDrawable(int codePoint);
}
