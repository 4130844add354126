/*
 * Starts, joins and cancels the runner for one task, sharing the task's StatusMachine and
 * LocalFile. start reports an already completed file, launches a new DownloadRunner, or attaches
 * the listener to the current runner. Status changes to inactive states cancel the runner. url and
 * tag are parcelled in that order.
 */
package me.oblato.download.task;

import android.os.Parcel;

import me.oblato.download.DownloadListener;
import me.oblato.download.DownloadManager;

public class DownloadAction implements StatusMachine.StatusListener {

	private final LocalFile localFile;
	private DownloadManager manager;
	private StatusMachine status;
	private volatile DownloadRunner runner;
	private VirtualFile file;

	final String url;
	final String tag;

	DownloadAction(DownloadManager manager, StatusMachine status, LocalFile localFile, Parcel in) {
		this(manager, status, localFile, in.readString(), in.readString());
	}

	public DownloadAction(DownloadManager manager, StatusMachine status, LocalFile localFile, String url, String tag) {
		this.manager = manager;
		this.status = status;
		this.localFile = localFile;
		this.url = url;
		this.tag = tag;
		status.addListener(this);
	}

	public synchronized void cancel() {
		if (runner != null) {
			runner.cancel();
		}
	}

	@Override public void onStatusChanged(int previousStatus, int status) {
		// Cancels on STOPPED, PAUSED, IDLE, REMOVED or INIT. runner.cancel itself sets STOPPED,
		// which calls back here, but the second cancel then finds the runner no longer active.
		if (status != StatusMachine.STATUS_PENDING && status != StatusMachine.STATUS_RUNNING
			&& status != StatusMachine.STATUS_COMPLETED && status != StatusMachine.STATUS_ERROR) {
			cancel();
		}
	}

	public void writeTo(Parcel out) {
		out.writeString(url);
		out.writeString(tag);
	}

	public void setFile(VirtualFile file) {
		this.file = file;
	}

	public synchronized void start(DownloadListener listener) {
		if (status.isCompleted()) {
			listener.onSuccess(localFile.getLocalFile());
		} else if (status.tryStart()) {
			runner = new DownloadRunner(manager, status, localFile, this);
			runner.addListener(listener);
			manager.getCallbackExecutor().execute(runner);
		} else if (runner != null) {
			runner.addListener(listener);
		}
	}

	public String getUrl() {
		return url;
	}

	/**
	 * Hands the owning VirtualFile to TaskStore.removeTask, which keeps it mapped and saves or
	 * deletes its stored record depending on status.
	 */
	public void remove() {
		manager.getTaskStore().removeTask(file);
	}

	@Override public String toString() {
		return "DownloadAction{" +
			"url='" + url + '\'' +
			", tag='" + tag + '\'' +
			'}';
	}
}
