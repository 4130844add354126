/*
 * Draws the pager's indicator dots as 6dp rounded rectangles, filled with the normal or focused
 * color passed to the constructor.
 */
package me.oblato.ryze.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.jude.rollviewpager.hintview.ShapeHintView;
import com.jude.rollviewpager.Util;

public class HintView extends ShapeHintView {
    private int normalColor;
    private int selectedColor;

    public HintView(Context context, int normalColor, int selectedColor) {
        super(context);
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
    }

    @Override
    public Drawable makeNormalDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(normalColor);
        // A 3dp radius on a 6dp square makes the dot round.
        drawable.setCornerRadius(Util.dip2px(getContext(), 3));
        drawable.setSize(Util.dip2px(getContext(), 6), Util.dip2px(getContext(), 6));
        return drawable;
    }

    @Override
    public Drawable makeFocusDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(selectedColor);
        drawable.setCornerRadius(Util.dip2px(getContext(), 3));
        drawable.setSize(Util.dip2px(getContext(), 6), Util.dip2px(getContext(), 6));
        return drawable;
    }
}
