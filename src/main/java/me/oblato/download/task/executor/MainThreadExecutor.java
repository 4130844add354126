/*
 * Runs commands on the main thread by posting them to its looper, so each runs later, even when
 * execute is called from the main thread.
 */
package me.oblato.download.task.executor;

import android.content.Context;
import android.os.Handler;

import java.util.concurrent.Executor;

public class MainThreadExecutor implements Executor {
    private final Handler handler;

    public MainThreadExecutor(Context context) {
        handler = new Handler(context.getMainLooper());
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
