/*
 * Callbacks for one download: start, final file or failure, and progress counts.
 */
package me.oblato.download;

import java.io.File;
import java.io.IOException;

public interface DownloadListener {

	void onStart();

	void onSuccess(File file);

	void onFailure(IOException e);

	void onProgress(long sofar, long size);
}
