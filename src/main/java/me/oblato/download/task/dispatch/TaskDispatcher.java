/*
 * Fans each download result out to every registered listener on the given executor, so callbacks
 * run on the executor's thread, not the caller's.
 */
package me.oblato.download.task.dispatch;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

import me.oblato.download.DownloadListener;

public class TaskDispatcher {
    private final Executor executor;
    /**
     * Copy-on-write lets listeners be added or removed, even from inside a callback, while a
     * delivery loop iterates its own snapshot.
     */
    private final List<DownloadListener> listeners = new CopyOnWriteArrayList<>();

    public TaskDispatcher(Executor executor) {
        this.executor = executor;
    }

    public void addListener(DownloadListener listener) {
        listeners.add(listener);
    }

    public void removeListener(DownloadListener listener) {
        listeners.remove(listener);
    }

    public void dispatch(final TaskResult result) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The list is read when the task runs, not when dispatch is called, so a listener
                // added in between still receives the result.
                for (DownloadListener listener : listeners) {
                    result.deliver(listener);
                }
            }
        });
    }
}
