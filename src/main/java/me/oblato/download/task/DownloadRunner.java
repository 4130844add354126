/*
 * Performs one download attempt on a worker thread. run verifies any existing file, then connects
 * (resuming with a Range header when part of the file is on disk) and opens or allocates the temp
 * file. It then streams the body through a FileSink while a ProgressListener reports and persists
 * progress, and finally renames the temp file to the task tag. An AtomicInteger leaves ACTIVE only
 * once, to COMPLETED or CANCELED, so cancel and dispatchResult never both deliver a result.
 */
package me.oblato.download.task;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.atomic.AtomicInteger;

import okio.BufferedSource;
import okio.Okio;
import me.oblato.download.DownloadListener;
import me.oblato.download.DownloadManager;
import me.oblato.download.HttpConnection;
import me.oblato.download.task.dispatch.ProgressListener;
import me.oblato.download.task.dispatch.TaskDispatcher;
import me.oblato.download.task.dispatch.TaskResult;
import me.oblato.download.task.file.FileSink;
import me.oblato.util.io.IoUtils;

public class DownloadRunner implements Runnable {

    private static final int STATE_ACTIVE = 1;
    private static final int STATE_CANCELED = 2;
    private static final int STATE_COMPLETED = 3;

    private final DownloadManager manager;
    private final StatusMachine status;
    private final LocalFile localFile;
    private final AtomicInteger state = new AtomicInteger();
    private final TaskDispatcher dispatcher;
    private final DownloadAction action;

    public DownloadRunner(DownloadManager manager, StatusMachine status, LocalFile localFile, DownloadAction action) {
        state.set(STATE_ACTIVE);
        this.manager = manager;
        this.status = status;
        dispatcher = new TaskDispatcher(manager.getExecutor());
        this.localFile = localFile;
        this.action = action;
    }

    @Override
    public void run() {
        // A runner canceled before it ran returns quietly; running it again after it finished
        // throws from isActive.
        if (!isActive(state.get())) {
            return;
        }
        // A file that fails the size check moves the task to ERROR, whose listener resets
        // LocalFile. succeed is then false below, and the download restarts from zero.
        localFile.verify();
        if (localFile.succeed) {
            dispatchResult(TaskResult.success(localFile.localFile));
        } else {
            BufferedSource source = null;
            FileSink sink = null;
            try {
                HttpConnection connection = connect();
                final RandomAccessFile raf = openFile(connection);
                // cancel already dispatched its result, so this branch only releases the file and
                // the stream.
                if (state.get() == STATE_CANCELED) {
                    IoUtils.closeQuietly(raf);
                    IoUtils.closeQuietly(connection.getInputStream());
                    return;
                }
                status.setStatus(StatusMachine.STATUS_RUNNING);
                final ProgressListener listener = new ProgressListener(localFile.sofar, localFile.size) {
                    @Override public void onProgress(long deltaTotalRead, long totalRead) {
                        dispatcher.dispatch(TaskResult.progress(deltaTotalRead, totalRead));
                        // sofar is what connect uses for the Range offset, and it is set before
                        // remove() so the persisted record includes it.
                        localFile.sofar = deltaTotalRead;
                        //Persist tasks.
                        action.remove();
                    }
                };
                sink = new FileSink(raf) {
                    @Override public void write(long position) throws IOException {
                        // Throwing aborts readAll. The catch then calls dispatchResult, whose
                        // compare-and-set fails because the state is CANCELED, so no second result
                        // is sent.
                        if (state.get() == STATE_CANCELED) {
                            throw new IOException("Canceled");
                        }
                        listener.update(position);
                    }
                };
                source = Okio.buffer(Okio.source(connection.getInputStream()));
                source.readAll(sink);
                listener.begin();
                localFile.rename(action.tag);
                dispatchResult(TaskResult.success(localFile.localFile));
            } catch (IOException e) {
                dispatchResult(TaskResult.failure(e));
            } finally {
                IoUtils.closeQuietly(source);
                IoUtils.closeQuietly(sink);
            }
        }
    }

    private RandomAccessFile openFile(HttpConnection connection) throws IOException {
        long contentLength = connection.getContentLength();
        RandomAccessFile raf;
        // A fresh download allocates a temp file from the store's FileCleaner and pre-sizes it
        // when the length is known; a resumed download reopens the existing temp file. Either way,
        // writing starts at sofar.
        if (localFile.tempFile == null) {
            localFile.tempFile = manager.getTaskStore().getFileRegistry().allocate(contentLength);
            raf = new RandomAccessFile(localFile.tempFile, "rw");
            if (contentLength >= 0) {
                raf.setLength(contentLength);
            }
            // A negative length is stored as is, which makes verify skip the length comparison.
            localFile.size = connection.getContentLength();
        } else {
            raf = new RandomAccessFile(localFile.tempFile, "rw");
        }
        raf.seek(localFile.sofar);
        return raf;
    }

    private void dispatchResult(TaskResult result) {
        // Only the first transition out of ACTIVE dispatches. Success maps to COMPLETED and
        // failure to STOPPED.
        if (state.compareAndSet(STATE_ACTIVE, STATE_COMPLETED)) {
            status.setStatus(result.isSucceed() ? StatusMachine.STATUS_COMPLETED : StatusMachine.STATUS_STOPPED);
            dispatcher.dispatch(result);
        }
    }

    private static boolean isActive(int state) {
        switch (state) {
            case STATE_ACTIVE:
                return true;
            case STATE_CANCELED:
                return false;
            default:
                throw new IllegalStateException("Status is not running or cancelled");
        }
    }

    private HttpConnection connect() throws IOException {
        HttpConnection connection = manager.getConnectionFactory().open(action.getUrl());
        // Resumes only when a size and some progress both exist; for example, sofar 4096 sends
        // "Range: bytes=4096-".
        boolean hasCache = localFile.size > 0 && localFile.sofar > 0;
        if (hasCache) {
            connection.addHeader("Range", "bytes=" + localFile.sofar + "-");
        }
        connection.connect();
        if (hasCache) {
            // A server that ignores Range answers 200 with the full body, so the first sofar bytes
            // are skipped, and a short skip fails the attempt. Any code other than 200 or 206
            // fails too.
            if (connection.getResponseCode() == 200) {
                long skippedBytes = connection.getInputStream().skip(localFile.sofar);
                if (skippedBytes != localFile.sofar) {
                    throw new IOException("response is illegal: " + connection.toString());
                }
            } else if (connection.getResponseCode() != 206) {
                throw new IOException("unexpected http code: " + connection.toString());
            }
        } else {
            if (connection.getResponseCode() != 200) {
                throw new IOException("unexpected http code: " + connection.toString());
            }
        }
        return connection;
    }

    /**
     * Cancels the download if it is still active and notifies the listeners.
     */
    public void cancel() {
        if (state.compareAndSet(STATE_ACTIVE, STATE_CANCELED)) {
            status.setStatus(StatusMachine.STATUS_STOPPED);
            dispatcher.dispatch(TaskResult.cancelled());
        }
    }

    public void addListener(DownloadListener listener) {
        dispatcher.addListener(listener);
    }

    public void removeListener(DownloadListener listener) {
        dispatcher.removeListener(listener);
    }
}
