package com.ixdetec.bqmmplugin.rc.bqmmsdk.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixdetec.bqmmplugin.rc.baseframe.utils.DensityUtils;

/** A sticker cell: the image over its name, with a spinner while the image loads. */
public class EmojiItemView extends FrameLayout {

    private final ImageView stickerView;
    private final TextView textView;
    private final ProgressBar loadingIndicator;

    public EmojiItemView(Context context) {
        super(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        stickerView = new ImageView(context);
        stickerView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        column.addView(stickerView, new LinearLayout.LayoutParams(DensityUtils.dip2px(60), DensityUtils.dip2px(60)));
        textView = new TextView(context);
        textView.setTextSize(11);
        textView.setSingleLine(true);
        textView.setGravity(Gravity.CENTER);
        column.addView(textView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loadingIndicator = new ProgressBar(context);
        // Added after the column so that it is drawn over the image.
        addView(loadingIndicator, new LayoutParams(DensityUtils.dip2px(24), DensityUtils.dip2px(24), Gravity.CENTER));
        loadingIndicator.setVisibility(GONE);
    }

    public ImageView getStickerView() {
        return stickerView;
    }

    public View getLoadingIndicator() {
        return loadingIndicator;
    }

    public void setText(String text) {
        textView.setText(text);
    }

    /** Back to the state before loading: no image, no spinner. */
    public void resetState() {
        // Clearing the drawable ensures that no earlier image stays visible.
        stickerView.setImageDrawable(null);
        stickerView.setVisibility(VISIBLE);
        loadingIndicator.setVisibility(GONE);
    }

    public void showClickEffect() {
        // Scales from 80% to 110% about the image's centre over 100 ms; with no fill-after set,
        // the image returns to its normal size when the animation ends.
        ScaleAnimation animation = new ScaleAnimation(0.8f, 1.1f, 0.8f, 1.1f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(100);
        stickerView.startAnimation(animation);
    }
}
