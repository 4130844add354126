/*
 * Gives a RecyclerView rounded corners by clipping its canvas to a rounded-rectangle path. It also
 * paints strips DensityUtil.dpToPx(1.0F) tall, in the default_background color, between visible
 * rows. The path is built once, from the measured size, at the first global layout. onDraw applies
 * the clip before the children are drawn, and onDrawOver paints the strips on top.
 */
package me.oblato.ryze.widget;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;

import me.oblato.android.DensityUtil;
import me.oblato.ryze.R;

public class RoundedCornerDecoration extends RecyclerView.ItemDecoration {

    private RectF clipBounds;
    private Path clipPath;
    private int topLeftRadius = 0;
    private int topRightRadius = 0;
    private int bottomRightRadius = 0;
    private int bottomLeftRadius = 0;

    private ColorDrawable divider;

    public RoundedCornerDecoration(RecyclerView recyclerView) {
        // The listener removes itself after building the path, so the size and radii are captured
        // at the first layout only. setRadius must be called before then to take effect, and a
        // later resize keeps the old path.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        clipBounds = new RectF(0, 0, recyclerView.getMeasuredWidth(), recyclerView.getMeasuredHeight());
                        clipPath = new Path();
                        clipPath.reset();
                        // The eight values are x and y radii for the top-left, top-right,
                        // bottom-right and bottom-left corners; setRadius(16) rounds every corner
                        // by 16 px.
                        clipPath.addRoundRect(clipBounds, new float[]{(float) topLeftRadius, (float) topLeftRadius,
                                (float) topRightRadius, (float) topRightRadius,
                                (float) bottomRightRadius, (float) bottomRightRadius,
                                (float) bottomLeftRadius, (float) bottomLeftRadius,}, Path.Direction.CCW);

                        recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
        divider = new ColorDrawable(ContextCompat.getColor(recyclerView.getContext(), R.color.default_background));
    }

    public void setRadius(int radius) {
        topLeftRadius = radius;
        topRightRadius = radius;
        bottomRightRadius = radius;
        bottomLeftRadius = radius;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        c.clipRect(clipBounds);
        // REPLACE makes the rounded path the clip instead of intersecting it with the rectangle
        // set just above.
        c.clipPath(clipPath, Region.Op.REPLACE);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        c.save();
        int width = parent.getWidth();
        int childCount = parent.getChildCount();
        int dividerSize = DensityUtil.dpToPx(1.0F);
        // The loop stops at childCount - 1, so the last visible child gets no strip beneath it.
        for (int i = 0; i < childCount - 1; i++) {
            View view = parent.getChildAt(i);
            int top = view.getBottom();
            int bottom = top + dividerSize;
            divider.setBounds(0, top, width, bottom);
            divider.draw(c);
        }
        c.restore();
    }

}
