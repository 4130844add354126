package com.ixdetec.bqmmplugin.rc.bqmmsdk.resource;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import java.io.IOException;
import java.io.InputStream;

/** The plug-in's images: files shipped in the app's assets, and drawables built in code. */
public class DrawableLoader {

    private static final int ACCENT = 0xFF36CAB6;

    /** An image from the app's assets by file name, or null when there is none. */
    public static Drawable loadDrawable(String name, Context context) {
        try {
            InputStream in = context.getAssets().open(name);
            try {
                return new BitmapDrawable(context.getResources(), in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }

    public static Drawable load(String name, Context context) {
        return loadDrawable(name, context);
    }

    public static Drawable loadAssetDrawable(String name, Context context) {
        return loadDrawable(name, context);
    }

    public static Drawable getDrawable(String name, Context context) {
        return loadDrawable(name, context);
    }

    /** A page dot: filled with the accent colour when checked, grey otherwise. */
    public static Drawable createPointDrawable() {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_checked}, oval(ACCENT));
        drawable.addState(new int[0], oval(0xFFCCCCCC));
        return drawable;
    }

    public static Drawable createPagePointDrawable() {
        return createPointDrawable();
    }

    public static Drawable getPageIndicatorDrawable() {
        return createPointDrawable();
    }

    public static Drawable getPointDrawable() {
        return createPointDrawable();
    }

    private static Drawable oval(int color) {
        GradientDrawable oval = new GradientDrawable();
        oval.setShape(GradientDrawable.OVAL);
        oval.setColor(color);
        return oval;
    }

    public static Drawable createRefreshButtonBackground(Context context) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setStroke(2, ACCENT);
        background.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
        return background;
    }

    /** Grid selector: a light grey while pressed. */
    public static Drawable getSelector(Context context) {
        StateListDrawable selector = new StateListDrawable();
        selector.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(0xFFE2E2E2));
        selector.addState(new int[0], new ColorDrawable(Color.TRANSPARENT));
        return selector;
    }
}
