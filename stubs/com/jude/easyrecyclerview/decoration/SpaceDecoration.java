// Stand-in for EasyRecyclerView's SpaceDecoration: an even gap around the items of a list or grid.
package com.jude.easyrecyclerview.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        int spans = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        GridLayoutManager.LayoutParams params = view.getLayoutParams() instanceof GridLayoutManager.LayoutParams
                ? (GridLayoutManager.LayoutParams) view.getLayoutParams() : null;
        if (params != null && params.getSpanSize() == spans && spans > 1) {
            return;
        }
        int column = params != null ? params.getSpanIndex() : 0;
        // Each column gets the same width: the gap is shared between neighbours.
        outRect.left = space - column * space / spans;
        outRect.right = (column + 1) * space / spans;
        outRect.top = parent.getChildAdapterPosition(view) < spans ? space : 0;
        outRect.bottom = space;
    }
}
