/*
 * Adapts Observer so subclasses receive only DownloadTask payloads published by DownloadNotifier;
 * any other update payload is ignored.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.task.download;

import java.util.Observable;
import java.util.Observer;

public abstract class DownloadObserver implements Observer {

	@Override
	public void update(Observable o, Object data) {
		if (data instanceof DownloadTask) {
			onDownloadUpdate((DownloadTask) data);
		}
	}

	/**
	 * Called when the download task status changed
	 */
	public abstract void onDownloadUpdate(DownloadTask task);

}
