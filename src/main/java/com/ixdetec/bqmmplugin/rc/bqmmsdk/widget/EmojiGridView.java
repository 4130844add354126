package com.ixdetec.bqmmplugin.rc.bqmmsdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * A grid of emojis with press-and-slide preview: after a long press has checked an item, moving
 * the finger checks the item under it and lifting it ends the preview, each time telling the
 * listener (-1 at the end).
 */
public class EmojiGridView extends GridView {

    public interface OnCheckChangeListener {
        void onCheckChanged(int position);
    }

    private OnCheckChangeListener checkChangeListener;
    private int checkedPosition = INVALID_POSITION;

    public EmojiGridView(Context context) {
        super(context);
    }

    public EmojiGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckChangeListener(OnCheckChangeListener listener) {
        this.checkChangeListener = listener;
    }

    /** Starts the preview at position (called from the long-press handler). */
    public void setCheckedPosition(int position) {
        checkedPosition = position;
    }

    public void setLongPressedPosition(int position) {
        setCheckedPosition(position);
    }

    public void checkItem(int position) {
        setCheckedPosition(position);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (checkedPosition == INVALID_POSITION) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int position = pointToPosition((int) event.getX(), (int) event.getY());
                if (position != INVALID_POSITION && position != checkedPosition) {
                    checkedPosition = position;
                    if (checkChangeListener != null) {
                        checkChangeListener.onCheckChanged(position - getFirstVisiblePosition());
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                checkedPosition = INVALID_POSITION;
                if (checkChangeListener != null) {
                    checkChangeListener.onCheckChanged(-1);
                }
                return true;
            default:
                return true;
        }
    }
}
