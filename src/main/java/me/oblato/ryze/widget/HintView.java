package me.oblato.ryze.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.jude.rollviewpager.b.b_2;
import com.jude.rollviewpager.d_2;

public class HintView extends b_2 {
    private int normalColor;
    private int selectedColor;

    public HintView(Context context, int normalColor, int selectedColor) {
        super(context);
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
    }

    @Override
    public Drawable a() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(normalColor);
        drawable.setCornerRadius(d_2.a(getContext(), 3));
        drawable.setSize(d_2.a(getContext(), 6), d_2.a(getContext(), 6));
        return drawable;
    }

    @Override
    public Drawable b() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(selectedColor);
        drawable.setCornerRadius(d_2.a(getContext(), 3));
        drawable.setSize(d_2.a(getContext(), 6), d_2.a(getContext(), 6));
        return drawable;
    }
}
