/*
 * Tracks one drag per touch. onInterceptTouchEvent records the row under the finger on
 * ACTION_DOWN, and onTouchEvent turns the gesture into a drag once the finger moves over another
 * row. During a drag the list's own handling is cancelled and the rest of the gesture is consumed.
 * On lift, both positions, less the header count, go to the DropListener, which must reorder the
 * data itself because the list moves nothing.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.dragsort;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * A list whose rows can be dragged to another place: a row pressed and moved is dropped where
 * the finger is lifted, and the DropListener is told the two positions.
 */
public class DragSortListView extends ListView {

    public interface DropListener {
        void drop(int from, int to);
    }

    private DropListener dropListener;
    private boolean dragEnabled;
    private int dragFrom = INVALID_POSITION;
    private boolean dragging;

    public DragSortListView(Context context) {
        super(context);
    }

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDropListener(DropListener dropListener) {
        this.dropListener = dropListener;
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (dragEnabled && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A press outside every row gives INVALID_POSITION, and onTouchEvent then leaves the
            // whole gesture to ListView.
            dragFrom = pointToPosition((int) event.getX(), (int) event.getY());
            dragging = false;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragEnabled || dragFrom == INVALID_POSITION) {
            return super.onTouchEvent(event);
        }
        int position = pointToPosition((int) event.getX(), (int) event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // A move over a divider also gives a position different from dragFrom, so it
                // starts the drag too.
                if (position != dragFrom && !dragging) {
                    dragging = true;
                    // A copied CANCEL event ends the ListView's pending press, long press or
                    // scroll before the drag takes over.
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                return dragging || super.onTouchEvent(event);
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // Lifting outside any row drops on the last position. Example: with one
                    // header, dragging from position 2 to 5 reports drop(1, 4).
                    int to = position == INVALID_POSITION ? getCount() - 1 : position;
                    int from = dragFrom;
                    dragFrom = INVALID_POSITION;
                    dragging = false;
                    if (dropListener != null) {
                        dropListener.drop(from - getHeaderViewsCount(), to - getHeaderViewsCount());
                    }
                    return true;
                }
                dragFrom = INVALID_POSITION;
                return super.onTouchEvent(event);
            case MotionEvent.ACTION_CANCEL:
                dragFrom = INVALID_POSITION;
                dragging = false;
                return super.onTouchEvent(event);
            default:
                return super.onTouchEvent(event);
        }
    }
}
