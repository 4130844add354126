/*
 * Centers a compound drawable and its text inside the view by shifting the canvas before the
 * normal draw. Each onDraw measures the text and the left, top or right icon, then moves the
 * canvas by half the free space. It then changes gravity so the text starts from the shifted edge.
 * The bottom drawable is ignored. Icons are tinted with the styled iconTint unless that value is
 * white.
 */
package me.oblato.ryze.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.AttributeSet;
import android.view.Gravity;

import me.oblato.ryze.AttrHolder;

/**
 * 绘制居中的带有图标的文字控件
 */

public class DrawableCenterTextView extends DrawableCompatTextView {

    /**
     * These measurements are recomputed on every draw pass and are read only inside onDraw.
     */
    float textWidth;
    float iconWidth;
    double textHeight;
    int iconHeight;
    int iconTint;//图标的tint色
    int drawablePadding;

    public DrawableCenterTextView(Context context) {
        this(context, null);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initTint(context, attrs);
    }

    /**
     * White doubles as the no-tint value, so onDraw tints only when the attribute holds some other
     * color.
     */
    private void initTint(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, AttrHolder.StyleableAttrs.DrawableCenterTextView);
        try {
            iconTint = array.getColor(0, Color.WHITE);
        } finally {
            array.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The array is ordered left, top, right, bottom.
        Drawable[] drawables = getCompoundDrawables();
        if (drawables[0] != null) {//设置居中左边的drawable
            Drawable left = drawables[0];
            if (iconTint != Color.WHITE) {
                left = DrawableCompat.wrap(drawables[0]);
                DrawableCompat.setTint(left.mutate(), iconTint);
            }
            textWidth = getPaint().measureText(getText().toString());
            drawablePadding = getCompoundDrawablePadding();
            iconWidth = left.getIntrinsicWidth();
            float bodyWidth = textWidth + iconWidth + drawablePadding;
            // Example: width 300, text 100, icon 24 and padding 8 give a 132 wide block, so the
            // canvas moves 84 to the right and the block sits centered.
            canvas.translate((getWidth() - bodyWidth) / 2, 0);
            setGravity(Gravity.CENTER_VERTICAL);//注意左对齐
        }

        if (drawables[1] != null) {//设置居中上面的drawable
            Drawable top = drawables[1];
            if (iconTint != Color.WHITE) {
                top = DrawableCompat.wrap(top);
                DrawableCompat.setTint(top.mutate(), iconTint);
            }
            // Text height is the font's ascent-to-descent span, rounded up to whole pixels.
            textHeight = Math.ceil(getPaint().descent() - getPaint().ascent());
            drawablePadding = getCompoundDrawablePadding();
            iconHeight = top.getIntrinsicHeight();
            float bodyHeight = (float) (textHeight + iconHeight + drawablePadding);
            canvas.translate(0, (getHeight() - bodyHeight) / 2);
            setGravity(Gravity.CENTER_HORIZONTAL);//注意上面居中
        }

        if (drawables[2] != null) {//设置居中右边的drawable
            textWidth = getPaint().measureText(getText().toString());
            drawablePadding = getCompoundDrawablePadding();
            iconWidth = drawables[2].getIntrinsicWidth();
            float bodyWidth = textWidth + iconWidth + drawablePadding;
            // This shifts left instead: with width 300 and a 132 wide block, the shift is -84 + 24
            // = -60, pulling the right-aligned text and icon back toward the center.
            canvas.translate(-(getWidth() - bodyWidth) / 2 + drawables[2].getIntrinsicWidth(), 0);
            //设置了left之后，记得接着设置Right或者Center，否者默认是不会居中的，只考虑正中上部分居中
            setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        }

        super.onDraw(canvas);
    }
}
