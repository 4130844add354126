/*
 * Plays a Movie by drawing, centred in the view, the frame for the time elapsed since the first
 * draw, then posting another draw every 50 ms while visible. setMovie and the asset loader replace
 * the movie and restart the timing. When a movie is set, the view measures to the movie's size.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/** Plays an animated GIF (e.g. a loading animation from the app's assets). */
public class GifMovieView extends View {

    private Movie movie;
    private long startTime;

    public GifMovieView(Context context) {
        super(context);
    }

    public GifMovieView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMovie(Movie movie) {
        this.movie = movie;
        startTime = 0;
        requestLayout();
        invalidate();
    }

    public void setmovieResourceByAssertFile(String assetName) {
        try {
            InputStream in = getContext().getAssets().open(assetName);
            try {
                // decodeStream may return null for unreadable data, which leaves the view blank
                // just as a missing asset does.
                setMovie(Movie.decodeStream(in));
            } finally {
                in.close();
            }
        } catch (IOException e) {
            setMovie(null);
        }
    }

    /** Plays the movie set, or else the plug-in's loading animation. */
    public void startLoadingAnimation() {
        if (movie == null) {
            setmovieResourceByAssertFile("bqmm_default_loading.gif");
        }
        startTime = 0;
        setVisibility(VISIBLE);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie == null || movie.width() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            setMeasuredDimension(resolveSize(movie.width(), widthMeasureSpec), resolveSize(movie.height(), heightMeasureSpec));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        // A startTime of 0 means not yet started, so the first draw after setMovie or
        // startLoadingAnimation shows frame time 0.
        if (startTime == 0) {
            startTime = now;
        }
        // A zero duration falls back to 1000 ms. Example: 2500 ms elapsed with a 1000 ms movie
        // shows the frame at 500 ms.
        int duration = movie.duration() > 0 ? movie.duration() : 1000;
        movie.setTime((int) ((now - startTime) % duration));
        movie.draw(canvas, (getWidth() - movie.width()) / 2f, (getHeight() - movie.height()) / 2f);
        // The redraw loop stops once the view is hidden; startLoadingAnimation restarts it.
        if (getVisibility() == VISIBLE) {
            postInvalidateDelayed(50);
        }
    }
}
