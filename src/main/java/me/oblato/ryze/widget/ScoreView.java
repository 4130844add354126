/*
 * Lays out a horizontal row of star images and highlights the first score of them, either by
 * tinting or by swapping in a selected image. Each star carries its 1-based rank as a tag, so a
 * tap both updates the row and reports that rank. Stars respond to taps only after
 * setOnScoreSelectedListener has attached click handlers.
 */
package me.oblato.ryze.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import me.oblato.ryze.AttrHolder;
import me.oblato.ryze.R;

/**
 * 打分控件
 *
 */
public class ScoreView extends LinearLayout implements View.OnClickListener {
    private int starResId;
    private int count;

    private int score;
    private int selectedStarResId;
    private int selectedColor;
    private int unselectedColor;

    private OnScoreSelectedListener listener;

    public ScoreView(Context context) {
        this(context, null);
    }

    public ScoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttrs(context, attrs);
    }

    /**
     * 初始化属性
     *
     * @param context {@link Context}
     * @param attrs   {@link AttributeSet}
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrHolder.StyleableAttrs.ScoreView);

        // 属性按 styleable 下标读取
        try {
            // Indices follow the styleable order: 0 selected star, 1 star, 2 count, 3 score, 4
            // unselected color, 5 selected color; defaults are five stars and score 0.
            count = typedArray.getInteger(2, 5);
            score = typedArray.getInteger(3, 0);
            starResId = typedArray.getResourceId(1, R.drawable.ic_star);
            // A value of 0 means no selected image, which makes setScore tint instead.
            selectedStarResId = typedArray.getResourceId(0, 0);
            selectedColor = typedArray.getColor(5, Color.parseColor("#FEE033"));
            unselectedColor = typedArray.getColor(4, Color.parseColor("#9E9E9E"));
        } finally {
            typedArray.recycle();
        }

        setOrientation(HORIZONTAL);
        for (int i = 0; i < count; ++i) {
            AppCompatImageView imageView = new AppCompatImageView(getContext());
            // Equal weight splits the row width evenly among the stars.
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.MATCH_PARENT, 1.0f);
            imageView.setLayoutParams(layoutParams);
            imageView.setImageResource(starResId);
            // The tag is the score a tap on this star selects, so the third star gives 3.
            imageView.setTag(i + 1);
            addView(imageView);
        }

        if (score > 0) setScore(score);
    }

    @Override
    public void onClick(View v) {
        // Only the star views carry this handler, and they get it only after a listener is set.
        if (listener != null) {
            setScore((Integer) v.getTag());
            listener.onScoreSelected((Integer) v.getTag());
        }
    }

    public void setOnScoreSelectedListener(OnScoreSelectedListener listener) {
        this.listener = listener;
        // Only stars already added get the handler; count is fixed once the attributes are read.
        for (int i = 0; i < getChildCount(); ++i) {
            getChildAt(i).setOnClickListener(this);
        }
    }

    public void setScore(int score) {
        // With score 3 of 5, stars 0 to 2 take the selected color and stars 3 and 4 the unselected
        // one.
        if (selectedStarResId == 0) {
            for (int i = 0; i < count; ++i) {
                AppCompatImageView imageView = (AppCompatImageView) getChildAt(i);
                // Mutating keeps the tint from spreading to other drawables loaded from the same
                // resource.
                final Drawable drawable = DrawableCompat.wrap(imageView.getDrawable()).mutate();
                DrawableCompat.setTint(drawable, i < score ? selectedColor : unselectedColor);
                imageView.setImageDrawable(drawable);
                imageView.invalidateDrawable(drawable);
            }
        } else {
            for (int i = 0; i < count; ++i) {
                ImageView imageView = (ImageView) getChildAt(i);
                // Swaps images instead of tinting when a selected star resource was given.
                imageView.setImageResource(i < score ? selectedStarResId : starResId);
            }
        }
    }

    public interface OnScoreSelectedListener {
        void onScoreSelected(int score);
    }
}
