// Stand-in for TagView's TAGView: a small label with an optional icon, filled with its colour or, given a stroke width, outlined in it.
package com.jude.tagview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TAGView extends LinearLayout {
    private final ImageView iconView;
    private final TextView textView;
    private final GradientDrawable background = new GradientDrawable();
    private int color = Color.TRANSPARENT;
    private int strokeWidth;

    public TAGView(Context context) {
        this(context, null);
    }

    /**
     * The attrs reach only LinearLayout here, unlike TagView, which also reads its own tag
     * attributes for text, colour and radius from them.
     */
    public TAGView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        iconView = new ImageView(context);
        iconView.setVisibility(GONE);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView = new TextView(context);
        textView.setSingleLine(true);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setBackground(background);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setTextSize(float sp) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void setIcon(int resId) {
        iconView.setImageResource(resId);
        iconView.setVisibility(resId == 0 ? GONE : VISIBLE);
    }

    public void setRadius(float radius) {
        background.setCornerRadius(radius);
    }

    public void setStrokeWidth(int width) {
        strokeWidth = width;
        paint();
    }

    @Override
    public void setBackgroundColor(int color) {
        this.color = color;
        paint();
    }

    private void paint() {
        if (strokeWidth > 0) {
            background.setColor(Color.TRANSPARENT);
            background.setStroke(strokeWidth, color);
        } else {
            background.setColor(color);
        }
    }
}
