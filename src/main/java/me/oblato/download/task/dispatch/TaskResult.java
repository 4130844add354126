/*
 * Download outcomes as objects that know which DownloadListener callback to invoke; TaskDispatcher
 * calls deliver once per listener, and because deliver is package-private, other packages can only
 * create results through the factory methods.
 */
package me.oblato.download.task.dispatch;

import java.io.File;
import java.io.IOException;

import me.oblato.download.DownloadCallback;
import me.oblato.download.DownloadListener;

public abstract class TaskResult {

    public static TaskResult success(final File file) {
        return new TaskResult() {
            @Override
            public boolean isSucceed() {
                // Only a success result answers true; failure, progress and cancelled results keep
                // the false default.
                return true;
            }

            @Override
            void deliver(DownloadListener listener) {
                listener.onSuccess(file);
            }
        };
    }

    public static TaskResult failure(final IOException e) {
        return new TaskResult() {
            @Override
            void deliver(DownloadListener listener) {
                listener.onFailure(e);
            }
        };
    }

    public static TaskResult progress(final long sofar, final long size) {
        return new TaskResult() {
            @Override
            void deliver(DownloadListener listener) {
                listener.onProgress(sofar, size);
            }
        };
    }

    public static TaskResult cancelled() {
        return new TaskResult() {
            @Override
            void deliver(DownloadListener listener) {
                // Listeners extending DownloadCallback get onCancelled; plain listeners see the
                // cancellation as a failure carrying an IOException with the message Canceled.
                if (listener instanceof DownloadCallback) {
                    ((DownloadCallback) listener).onCancelled();
                } else {
                    listener.onFailure(new IOException("Canceled"));
                }
            }
        };
    }

    public boolean isSucceed() {
        return false;
    }

    abstract void deliver(DownloadListener listener);
}
