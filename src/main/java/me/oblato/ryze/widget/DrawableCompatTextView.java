/*
 * Loads the four compound drawables from the view's own styleable attributes and installs them at
 * their intrinsic bounds. On API 21 and later, TypedArray inflates them directly. Below that, the
 * resource ids are read and each drawable is inflated through AppCompatResources.
 */
package me.oblato.ryze.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import me.oblato.ryze.AttrHolder;

/**
 * 解决一些兼容性问题
 */

public class DrawableCompatTextView extends AppCompatTextView {

    /**
     * No attributes are read here, so a view built this way gets no compound drawables from this
     * class.
     */
    public DrawableCompatTextView(Context context) {
        super(context);
    }

    public DrawableCompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadDrawables(context, attrs);
    }

    public DrawableCompatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadDrawables(context, attrs);
    }

    void loadDrawables(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        // Styleable indices map as 0 bottom, 1 left, 2 right, 3 top.
        TypedArray a = context.obtainStyledAttributes(attrs, AttrHolder.StyleableAttrs.DrawableCompatTextView);
        Drawable left, right, bottom, top;
        if (Build.VERSION.SDK_INT >= 21) {
            left = a.getDrawable(1);
            right = a.getDrawable(2);
            bottom = a.getDrawable(0);
            top = a.getDrawable(3);
        } else {
            // -1 marks an absent attribute, which leaves that side null.
            int leftId = a.getResourceId(1, -1);
            int rightId = a.getResourceId(2, -1);
            int bottomId = a.getResourceId(0, -1);
            int topId = a.getResourceId(3, -1);
            left = leftId != -1 ? AppCompatResources.getDrawable(context, leftId) : null;
            right = rightId != -1 ? AppCompatResources.getDrawable(context, rightId) : null;
            bottom = bottomId != -1 ? AppCompatResources.getDrawable(context, bottomId) : null;
            top = topId != -1 ? AppCompatResources.getDrawable(context, topId) : null;
        }
        a.recycle();
        // The argument order is left, top, right, bottom. This call replaces any compound
        // drawables the superclass constructor already set.
        setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }
}
