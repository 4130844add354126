/*
 * Process-wide countdown singleton that ticks once per second from defaultSeconds down to zero and
 * posts each tick and the finish to listeners on the main thread. start schedules a
 * java.util.Timer only when no countdown is running; each run decrements remainingSeconds,
 * notifies ticks and, on reaching zero, notifies finish and cancels the timer. Listeners are kept
 * in a list guarded by synchronizing on it, and notifications iterate over a copy so listeners can
 * be added or removed during a broadcast.
 */
package me.oblato.ryze.share;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class CountdownTimer {

    /**
     * Read only when start begins a countdown; changing it mid-count affects the next run.
     */
    public static int defaultSeconds = 60;
    private static final CountdownTimer INSTANCE = new CountdownTimer();
    public ArrayList<Listener> listeners = new ArrayList<>();
    /**
     * Zero means idle; start uses this to refuse a second concurrent countdown.
     */
    private volatile int remainingSeconds = 0;

    private Timer timer;

    private CountdownTimer() {
    }


    public static CountdownTimer getInstance() {
        return INSTANCE;
    }


    private void scheduleTicks() {

        timer = new Timer();

        // Sent before the first tick while remainingSeconds is already defaultSeconds, so
        // listeners receive onFinished(false) to mark that a countdown has begun.
        notifyFinished();

        // Delay 0 and period 1000 ms: with 60 seconds the first run drops the count to 59
        // immediately, and the 60th run, about 59 seconds later, reaches 0, sends onTick(0) and
        // onFinished(true), and cancels the timer.
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                remainingSeconds--;
                notifyTick();
                if (remainingSeconds == 0) {
                    notifyFinished();
                    timer.cancel();
                }
            }
        }, 0, 1000);

    }


    /**
     * Copies under the lock so iteration does not hold it and is unaffected by concurrent add or
     * remove.
     */
    private ArrayList<Listener> snapshotListeners() {
        synchronized (listeners) {
            return new ArrayList<>(listeners);
        }
    }

    private void notifyTick() {
        for (final Listener listener : snapshotListeners()) {
            try {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // remainingSeconds is read when the posted runnable runs on the main
                        // thread, not when it was posted.
                        listener.onTick(remainingSeconds);
                    }
                });
            } catch (Exception e) {
                // A listener whose post throws is dropped from the list.
                removeListener(listener);
            }
        }
    }

    private void notifyFinished() {
        for (final Listener listener : snapshotListeners()) {
            try {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFinished(remainingSeconds == 0);
                    }
                });
            } catch (Exception e) {
                removeListener(listener);
            }
        }
    }


    public void addListener(Listener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
        // Runs on the caller's thread right away so a new listener sees the current count and
        // whether the countdown is idle, for example onTick(0) and onFinished(true) when nothing
        // is running.
        listener.onTick(remainingSeconds);
        listener.onFinished(remainingSeconds == 0);
    }

    public void removeListener(Listener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /**
     * Returns true and starts counting only from idle; while a countdown is running it returns
     * false and leaves it untouched.
     */
    public boolean start() {
        if (remainingSeconds == 0) {
            remainingSeconds = defaultSeconds;
            scheduleTicks();
            return true;
        }
        return false;
    }

    public interface Listener {
        void onTick(int secsUntilFinished);

        void onFinished(boolean isDone);
    }
}
