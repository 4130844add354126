/*
 * Receives progress and the final outcome of a download, relayed by Downloader from its callback.
 */
package me.oblato.gaia.download;

import java.io.File;
import java.io.IOException;

public interface DownloadListener {
    void onProgress(long sofar, long total);
    void onSuccess(File file);
    void onFailure(IOException error);
    void onCancelled();
}
