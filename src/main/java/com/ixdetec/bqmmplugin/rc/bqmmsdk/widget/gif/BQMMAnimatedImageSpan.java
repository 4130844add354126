/*
 * Draws the current frame of a BQMMAnimatedGifDrawable inside text and drives its animation.
 * startDraw makes a main-looper Handler and a FrameAdvancer, then sends FirstFrameLoader to the
 * common thread pool. Frames decode on pool threads, while FrameAdvancer runs on the main thread:
 * it advances the frame, invalidates the view, and queues NextFrameLoader, which posts the
 * advancer again. This loop ends when stopDraw sets cancelled or the span is collected, since
 * every task holds the span only weakly.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.gif;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.style.DynamicDrawableSpan;
import android.view.View;

import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.BQMM;

import java.lang.ref.WeakReference;

public class BQMMAnimatedImageSpan extends DynamicDrawableSpan {

    /**
     * Must be a BQMMAnimatedGifDrawable; getDrawable and every task cast to it.
     */
    private Drawable mDrawable;
    private ViewInvalidator invalidator;
    private FrameAdvancer frameTicker;

    public BQMMAnimatedImageSpan(Drawable d, ViewInvalidator invalidator) {
        mDrawable = d;
        this.invalidator = invalidator;
    }

    @Override
    public Drawable getDrawable() {
        return ((BQMMAnimatedGifDrawable) mDrawable).getDrawable();
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
        // center the drawable vertically within the line
        canvas.translate(x, (bottom - top - b.getBounds().bottom) / 2 + top);
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();

        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;
            int bottom = drHeight / 2 - fontHeight / 4;
            int top = -(drHeight / 2 + fontHeight / 4);

            fm.ascent = top;
            fm.top = top;
            fm.bottom = bottom;
            fm.descent = bottom;
        }

        return rect.right;
    }

    /**
     * Holds the view weakly, so a running animation does not keep a detached view alive.
     * postInvalidate lets it be called from any thread.
     */
    public static final class ViewInvalidator {

        private WeakReference<View> viewRef;

        public ViewInvalidator(View view) {
            viewRef = new WeakReference<View>(view);
        }

        public void invalidateView() {
            View view = viewRef.get();
            if (view != null) {
                view.postInvalidate();
            }
        }

    };

    private static final class FrameAdvancer implements Runnable {

        private final WeakReference<BQMMAnimatedImageSpan> spanRef;
        private final Handler handler;

        /**
         * Written by stopDraw and read both on the main thread and on pool threads.
         */
        Boolean cancelled;

        public FrameAdvancer(BQMMAnimatedImageSpan span, Handler handler) {
            this.spanRef = new WeakReference<BQMMAnimatedImageSpan>(span);
            this.handler = handler;
            cancelled = false;
        }

        @Override
        public void run() {
            // Checks only its own flag, so a ticker replaced by startDraw stops here even while
            // the newer one runs.
            if (cancelled) {
                return;
            }
            BQMMAnimatedImageSpan span = spanRef.get();
            if (span == null) {
                return;
            }
            BQMMAnimatedGifDrawable drawable = (BQMMAnimatedGifDrawable) span.mDrawable;
            drawable.nextFrame();

            // Redraws before decoding the next frame, so the view shows the image loadNextFrame
            // already made current.
            span.invalidator.invalidateView();

            //load next frame
            BQMM.getInstance().getCommonThreadPool().execute(new NextFrameLoader(span, handler, this));
        }
    };

    private static class FirstFrameLoader implements Runnable {

        private final WeakReference<BQMMAnimatedImageSpan> spanRef;
        private final Handler handler;
        private final FrameAdvancer ticker;

        public FirstFrameLoader(BQMMAnimatedImageSpan span, Handler handler, FrameAdvancer ticker) {
            this.spanRef = new WeakReference<BQMMAnimatedImageSpan>(span);
            this.handler = handler;
            this.ticker = ticker;
        }

        @Override
        public void run() {
            BQMMAnimatedImageSpan span = spanRef.get();
            if (span == null) {
                return;
            }
            // Checks the span's current ticker, which may be newer than the ticker this task will
            // post.
            if (span.frameTicker != null && span.frameTicker.cancelled) {
                return;
            }
            BQMMAnimatedGifDrawable drawable = (BQMMAnimatedGifDrawable) span.mDrawable;
            drawable.loadFirstFrame();
            // With one frame or no data the duration is 0, so the ticker is posted with no delay.
            handler.postDelayed(ticker, drawable.getFrameDuration());
        }
    }

    private static class NextFrameLoader implements Runnable {

        private final WeakReference<BQMMAnimatedImageSpan> spanRef;
        private final Handler handler;
        private final Runnable nextTask;

        public NextFrameLoader(BQMMAnimatedImageSpan span, Handler handler, Runnable nextTask) {
            this.spanRef = new WeakReference<BQMMAnimatedImageSpan>(span);
            this.handler = handler;
            this.nextTask = nextTask;
        }

        @Override
        public void run() {
            BQMMAnimatedImageSpan span = spanRef.get();
            if (span == null) {
                return;
            }
            if (span.frameTicker != null && span.frameTicker.cancelled) {
                return;
            }
            BQMMAnimatedGifDrawable drawable = (BQMMAnimatedGifDrawable) span.mDrawable;
            drawable.loadNextFrame();

            long ct = System.currentTimeMillis();
            // Time left in the current frame. The repost waits that remaining time when time is
            // left, and posts at once otherwise.
            long dt = drawable.getFrameDuration() - (ct - drawable.lastFrameTime);
            if (dt > 0) {
                handler.postDelayed(nextTask, dt);
            } else {
                handler.post(nextTask);
            }
        }
    }

    /**
     * Synchronized, so two calls cannot both start a loop. It restarts only when no loop exists or
     * the last one was stopped, and the new ticker replaces the old one.
     */
    public synchronized void startDraw() {
        if (frameTicker == null || frameTicker.cancelled) {
            Handler handler = new Handler(Looper.getMainLooper());
            frameTicker = new FrameAdvancer(this, handler);

            BQMM.getInstance().getCommonThreadPool().execute(new FirstFrameLoader(this, handler, frameTicker));
        }
    }

    /**
     * Only sets the flag. Tasks already queued see it and return without rescheduling.
     */
    public void stopDraw() {
        if (frameTicker != null) {
            frameTicker.cancelled = true;
        }
    }

}
