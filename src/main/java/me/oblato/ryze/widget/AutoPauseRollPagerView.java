/*
 * Ties automatic paging to window visibility. When the window becomes visible and playback is
 * stopped, it calls setPlayDelay(5000). Any other visibility value counts as hidden, and pause()
 * runs if the pager is still playing.
 */
package me.oblato.ryze.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.jude.rollviewpager.RollPagerView;

/**
 * 窗口不可见时暂停自动播放，重新可见时恢复播放
 */

public class AutoPauseRollPagerView extends RollPagerView {
    public AutoPauseRollPagerView(Context context) {
        super(context);
    }

    public AutoPauseRollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoPauseRollPagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            //界面恢复自动播放
            if (!isPlaying()) {
                setPlayDelay(5000);
            }
        } else {
            //界面卷走后停止了
            if (isPlaying()) {
                pause();
            }
        }
    }
}
