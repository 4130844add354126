// Stand-in for ExGridView's PieceViewGroup: a grid of pieces ending in an add button; a long press removes a piece.
package com.jude.exgridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class PieceViewGroup extends ExGridView {

    public interface OnAskViewListener {
        void onAskView();
    }

    public interface OnViewDeleteListener {
        void onViewDelete(int index);
    }

    private final ImageView addButton;
    private OnAskViewListener askListener;
    private OnViewDeleteListener deleteListener;

    public PieceViewGroup(Context context) {
        this(context, null);
    }

    public PieceViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        addButton = new ImageView(context);
        addButton.setScaleType(ImageView.ScaleType.CENTER);
        addButton.setImageResource(android.R.drawable.ic_input_add);
        addButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (askListener != null) askListener.onAskView();
            }
        });
        super.addView(addButton, -1, generateDefaultLayoutParams());
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setAddImageRes(int res) {
        addButton.setImageResource(res);
    }

    public void setOnAskViewListener(OnAskViewListener listener) {
        askListener = listener;
    }

    public void setOnViewDeleteListener(OnViewDeleteListener listener) {
        deleteListener = listener;
    }

    @Override
    public void addView(final View child, int index, LayoutParams params) {
        if (addButton == null || child == addButton) {
            super.addView(child, index, params);
            return;
        }
        super.addView(child, index < 0 ? getChildCount() - 1 : index, params);
        child.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int at = indexOfChild(child);
                removeView(child);
                if (deleteListener != null) deleteListener.onViewDelete(at);
                return true;
            }
        });
    }
}
