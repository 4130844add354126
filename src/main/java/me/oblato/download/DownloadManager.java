/*
 * Process-wide entry point that hands out download tasks keyed by tag. getInstance builds one
 * manager from Builder defaults, and that manager binds the singleton TaskStore. forTag's creator
 * looks up a task by its combined tag and reuses it when the URL matches; otherwise it creates and
 * registers a new VirtualFile. Task code reads the connection factory, the executors and the store
 * back through the getters.
 */
package me.oblato.download;

import android.content.Context;
import android.text.TextUtils;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import me.oblato.download.task.TaskStore;
import me.oblato.download.task.VirtualFile;
import me.oblato.download.task.executor.MainThreadExecutor;

public final class DownloadManager {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built manager.
     */
    private static volatile DownloadManager instance = null;

    private Context context;
    private ConnectionFactory connectionFactory;
    private Executor executor;
    private Executor callbackExecutor;
    private TaskStore taskStore;

    private DownloadManager(Builder builder) {
        context = builder.context;
        connectionFactory = builder.connectionFactory;
        executor = builder.executor;
        callbackExecutor = builder.callbackExecutor;
        taskStore = TaskStore.getInstance(this, context);
    }

    /**
     * Only the first call's context is used; later calls return the existing instance whatever the
     * argument.
     */
    public static DownloadManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new Builder(context).build();
                }
            }
        }
        return instance;
    }

    public ConnectionFactory getConnectionFactory() {
        return connectionFactory;
    }

    public AbstractTaskCreator forTag(final String tag) {
        return new AbstractTaskCreator() {
            @Override
            public DownloadTask create(String url, String suffix) {
                if (TextUtils.isEmpty(url) || TextUtils.isEmpty(suffix)) {
                    throw new IllegalArgumentException("parameters can't be null or empty");
                }
                // The suffix is appended to the creator's tag. For example, tag "avatar" with
                // suffix "big" gives "avatar_big", which is both the store key and later the
                // downloaded file name.
                String tagName = tag + "_" + suffix;
                // Locks the same monitor as TaskStore's synchronized methods, so lookup and
                // insertion act as one step for concurrent callers.
                synchronized (taskStore) {
                    VirtualFile task = taskStore.getTask(tagName);
                    if (task == null || !task.matchesUrl(url)) {
                        task = VirtualFile.create(DownloadManager.this, url, tagName);
                        taskStore.addTask(task);
                    }
                    return task;
                }
            }
        };
    }

    public Executor getExecutor() {
        return executor;
    }

    public Executor getCallbackExecutor() {
        return callbackExecutor;
    }

    public TaskStore getTaskStore() {
        return taskStore;
    }

    public static class Builder {
        private Context context;
        private ConnectionFactory connectionFactory;
        private Executor executor;
        private Executor callbackExecutor;

        public Builder(Context context) {
            if (context == null) {
                throw new NullPointerException("context == null");
            }
            this.context = context.getApplicationContext();
            connectionFactory = ConnectionFactory.DEFAULT;
            // Runners are submitted to callbackExecutor, while executor goes to each runner's
            // TaskDispatcher for delivering results.
            executor = new MainThreadExecutor(context);
            callbackExecutor = Executors.newCachedThreadPool();
        }

        public DownloadManager build() {
            return new DownloadManager(this);
        }
    }

    public interface TaskCreator {
        DownloadTask create(String url, String tag);
    }

    public abstract static class AbstractTaskCreator implements TaskCreator {
        public DownloadTask createDefault(String url) {
            // The suffix is the hex MD5 of the URL, so the same URL under the same tag always maps
            // to the same task.
            String name = okio.ByteString.encodeUtf8(url).md5().hex();
            return create(url, name);
        }
    }
}
