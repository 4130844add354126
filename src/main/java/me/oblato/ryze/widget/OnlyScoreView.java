/*
 * Displays a star rating as a row of tinted image views, one per point of the score. setScore
 * grows or shrinks the children to match the score, so it can be called again with a new value.
 */
package me.oblato.ryze.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import me.oblato.ryze.AttrHolder;
import me.oblato.ryze.R;

/**
 * 评分图标，该控件不能够点击评分，只能展示而已
 */

public class OnlyScoreView extends LinearLayout {

    private int maxScore;//满分数
    private int score;//当前得分
    private int starRes;//星星图标
    private int starColor;//图标颜色
    /**
     * Width of each star in pixels; -1 means the star wraps the drawable's width.
     */
    private int starWidth;//宽度

    public OnlyScoreView(Context context) {
        this(context, null);
    }

    public OnlyScoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OnlyScoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    /**
     * 初始化自定义属性
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, AttrHolder.StyleableAttrs.ScoreView);
        try {
            maxScore = a.getInteger(2, 5);//满分	默认五星
            score = a.getInteger(3, 0);//得分
            starRes = a.getResourceId(1, R.drawable.ic_star);//星星
            starColor = a.getColor(5, Color.parseColor("#FEE033"));//颜色
            starWidth = a.getDimensionPixelSize(6, -1);
        } finally {
            a.recycle();
        }
        setOrientation(HORIZONTAL);
        setScore(score);
    }

    /**
     * 设置评分
     */
    public void setScore(int score) {
        // Existing children count as stars already placed, so only the difference is added or
        // removed.
        int count = getChildCount();
        while (count < score) {
            AppCompatImageView child = new AppCompatImageView(getContext());

            LayoutParams params;
            // Height -1 is MATCH_PARENT, and weight 1 spreads the stars evenly over any extra
            // width.
            if (starWidth != -1)
                params = new LinearLayout.LayoutParams(starWidth, -1, 1.0f);
            else
                params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, -1, 1.0f);
            child.setLayoutParams(params);

            // Each star gets its own mutated wrapper, so tinting one does not tint other uses of
            // the drawable.
            Drawable star = DrawableCompat.wrap(ContextCompat.getDrawable(getContext(), starRes)).mutate();
            DrawableCompat.setTint(star, starColor);
            child.setImageDrawable(star);

            // The tag is the star's 1-based position.
            child.setTag(++count);
            addView(child);
        }
        while (count > score) {
            // Example: five stars and setScore(2) remove indices 4, 3 and 2, leaving the first
            // two.
            removeViewAt(--count);
        }
    }
}
