/*
 * Paints a solid-color divider after list items in onDrawOver, so it lies above the children, for
 * vertical or horizontal layouts. It first works out which adapter positions are headers, content
 * and footers. It then takes the divider's cross-axis span from the padding and the two offsets.
 * Finally it tests each attached child's position against the drawLast and drawOutside rules
 * before setting the drawable's bounds and drawing it.
 */
package me.oblato.ryze.widget;

import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

public class ListDividerDecoration extends RecyclerView.ItemDecoration {

    private int dividerSize;
    private ColorDrawable divider;

    // 分割线是否在最后面画出来
    private boolean drawLast = true;
    // 是否为头部和尾部项绘制分割线
    private boolean drawOutside = false;
    private int startOffset, endOffset;

    public ListDividerDecoration(int color, int dividerSize, int startOffset, int endOffset) {
        divider = new ColorDrawable(color);
        this.dividerSize = dividerSize;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getAdapter() == null) return;
        // For a RecyclerArrayAdapter, itemCount is the header count plus the data count, so
        // footers sit at positions at or above itemCount; any other adapter is treated as having
        // no headers or footers.
        int mHeaderViewCount = 0;
        int itemCount = 0;
        if (parent.getAdapter() instanceof com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter) {
            mHeaderViewCount = ((com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter) parent.getAdapter()).getHeaderCount();
            ((com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter) parent.getAdapter()).getFooterCount();
            itemCount = ((com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter) parent.getAdapter()).getCount() + mHeaderViewCount;
        } else {
            itemCount = parent.getAdapter().getItemCount();
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();

        // This stays 0, which is LinearLayout.HORIZONTAL, for any other layout manager, so such
        // lists get dividers at each child's right edge.
        int orientation = 0;
        if (manager instanceof StaggeredGridLayoutManager) {
            orientation = ((StaggeredGridLayoutManager) manager).getOrientation();
        } else if (manager instanceof GridLayoutManager) {
            orientation = ((GridLayoutManager) manager).getOrientation();
        } else if (manager instanceof LinearLayoutManager) {
            orientation = ((LinearLayoutManager) manager).getOrientation();
        }
        int start, end;
        if (orientation == LinearLayout.VERTICAL) {
            // Example: with width 1080, no padding, startOffset 48 and endOffset 0, the divider
            // spans x = 48 to 1080.
            start = parent.getPaddingLeft() + startOffset;
            end = parent.getWidth() - parent.getPaddingRight() - endOffset;
        } else {
            start = parent.getPaddingTop() + startOffset;
            end = parent.getHeight() - parent.getPaddingBottom() - endOffset;
        }

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);

            int index = parent.getChildAdapterPosition(view);
            // With 2 headers and 5 data items, itemCount is 7: positions 2 to 5 always get a
            // divider, 6 only when drawLast is set, and 0, 1 or 7 and above only when drawOutside
            // is set. Because && binds tighter than ||, drawOutside gates only the last test. A
            // position of -1 falls in the header range.
            if ((index >= mHeaderViewCount && index < itemCount - 1) // 绘制范围在Content项
                    || (index == itemCount - 1 && drawLast) // 最后一项
                    || (index < mHeaderViewCount || index >= itemCount) && drawOutside // 头部和尾部项
                    ) {
                if (orientation == LinearLayout.VERTICAL) {
                    // The bottom margin is added so the divider starts just past the child's
                    // margin rather than over it.
                    int top = view.getBottom() + ((RecyclerView.LayoutParams) view.getLayoutParams()).bottomMargin;
                    int bottom = top + dividerSize;
                    divider.setBounds(start, top, end, bottom);
                } else {
                    int left = view.getRight() + ((RecyclerView.LayoutParams) view.getLayoutParams()).rightMargin;
                    int right = left + dividerSize;
                    divider.setBounds(left, start, right, end);
                }
                divider.draw(c);
            }
        }
    }
}
