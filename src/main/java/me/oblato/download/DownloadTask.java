/*
 * An enqueueable download that reports completion and its resulting file.
 */
package me.oblato.download;

import java.io.File;

public interface DownloadTask {

    void enqueue(DownloadListener listener);

    boolean isCompleted();

    File getFile();
}
