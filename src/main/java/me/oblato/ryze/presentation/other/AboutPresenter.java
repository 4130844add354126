/*
 * Presenter for the about screen that holds a hidden cache-reset gesture. The last three tap times
 * sit in a sliding window. When three taps land within 500 ms, it shows a toast, then clears the
 * Glide disk cache and removes the "once" preference key inside a Completable.
 */
package me.oblato.ryze.presentation.other;

import android.os.SystemClock;
import android.view.View;

import com.bumptech.glide.Glide;

import me.oblato.foundation.util.SharedPrefs;
import me.oblato.ryze.base.presenter.FizzPresenter;
import me.oblato.ryze.data.remote.MainScheduler;
import me.oblato.ryze.databinding.AboutActivityBinding;
import me.oblato.ryze.util.ToastUtils;

public class AboutPresenter extends FizzPresenter<AboutActivityBinding> {
    /**
     * Tap times, oldest first; slots still at zero mean fewer than three taps have been recorded
     * since the last reset.
     */
    long[] tapTimestamps = new long[3];

    // Three taps within 500 ms clear the image cache and the "once" flag.
    public void clearCacheOnTap(View view) {
        // Shifts the window left by one and puts the newest time in the last slot, e.g. [a, b, c]
        // becomes [b, c, now].
        System.arraycopy(tapTimestamps, 1, tapTimestamps, 0, tapTimestamps.length - 1);
        tapTimestamps[tapTimestamps.length - 1] = SystemClock.uptimeMillis();
        // The oldest of the three taps must fall within the last 500 ms, otherwise there are not
        // yet enough quick taps to fire.
        if (tapTimestamps[0] < SystemClock.uptimeMillis() - 500) {
            return;
        }
        ToastUtils.showToast("被你发现了,帮你清除了图片缓存");
        io.reactivex.Completable.fromCallable(() -> {
            Glide.get(getContext()).clearDiskCache();
            SharedPrefs.getDefaultPrefs().edit().remove("once").apply();
            return "";
        }).compose(this.observable())
                .compose(MainScheduler.transformer())
                .subscribe();

        // Starts a fresh window so that a fourth quick tap does not fire the reset again straight
        // away.
        tapTimestamps = null;
        tapTimestamps = new long[3];
    }
}
