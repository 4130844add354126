/*
 * Makes an image view measure itself as a square: when at least one side is bounded and the two
 * sides are not both EXACTLY, both get the same EXACTLY size. When both are EXACTLY or both are
 * UNSPECIFIED, the default measurement runs unchanged, so the view can end up non-square.
 */
package com.talrovel.librarycalendar;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class SquareImageView extends AppCompatImageView {
    /**
     * Each shorter constructor delegates to the next, passing null attributes and then 0 as
     * defStyleAttr.
     */
    public SquareImageView(Context context) {
        this(context,null);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        boolean wrapWidth =  false;
        boolean wrapHeight =  false;


        // Example: width EXACTLY 300 and height AT_MOST 200 gives 200 by 200; width AT_MOST 300
        // and height UNSPECIFIED gives 300 by 300.
        if ((widthMode!=MeasureSpec.EXACTLY || heightMode!=MeasureSpec.EXACTLY) && (widthMode!=MeasureSpec.UNSPECIFIED || heightMode!=MeasureSpec.UNSPECIFIED)) {
            // 测量两种情况：自己根据控件大小给定值、wrap_content、fill_parent
            if (widthMode==MeasureSpec.AT_MOST || widthMode==MeasureSpec.EXACTLY) {
                wrapWidth = true;
            } else {
                // This -1 never reaches a measure spec: the height must then be bounded, and the
                // final else copies the height into width.
                width = -1;
            }

            if (heightMode==MeasureSpec.AT_MOST || heightMode==MeasureSpec.EXACTLY) {
                wrapHeight = true;
            } else {
                height = -1;
            }

            if (wrapWidth && wrapHeight) {
                // 保证view正方形的效果，若两边都是wrap，则取最小边.
                width = height = height > width?width:height;
            } else if (wrapWidth) {
                height = width;
            } else {
                width = height;
            }
        } else {
            // 两边都是确定值或都未指定时，按原样测量
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // 重新确定宽、高
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY));
    }
}
