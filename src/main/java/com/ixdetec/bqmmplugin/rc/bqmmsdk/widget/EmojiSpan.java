package com.ixdetec.bqmmplugin.rc.bqmmsdk.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/** An emoji image in text; while marked loading it keeps its place but draws nothing. */
public class EmojiSpan extends ImageSpan {

    private boolean loading;

    public EmojiSpan(Drawable drawable) {
        super(drawable, ALIGN_BOTTOM);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (!loading) {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint);
        }
    }
}
