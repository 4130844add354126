package com.ixdetec.bqmmplugin.rc.bqmmsdk.task.download;

import java.util.Observable;

/**
 * Notifier to notify the UI for download task state changed
 * 
 *
 */
public class DownloadNotifier extends Observable {

	public static DownloadNotifier instance;

	public static synchronized DownloadNotifier getInstance() {
		if (instance == null) {
			instance = new DownloadNotifier();
		}
		return instance;
	}

	public void notifyDownloadChanged(DownloadTask task) {
		setChanged();
		notifyObservers(task);
	}

}
