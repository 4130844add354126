/*
 * Draws a pill-shaped button whose fill depends on its state. In DOWNLOADING it draws the second
 * colour as a track, then the progress colour clipped to the progress fraction; every other state
 * draws one background colour. An outline and then the text follow. setProgress enters DOWNLOADING
 * with the cover text colour, and reset returns to NORMAL with the ordinary text colour.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A download button that shows its state: a label (state 0, normal), a filling bar with the
 * label and percentage (state 1, downloading) or a label on the finished colour (state 2).
 */
public class DownloadButton extends TextView {

    public static final int NORMAL = 0;
    public static final int DOWNLOADING = 1;
    public static final int INSTALLED = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int state = NORMAL;
    private float progress;
    private int backgroundColor = 0xFF36CAB6;
    private int progressColor = 0xFF36CAB6;
    private int secondColor = 0xFFE0E0E0;
    private int strokeColor = 0xFF36CAB6;
    private int coverTextColor = 0xFFFFFFFF;
    private int textColor = 0xFFFFFFFF;

    public DownloadButton(Context context) {
        this(context, null);
    }

    public DownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setTextColor(textColor);
    }

    /**
     * Only redraws; unlike reset, it leaves the text colour alone, so leaving DOWNLOADING this way
     * keeps the cover text colour.
     */
    public void setState(int state) {
        this.state = state;
        invalidate();
    }

    public int getState() {
        return state;
    }

    public void setCurrentText(CharSequence text) {
        setText(text);
    }

    /** Downloading at progress percent; a negative progress shows just the label. */
    public void setProgress(String label, float progress) {
        state = DOWNLOADING;
        // Example: 42.6 is stored as 42.6, shows "label 43%" and fills 42.6% of the width. A
        // negative value stores 0 and shows only the label, because the text test uses the
        // unclamped argument.
        this.progress = Math.max(0, Math.min(100, progress));
        setText(progress < 0 ? label : label + " " + Math.round(this.progress) + "%");
        // Goes through super so that the cover colour does not overwrite the saved textColor that
        // reset restores.
        super.setTextColor(coverTextColor);
        invalidate();
    }

    public void setProgressText(String label, float progress) {
        setProgress(label, progress);
    }

    public void resetProgress() {
        progress = 0;
        invalidate();
    }

    public void reset() {
        state = NORMAL;
        progress = 0;
        super.setTextColor(textColor);
        invalidate();
    }

    @Override
    public void setBackgroundColor(int color) {
        // Stored for onDraw only and not passed to super, so the view's own background stays
        // unchanged.
        backgroundColor = color;
        invalidate();
    }

    public void setBackgroundProgressColor(int color) {
        progressColor = color;
        invalidate();
    }

    public void setBackgroundSecondColor(int color) {
        secondColor = color;
        invalidate();
    }

    public void setStockColor(int color) {
        strokeColor = color;
        invalidate();
    }

    @Override
    public void setTextColor(int color) {
        textColor = color;
        super.setTextColor(color);
    }

    public void setTextCoverColor(int color) {
        // Takes effect at the next setProgress call.
        coverTextColor = color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A corner radius of half the height gives round ends, and the 1-pixel inset keeps the
        // outline inside the view.
        float radius = getHeight() / 2f;
        rect.set(1, 1, getWidth() - 1, getHeight() - 1);
        paint.setStyle(Paint.Style.FILL);
        if (state == DOWNLOADING) {
            paint.setColor(secondColor);
            canvas.drawRoundRect(rect, radius, radius, paint);
            paint.setColor(progressColor);
            canvas.save();
            // Clipping, rather than drawing a narrower rectangle, keeps the filled part inside the
            // same rounded shape.
            canvas.clipRect(0, 0, getWidth() * progress / 100f, getHeight());
            canvas.drawRoundRect(rect, radius, radius, paint);
            canvas.restore();
        } else {
            paint.setColor(backgroundColor);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(strokeColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // Text is drawn last so that it sits above the fill and the outline.
        super.onDraw(canvas);
    }
}
