/*
 * Binds one task's StatusMachine, LocalFile and DownloadAction, and is what DownloadManager hands
 * out. Creation registers LocalFile, then the action, then this object as status listeners. On
 * each change, file state is reset first, then the runner is canceled if needed, then the store is
 * updated. serialize and restore round-trip the status, LocalFile fields and action fields through
 * a Parcel in that order.
 */
package me.oblato.download.task;

import android.os.Parcel;

import me.oblato.download.DownloadListener;
import me.oblato.download.DownloadManager;
import me.oblato.download.DownloadTask;

import java.io.File;

public final class VirtualFile implements StatusMachine.StatusListener, DownloadTask {

	private final DownloadManager manager;
	final StatusMachine status;
	private final LocalFile localFile;
	private final DownloadAction action;

	private VirtualFile(DownloadManager manager, Parcel in) {
		this.manager = manager;
		status = new StatusMachine(in.readInt());
		localFile = new LocalFile(manager, status, in);
		action = new DownloadAction(manager, status, localFile, in);
		action.setFile(this);
		status.addListener(this);
	}

	private VirtualFile(DownloadManager manager, StatusMachine status, DownloadAction action, LocalFile localFile) {
		this.manager = manager;
		this.status = status;
		this.action = action;
		this.localFile = localFile;
		this.action.setFile(this);
		status.addListener(this);
	}

	public static VirtualFile create(DownloadManager manager, String url, String tag) {
		if (manager == null) {
			throw new NullPointerException("droplet == null");
		}
		StatusMachine machine = new StatusMachine();
		LocalFile localFile = new LocalFile(manager, machine);
		DownloadAction action = new DownloadAction(manager, machine, localFile, url, tag);
		return new VirtualFile(manager, machine, action, localFile);
	}

	public static VirtualFile restore(byte[] data, DownloadManager manager) {
		Parcel parcel = Parcel.obtain();
		parcel.unmarshall(data, 0, data.length);
		// The parcel must be rewound after unmarshall so that reading starts at the status int.
		parcel.setDataPosition(0);
		VirtualFile task = new VirtualFile(manager, parcel);
		parcel.recycle();
		return task;
	}

	private void writeTo(Parcel out) {
		out.writeInt(status.status);
		localFile.writeTo(out);
		action.writeTo(out);
	}

	@Override public void onStatusChanged(int previousStatus, int status) {
		// RUNNING and COMPLETED lead TaskStore to save this task; REMOVED leads it to delete the
		// record.
		if (status == StatusMachine.STATUS_RUNNING || status == StatusMachine.STATUS_COMPLETED
			|| status == StatusMachine.STATUS_REMOVED) {
			manager.getTaskStore().removeTask(this);
		}
	}

	@Override public void enqueue(DownloadListener listener) {
		action.start(listener);
	}

	@Override public boolean isCompleted() {
		return localFile.isCompleted();
	}

	/**
	 * forTag uses this to decide whether a task stored under the same tag can be reused.
	 */
	public boolean matchesUrl(String url) {
		return url.equals(action.url);
	}

	@Override public File getFile() {
		return localFile.getLocalFile();
	}

	public String getTag() {
		return action.tag;
	}

	public File resolveFile() {
		// Writes the field directly, without locking or notifying listeners, so a task saved
		// mid-download is treated as paused after restore.
		if (status.status == StatusMachine.STATUS_RUNNING) {
			status.status = StatusMachine.STATUS_PAUSED;
		}
		if (status.status != StatusMachine.STATUS_PAUSED) {
			// A paused task's bytes live in the temp file; any other status resolves to the final
			// file, which may be null.
			return localFile.localFile;
		} else {
			return localFile.tempFile;
		}
	}

	public boolean isStopped() {
		return status.isStopped();
	}

	public byte[] serialize() {
		Parcel parcel = Parcel.obtain();
		writeTo(parcel);
		byte[] res = parcel.marshall();
		parcel.recycle();
		return res;
	}

	@Override public String toString() {
		return "VirtualFile{" +
			"status=" + status +
			", action=" + action +
			", localFile=" + localFile +
			'}';
	}
}
