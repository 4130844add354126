// Stand-in for RollViewPager's ShapeHintView: a row of dots drawn with the focus and normal drawables of a subclass.
package com.jude.rollviewpager.hintview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jude.rollviewpager.HintView;
import com.jude.rollviewpager.Util;

public abstract class ShapeHintView extends LinearLayout implements HintView {
    private Drawable focus, normal;
    private int current = -1;

    public ShapeHintView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public abstract Drawable makeFocusDrawable();

    public abstract Drawable makeNormalDrawable();

    @Override
    public void initView(int length, int gravity) {
        removeAllViews();
        current = -1;
        setGravity(gravity);
        if (focus == null) {
            focus = makeFocusDrawable();
            normal = makeNormalDrawable();
        }
        int gap = Util.dip2px(getContext(), 3);
        for (int i = 0; i < length; i++) {
            ImageView dot = new ImageView(getContext());
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(gap, 0, gap, 0);
            dot.setImageDrawable(normal);
            addView(dot, params);
        }
    }

    @Override
    public void setCurrent(int current) {
        if (current < 0 || current >= getChildCount()) return;
        if (this.current >= 0 && this.current < getChildCount()) {
            ((ImageView) getChildAt(this.current)).setImageDrawable(normal);
        }
        ((ImageView) getChildAt(current)).setImageDrawable(focus);
        this.current = current;
    }
}
